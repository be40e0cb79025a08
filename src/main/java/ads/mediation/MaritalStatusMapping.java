/*
 * Fixed lookup from the five raw marital-status values to the public MaritalStatus constants.
 */
package ads.mediation;

import com.fyber.fairbid.ads.offerwall.user.MaritalStatus;

import java.util.Map;

import kotlin.TuplesKt;
import userdata.RawMaritalStatus;

public final class MaritalStatusMapping {
    /**
     * The Kotlin mapOf result is read-only and keeps the listed order. A raw value that is not
     * listed returns null from get.
     */
    public static final Map<RawMaritalStatus, MaritalStatus> MARITAL_STATUS_MAP = kotlin.collections.MapsKt.mapOf(
            TuplesKt.to(RawMaritalStatus.single, MaritalStatus.SINGLE),
            TuplesKt.to(RawMaritalStatus.married, MaritalStatus.MARRIED),
            TuplesKt.to(RawMaritalStatus.divorced, MaritalStatus.DIVORCED),
            TuplesKt.to(RawMaritalStatus.engaged, MaritalStatus.ENGAGED),
            TuplesKt.to(RawMaritalStatus.relationship, MaritalStatus.RELATIONSHIP)
    );
}
