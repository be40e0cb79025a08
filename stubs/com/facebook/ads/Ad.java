// Stand-in for a Meta Audience Network ad.
package com.facebook.ads;

public interface Ad {
}
