// Stand-in for a HyprMX placement: loadAd fills at once and answers on the main thread after it returns, showAd plays
// the ad through to close.
package com.hyprmx.android.sdk.placement;

import android.os.Handler;
import android.os.Looper;

public class Placement {
    public static boolean failNextLoad;
    private final String name;
    private PlacementListener listener;
    private boolean available;

    public Placement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlacementListener(PlacementListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        available = !failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) {
                listener.onAdAvailable(this);
            } else {
                listener.onAdNotAvailable(this);
            }
        });
    }

    public boolean isAdAvailable() {
        return available;
    }

    /**
     * Start and close fire inside showAd, unlike HyprMX, which closes later.
     */
    public void showAd() {
        if (!available) {
            listener.onAdDisplayError(this, "No ad available");
            return;
        }
        available = false;
        listener.onAdStarted(this);
        listener.onAdClosed(this, true);
    }
}
