// Stand-in for the Adscend Media SDK: its offer wall and its research surveys.
package com.adscendmedia.sdk

import standin.OfferSdkStandIn

object AdscendMedia {
    val offers = OfferSdkStandIn("Adscend offers")
    val research = OfferSdkStandIn("Adscend research")
}
