/*
 * Builds a new Mintegral bidding reward video handler on each invoke from the application context
 * and configured unit id, then applies the configured mute setting.
 */
package ads.mediation

import com.mbridge.msdk.out.MBBidRewardVideoHandler

class MintegralBidRewardVideoFactory(val config: MintegralConfig) :
    Function0<MBBidRewardVideoHandler> {
    override fun invoke(): MBBidRewardVideoHandler {
        val rewardVideoHandler = MBBidRewardVideoHandler(
            config.context.applicationContext,
            null,
            config.unitId
        )

        rewardVideoHandler.playVideoMute(config.muteSetting)
        return rewardVideoHandler
    }
}
