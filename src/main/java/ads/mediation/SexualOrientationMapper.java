package ads.mediation;

import com.fyber.fairbid.ads.offerwall.user.SexualOrientation;

import java.util.Map;

import profile.SexualOrientationOption;
import tuples.PairFactory;

public final class SexualOrientationMapper {

    /**
     * unknown maps to OTHER rather than a constant of its own; an option missing from the map
     * looks up to null.
     */
    public static final Map<SexualOrientationOption, SexualOrientation> sexualOrientationMap = kotlin.collections.o0_2.l(
            PairFactory.of(SexualOrientationOption.straight, SexualOrientation.HETEROSEXUAL),
            PairFactory.of(SexualOrientationOption.bisexual, SexualOrientation.BISEXUAL),
            PairFactory.of(SexualOrientationOption.gay, SexualOrientation.HOMOSEXUAL),
            PairFactory.of(SexualOrientationOption.unknown, SexualOrientation.OTHER)
    );
}
