package ads.mediation;

import com.fyber.fairbid.ads.offerwall.user.Ethnicity;

import java.util.Map;

import profile.EthnicityOption;
import tuples.PairFactory;

/**
 * Maps ethnicity options to their corresponding {@link Ethnicity} constants.
 */
public final class EthnicityMapper {

    /**
     * Four options with no constant of their own (indian, middle_eastern, native_american,
     * pacific_islander) collapse into OTHER with other, so the map cannot be inverted.
     */
    public static final Map<EthnicityOption, Ethnicity> ethnicityMap = kotlin.collections.o0_2.l(
            PairFactory.of(EthnicityOption.asian, Ethnicity.ASIAN),
            PairFactory.of(EthnicityOption.black, Ethnicity.BLACK),
            PairFactory.of(EthnicityOption.hispanic, Ethnicity.HISPANIC),
            PairFactory.of(EthnicityOption.indian, Ethnicity.OTHER),
            PairFactory.of(EthnicityOption.middle_eastern, Ethnicity.OTHER),
            PairFactory.of(EthnicityOption.native_american, Ethnicity.OTHER),
            PairFactory.of(EthnicityOption.pacific_islander, Ethnicity.OTHER),
            PairFactory.of(EthnicityOption.white, Ethnicity.WHITE),
            PairFactory.of(EthnicityOption.other, Ethnicity.OTHER)
    );
}
