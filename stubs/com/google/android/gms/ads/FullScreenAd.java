// Stand-in for what Google Mobile Ads' full-screen ads share: one show played through to dismiss; a second show fails as reused.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() { };
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void play(Runnable beforeDismiss) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        // Every show counts a click in this stub; Google Mobile Ads reports a click only when the
        // user taps the ad.
        callback.onAdClicked();
        beforeDismiss.run();
        callback.onAdDismissedFullScreenContent();
    }
}
