package ads.mediation;

import com.fyber.fairbid.ads.offerwall.user.MaritalStatus;

import java.util.Map;

import tuples.Tuples;
import userdata.RawMaritalStatus;

public final class MaritalStatusMapping {
    /**
     * Only these five raw values have a mapping; any other key looks up to null.
     */
    public static final Map<RawMaritalStatus, MaritalStatus> MARITAL_STATUS_MAP = kotlin.collections.o0_2.l(
            Tuples.to(RawMaritalStatus.single, MaritalStatus.SINGLE),
            Tuples.to(RawMaritalStatus.married, MaritalStatus.MARRIED),
            Tuples.to(RawMaritalStatus.divorced, MaritalStatus.DIVORCED),
            Tuples.to(RawMaritalStatus.engaged, MaritalStatus.ENGAGED),
            Tuples.to(RawMaritalStatus.relationship, MaritalStatus.RELATIONSHIP)
    );
}
