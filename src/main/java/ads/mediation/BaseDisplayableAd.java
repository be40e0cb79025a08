/*
 * Abstract cached ad whose subclasses turn a JSON fetch response and the request parameters into a
 * displayable fetch result.
 */
package ads.mediation;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseDisplayableAd implements CachedAd {
    /**
     * The future is passed in so the subclass can complete it with the parsed result.
     */
    public abstract void parseResult(
            SettableFuture<DisplayableFetchResult> future,
            JSONObject json,
            Map<String, String> params);
}
