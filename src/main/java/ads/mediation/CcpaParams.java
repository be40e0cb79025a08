package ads.mediation;

import tuples.Tuples;

public final class CcpaParams extends com.fyber.offerwall.p_2 {
    public CcpaParams(String ccpaString) {
        // Map with the single key "ccpa_string".
        super(kotlin.collections.o0_2.f(Tuples.to("ccpa_string", ccpaString)));
    }
}
