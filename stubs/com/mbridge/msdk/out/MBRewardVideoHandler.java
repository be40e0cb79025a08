// Stand-in for Mintegral's rewarded video handler: load fills at once, show plays the video through to close.
package com.mbridge.msdk.out;

import android.content.Context;

/**
 * Unlike Mintegral, playVideoMute does nothing, load answers before returning and each show
 * reports a click and a completed view.
 */
public class MBRewardVideoHandler {
    public static boolean failNextLoad;
    private final MBridgeIds ids = new MBridgeIds();
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int mute) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onVideoLoadFail(ids, "no ads available");
            return;
        }
        ready = true;
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "ad not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoAdClicked(ids);
        listener.onVideoComplete(ids);
        listener.onEndcardShow(ids);
        listener.onAdClose(ids, new RewardInfo(true));
    }
}
