package ads.mediation;

import tuples.Tuples;

public final class ConsentParams extends com.fyber.offerwall.p_2 {
    /**
     * The GDPR and LGPD flags are Boolean and may be null; they are passed on as given.
     */
    public ConsentParams(Boolean gdprFlag, boolean gdprStringFlag, boolean ccpaStringFlag, Boolean lgpdFlag) {
        super(kotlin.collections.o0_2.l(
                Tuples.to("gdpr_flag", gdprFlag),
                Tuples.to("gdpr_string_flag", gdprStringFlag),
                Tuples.to("ccpa_string_flag", ccpaStringFlag),
                Tuples.to("lgpd_flag", lgpdFlag)
        ));
    }
}
