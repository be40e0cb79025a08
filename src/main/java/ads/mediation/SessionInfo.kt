/*
 * Base holder for per-session values, and also a custom params source.
 */
package ads.mediation

abstract class SessionInfo(
    val adType: Int,
    val startTime: Long,
    val sequenceNumber: Int,
    val sdkSessionId: String,
    val connectionType: String,
    val userSessionId: String,
) : CustomParamsSource
