// Stand-in for InMobi's ad metadata.
package com.inmobi.ads;

public final class AdMetaInfo {
    AdMetaInfo() {
    }
}
