package ads.mediation

import com.chartboost.sdk.callbacks.InterstitialCallback

/**
 * Keeps a reference to the cached Chartboost ad it was created for.
 */
internal class ChartboostInterstitialInitializationCallbackListener(val cachedAd: CachedChartboostAd) :
    InterstitialCallback {
}
