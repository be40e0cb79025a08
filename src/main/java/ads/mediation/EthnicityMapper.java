/*
 * Translates profile ethnicity options into the offer wall's Ethnicity values through one fixed
 * lookup map.
 */
package ads.mediation;

import com.fyber.fairbid.ads.offerwall.user.Ethnicity;

import java.util.Map;

import profile.EthnicityOption;
import kotlin.TuplesKt;

/**
 * Maps ethnicity options to their corresponding {@link Ethnicity} constants.
 */
public final class EthnicityMapper {

    /**
     * Indian, middle_eastern, native_american, pacific_islander and other all collapse to OTHER,
     * so the mapping cannot be reversed. An option absent from the map returns null from get.
     */
    public static final Map<EthnicityOption, Ethnicity> ethnicityMap = kotlin.collections.MapsKt.mapOf(
            TuplesKt.to(EthnicityOption.asian, Ethnicity.ASIAN),
            TuplesKt.to(EthnicityOption.black, Ethnicity.BLACK),
            TuplesKt.to(EthnicityOption.hispanic, Ethnicity.HISPANIC),
            TuplesKt.to(EthnicityOption.indian, Ethnicity.OTHER),
            TuplesKt.to(EthnicityOption.middle_eastern, Ethnicity.OTHER),
            TuplesKt.to(EthnicityOption.native_american, Ethnicity.OTHER),
            TuplesKt.to(EthnicityOption.pacific_islander, Ethnicity.OTHER),
            TuplesKt.to(EthnicityOption.white, Ethnicity.WHITE),
            TuplesKt.to(EthnicityOption.other, Ethnicity.OTHER)
    );
}
