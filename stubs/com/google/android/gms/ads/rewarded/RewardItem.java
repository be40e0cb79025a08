// Stand-in for Google Mobile Ads' earned reward.
package com.google.android.gms.ads.rewarded;

/**
 * This stub has no getAmount or getType, which Google Mobile Ads' RewardItem offers.
 */
public final class RewardItem {
}
