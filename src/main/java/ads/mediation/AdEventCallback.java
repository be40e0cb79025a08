/*
 * Declares the callbacks an ad implementation must supply: load success or failure, receipt of its
 * typed content, opening, failure to show, closing and clicks.
 */
package ads.mediation;

import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.google.android.gms.ads.AdError;

/**
 * Manages AdEvent call backs for loading, showing, errors etc
 */
public abstract class AdEventCallback<T> implements CachedAd {

    public abstract void onAdLoaded();
    public abstract void onAdFailedToLoad(AdError error);
    public abstract void onContentReady(T content);
    public abstract void onAdOpened();
    public abstract void onAdFailedToShow(AdError error);
    public abstract void onAdClosed();
    public abstract void onAdClicked();
}
