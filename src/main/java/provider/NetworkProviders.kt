/*
 * Gathers the start-up and readiness calls of a set of offer-wall and survey SDKs behind one
 * object. Each init method forwards a key, and for some SDKs a secret, together with the user's
 * offer code, and binds the SDK to the given activity. Each availability method asks its SDK
 * directly at the moment of the call and keeps no state here. A result therefore reflects only
 * what that SDK reports then. Init and availability calls share no state in this object; any
 * ordering between them is up to each SDK.
 */
package provider

import ai.bitlabs.sdk.BitLabs
import androidx.appcompat.app.AppCompatActivity
import com.adgem.android.AdGem
import com.adscendmedia.sdk.AdscendMedia
import com.ayetstudios.publishersdk.AyetSdk
import com.cpx.research.CPXResearch
import com.ironsource.mediationsdk.IronSource
import com.offertoro.sdk.OfferToro
import com.pollfish.Pollfish
import com.rapidoreach.rapidoreachsdk.RapidoReach
import com.tapjoy.Tapjoy
import com.tapr.sdk.TapResearch
import theoremreach.com.theoremreach.TheoremReach

/**
 * Starts each provider SDK with the server's key and secret and the user's offer code, and tells
 * which ones are ready.
 */
object NetworkProviders {
    /**
     * The user id is set before connect, so the connection is made with that id already in place.
     * null goes in as connect's third argument.
     */
    fun initTapjoy(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        Tapjoy.setUserID(offerCode)
        Tapjoy.connect(activity, key, null)
    }

    fun initTapResearch(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        TapResearch.configure(key, offerCode, activity)
    }

    fun initAdGem(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        AdGem.init(activity, key, offerCode)
    }

    fun initOfferToro(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        OfferToro.init(activity, key, secret, offerCode)
    }

    /**
     * Unlike the other init methods, this one takes a separate userId alongside the offer code and
     * no key or secret.
     */
    fun initBitLabs(userId: String, offerCode: String, activity: AppCompatActivity) {
        BitLabs.init(activity, userId, offerCode)
    }

    fun initCpxResearch(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        CPXResearch.init(activity, key, secret, offerCode)
    }

    fun initAyet(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        AyetSdk.init(activity, key, offerCode)
    }

    /**
     * As in initTapjoy, the user id is set before init is called.
     */
    fun initIronSource(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        IronSource.setUserId(offerCode)
        IronSource.init(activity, key)
    }

    fun initTheoremReach(key: String, offerCode: String, activity: AppCompatActivity) {
        TheoremReach.initWithApiKeyAndUserIdAndActivityContext(key, offerCode, activity)
    }

    /**
     * A non-empty key is used as is, and an empty key falls back to providerKey. For example, key
     * "" with providerKey "pk" starts the SDK with "pk".
     */
    fun initRapidoReach(key: String, offerCode: String, activity: AppCompatActivity, providerKey: String) {
        RapidoReach.initWithApiKeyAndUserIdAndActivityContext(key.ifEmpty { providerKey }, offerCode, activity)
    }

    /**
     * The last argument is the negation of debug: debug = true passes false, and debug = false
     * passes true.
     */
    fun initPollfish(key: String, debug: Boolean, offerCode: String, activity: AppCompatActivity) {
        Pollfish.initWith(activity, key, offerCode, !debug)
    }

    /**
     * The key reaches the SDK only when secret is non-empty. For example, key "k" with secret ""
     * passes null instead of "k".
     */
    fun initAdscendOffer(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        AdscendMedia.offers.start(key.takeIf { secret.isNotEmpty() }, offerCode, activity)
    }

    /**
     * Same key rule as initAdscendOffer, applied to AdscendMedia.research.
     */
    fun initAdscendResearch(key: String, secret: String, offerCode: String, activity: AppCompatActivity) {
        AdscendMedia.research.start(key.takeIf { secret.isNotEmpty() }, offerCode, activity)
    }

    /**
     * Each is*Available method is a direct pass-through with no caching, so its answer can change
     * from one call to the next.
     */
    fun isTapjoyAvailable() = Tapjoy.isConnected()

    fun isTapResearchAvailable() = TapResearch.isReady()

    fun isAdGemAvailable() = AdGem.isOfferWallReady()

    fun isOfferToroAvailable() = OfferToro.isReady()

    fun isBitLabsAvailable() = BitLabs.hasSurveys()

    fun isCpxResearchAvailable() = CPXResearch.hasSurveys()

    /**
     * This reports the SDK's initialisation state, not whether it has anything to show.
     */
    fun isAyetAvailable() = AyetSdk.isInitialized()

    fun isIronSourceAvailable() = IronSource.isOfferwallAvailable()

    fun isTheoremReachAvailable() = TheoremReach.getInstance().isSurveyAvailable()

    fun isRapidoReachAvailable() = RapidoReach.isSurveyAvailable()

    fun isPollfishAvailable() = Pollfish.isPollfishPresent()

    fun isAdscendOfferAvailable() = AdscendMedia.offers.ready

    fun isAdscendResearchAvailable() = AdscendMedia.research.ready
}
