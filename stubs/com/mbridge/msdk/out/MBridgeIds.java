// Stand-in for Mintegral's ad ids, passed to every listener call.
package com.mbridge.msdk.out;

public final class MBridgeIds {
    MBridgeIds() {
    }
}
