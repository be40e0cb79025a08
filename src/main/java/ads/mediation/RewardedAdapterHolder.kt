/*
 * Wraps a rewarded ad adapter in the interstitial listener base class and adds no behaviour of its
 * own.
 */
package ads.mediation

class RewardedAdapterHolder(rewardedAdapter: AdAdapterBase) :
    BaseInterstitialListener<AdAdapterBase>(rewardedAdapter)
