// Stand-in for Mintegral's reward info at close.
package com.mbridge.msdk.out;

public final class RewardInfo {
    private final boolean completeView;

    RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }
}
