// Stand-in for AppLovin's banner view: loadNextAd fills at once; attached it is displayed, detached hidden, a click is reported.
package com.applovin.adview;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * The constructor ignores the SDK, size and zone id, which AppLovin uses to request and size the
 * ad, and loadNextAd answers at once instead of after a network request.
 */
public class AppLovinAdView extends FrameLayout {
    public static boolean failNextLoad;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAd ad;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Activity activity) {
        super(activity);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void loadNextAd() {
        if (failNextLoad) {
            failNextLoad = false;
            loadListener.failedToReceiveAd(204);
            return;
        }
        ad = new AppLovinAd() { };
        loadListener.adReceived(ad);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) {
            displayListener.adDisplayed(ad);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ad != null) {
            displayListener.adHidden(ad);
        }
    }

    @Override
    public boolean performClick() {
        if (ad != null) {
            clickListener.adClicked(ad);
        }
        return super.performClick();
    }
}
