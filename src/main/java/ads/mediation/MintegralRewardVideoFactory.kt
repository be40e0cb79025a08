/*
 * Builds a new Mintegral reward video handler on each invoke from the application context and
 * configured unit id, applying the configured mute setting before returning it.
 */
package ads.mediation

import com.mbridge.msdk.out.MBRewardVideoHandler

internal class MintegralRewardVideoFactory(val config: MintegralConfig) :
    Function0<MBRewardVideoHandler> {
    override fun invoke(): MBRewardVideoHandler {
        val rewardVideoHandler = MBRewardVideoHandler(
            config.context.applicationContext,
            null,
            config.unitId
        )

        rewardVideoHandler.playVideoMute(config.muteSetting)
        return rewardVideoHandler
    }
}
