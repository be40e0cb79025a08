package ads.mediation;

import kotlin.TuplesKt;

/**
 * Contains the applicable LGPD flag parameter in the offer wall parameters.
 */
public final class LgpdFlagParams extends com.fyber.offerwall.RequestParams {

    public LgpdFlagParams(boolean lgpdFlag) {
        // The parameter map holds the single entry lgpd_flag with the given value.
        super(kotlin.collections.MapsKt.mapOf(TuplesKt.to("lgpd_flag", lgpdFlag)));
    }

}
