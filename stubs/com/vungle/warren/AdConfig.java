// Stand-in for Vungle's playback settings.
package com.vungle.warren;

public class AdConfig {
}
