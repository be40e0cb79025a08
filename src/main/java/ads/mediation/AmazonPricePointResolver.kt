/*
 * Looks up an encoded price point string in the adapter's price point map and returns its numeric
 * value.
 */
package ads.mediation

import com.fyber.fairbid.sdk.mediation.adapter.amazon.AmazonAdapter

class AmazonPricePointResolver(
    val adapter: AmazonAdapter
) : Function1<String, Double> {
    // Unknown price points resolve to -1.0
    override fun invoke(encodedPricePoint: String): Double {
        return adapter.pricePoints[encodedPricePoint] ?: -1.0
    }
}
