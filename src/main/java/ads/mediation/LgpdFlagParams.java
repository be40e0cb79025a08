package ads.mediation;

import tuples.PairFactory;

/**
 * Contains the applicable LGPD flag parameter in the offer wall parameters.
 */
public final class LgpdFlagParams extends com.fyber.offerwall.p_2 {

    public LgpdFlagParams(boolean lgpdFlag) {
        // The parameter map holds the single entry lgpd_flag with the given value.
        super(kotlin.collections.o0_2.f(PairFactory.of("lgpd_flag", lgpdFlag)));
    }

}
