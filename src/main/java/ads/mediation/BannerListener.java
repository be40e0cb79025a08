/*
 * Callbacks for a banner view when it loads, is clicked, and expands over an activity.
 */
package ads.mediation;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.internal.BannerView;

public interface BannerListener {

    void onBannerLoaded(BannerView view);

    void onBannerClicked(BannerView view);

    void onBannerExpanded(BannerView view, Activity root);

}
