// Stand-in for HyBid's rewarded ad: load or prepareAd(markup) fills at once, show plays it through to close.
package net.pubnative.lite.sdk.rewarded;

import android.content.Context;

public class HyBidRewardedAd {
    public interface Listener {
        void onRewardedLoaded();

        void onRewardedLoadFailed(Throwable error);

        void onRewardedOpened();

        void onRewardedClick();

        void onReward();

        void onRewardedClosed();
    }

    public static boolean failNextLoad;
    private final Listener listener;
    private boolean ready;

    /**
     * Context, app token and zone id are ignored here, unlike in HyBid.
     */
    public HyBidRewardedAd(Context context, String appToken, String zoneId, Listener listener) {
        this.listener = listener;
    }

    public HyBidRewardedAd(Context context, String zoneId, Listener listener) {
        this(context, null, zoneId, listener);
    }

    public void load() {
        if (failNextLoad) {
            failNextLoad = false;
            listener.onRewardedLoadFailed(new Exception("No fill"));
            return;
        }
        ready = true;
        listener.onRewardedLoaded();
    }

    /**
     * The markup is ignored and load() runs, where HyBid renders the given markup.
     */
    public void prepareAd(String markup) {
        load();
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onRewardedOpened();
        listener.onRewardedClick();
        listener.onReward();
        listener.onRewardedClosed();
    }
}
