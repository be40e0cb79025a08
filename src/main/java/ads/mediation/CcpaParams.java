/*
 * Request parameters holding a single ccpa_string entry set to the given string.
 */
package ads.mediation;

import kotlin.TuplesKt;

public final class CcpaParams extends com.fyber.offerwall.RequestParams {
    public CcpaParams(String ccpaString) {
        super(kotlin.collections.MapsKt.mapOf(TuplesKt.to("ccpa_string", ccpaString)));
    }
}
