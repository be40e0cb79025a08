/*
 * Request parameters that report four privacy-consent flags under fixed keys.
 */
package ads.mediation;

import kotlin.TuplesKt;

public final class ConsentParams extends com.fyber.offerwall.RequestParams {
    /**
     * The GDPR and LGPD flags are boxed and may be null, which stays a null map value. The two
     * string flags are always true or false.
     */
    public ConsentParams(Boolean gdprFlag, boolean gdprStringFlag, boolean ccpaStringFlag, Boolean lgpdFlag) {
        super(kotlin.collections.MapsKt.mapOf(
                TuplesKt.to("gdpr_flag", gdprFlag),
                TuplesKt.to("gdpr_string_flag", gdprStringFlag),
                TuplesKt.to("ccpa_string_flag", ccpaStringFlag),
                TuplesKt.to("lgpd_flag", lgpdFlag)
        ));
    }
}
