/*
 * Observable model of one placement's test-suite instances, split into network, bidding and custom
 * lists. Its handler callback receives messages whose object pairs a placement id with mediation
 * results. For its own placement, it wraps each result in a banner or fullscreen instance model
 * bound to the adapter. It then replaces the list chosen by the message code and notifies
 * observers. Messages for other placements change nothing.
 */
package ads.mediation;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.fyber.fairbid.internal.Constants;
import com.fyber.offerwall.InstanceModel;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public final class NetworkInstancesModel extends Observable {

    public String placementId;
    public com.fyber.offerwall.TestSuiteAdapter adapter;
    public NetworkStateObservable controller;
    /**
     * Static map shared by every instance, keyed by string.
     */
    public static final HashMap<String, NetworkInstancesModel> REGISTRY =
            new HashMap<>();

    /**
     * Each list starts as the immutable empty list and is replaced wholesale by the callback,
     * never changed in place.
     */
    public List<InstanceModel> networkInstances = Collections.emptyList();
    public List<InstanceModel> biddingInstances = Collections.emptyList();
    public List<InstanceModel> customInstances = Collections.emptyList();


    public final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The message object must be a Pair of placement id and result list, or this cast
            // throws ClassCastException.
            Pair<String, List<MediationResult>> eventResult = (Pair<String, List<MediationResult>>) msg.obj;
            // A message for another placement skips everything below, so nothing is changed and no
            // observer is notified.
            if (eventResult.getFirst().equals(placementId)) {
                // Sized to the result count. For example, three results give a three-element list
                // in the same order.
                List<InstanceModel> models = new ArrayList<>(eventResult.getSecond().size());
                for (MediationResult result : eventResult.getSecond()) {
                    InstanceModel model;
                    // Only BANNER results get a banner model. Every other ad type gets a
                    // fullscreen model.
                    if (result.adType == Constants.AdType.BANNER) {
                        model = new com.fyber.offerwall.BannerInstanceModel(result, adapter);
                    } else {
                        model = new com.fyber.offerwall.FullscreenInstanceModel(result, adapter);
                    }
                    models.add(model);
                }

                // A what of 33, 34 or 35 replaces the network, bidding or custom instance list; any
                // other value replaces none but still notifies observers.
                switch (msg.what) {
                    case 33:
                        networkInstances = models;
                        break;
                    case 34:
                        biddingInstances = models;
                        break;
                    case 35:
                        customInstances = models;
                        break;
                }
                // setChanged must come first, since java.util.Observable skips notifyObservers
                // when the changed flag is not set.
                setChanged();
                notifyObservers();
            }
            // Returning false tells the Handler the message was not consumed, so the Handler's own
            // handleMessage still runs.
            return false;
        }
    };
}
