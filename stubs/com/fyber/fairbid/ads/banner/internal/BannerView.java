// Stand-in for the outside mediation SDK's banner view: it keeps its last error and the requests it was asked to load.
package com.fyber.fairbid.ads.banner.internal;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BannerView extends FrameLayout {
    /** Loads the banner's requests. */
    public final Loader loader = new Loader();
    public BannerError lastError;

    public BannerView(Context context) {
        super(context);
    }

    public void onError(BannerError error) {
        lastError = error;
    }

    public static final class Loader {
        public final List<MediationRequest> requests = new CopyOnWriteArrayList<>();

        public void load(Activity activity, MediationRequest request) {
            requests.add(request);
        }
    }
}
