/*
 * Translates profile sexual orientation options into offer wall SexualOrientation values through a
 * fixed map.
 */
package ads.mediation;

import com.fyber.fairbid.ads.offerwall.user.SexualOrientation;

import java.util.Map;

import profile.SexualOrientationOption;
import kotlin.TuplesKt;

public final class SexualOrientationMapper {

    /**
     * straight, gay and unknown become HETEROSEXUAL, HOMOSEXUAL and OTHER. Any option not listed
     * gets null from get.
     */
    public static final Map<SexualOrientationOption, SexualOrientation> sexualOrientationMap = kotlin.collections.MapsKt.mapOf(
            TuplesKt.to(SexualOrientationOption.straight, SexualOrientation.HETEROSEXUAL),
            TuplesKt.to(SexualOrientationOption.bisexual, SexualOrientation.BISEXUAL),
            TuplesKt.to(SexualOrientationOption.gay, SexualOrientation.HOMOSEXUAL),
            TuplesKt.to(SexualOrientationOption.unknown, SexualOrientation.OTHER)
    );
}
