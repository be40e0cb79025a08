/*
 * Keeps one process-wide offer wall state, made up of the active Builder, a referral view model,
 * the last fetched info model, listeners and a pending offer, and routes offer, dialog and
 * provider calls through it. Builder.build() sets the locale and helper config, registers the
 * builder, then requests the referral config and after it the referral info. A successful info
 * response is stored and each listed provider is initialized before onInitSuccess fires. openOffer
 * sends provider-backed offers to the matching manager and link offers to an external activity,
 * and records whether an offer started. Every call that needs the activity, helper or view model
 * depends on build() having run, and that state is dropped when the builder's activity is
 * destroyed.
 */
package app.offerwall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.givvy.offerwall.controller.OfferWallNetworkInitializer
import com.givvy.offerwall.dialog.OfferBaseDialog
import com.givvy.offerwall.dialog.OfferDialogAlertHelper
import com.givvy.offerwall.dialog.OfferDialogOfferOnFocusMultiple
import com.givvy.offerwall.dialog.OfferDialogOfferOnFocusSingle
import com.givvy.offerwall.dialog.OfferDialogPromotionalOfferMultiple
import com.givvy.offerwall.dialog.OfferDialogPromotionalOfferSingle
import com.givvy.offerwall.dialog.OfferDialogSurveyOfferwallMultiple
import com.givvy.offerwall.fragment.OfferWallFragment
import com.givvy.offerwall.model.OfferDetailType
import com.givvy.offerwall.model.OfferHotOffersModel
import com.givvy.offerwall.model.OfferInitPropertiesModel
import com.givvy.offerwall.model.OfferObjectBaseModel
import com.givvy.offerwall.model.OfferStartOffersModel
import com.givvy.offerwall.model.OfferWallConfigModel
import com.givvy.offerwall.model.OfferWallInfoModel
import com.givvy.offerwall.utility.OfferNetworkManager
import com.givvy.offerwall.utility.getDialogFragmentManager
import com.givvy.offerwall.utility.showDialog
import com.givvy.offerwall.viewmodel.OfferReferralFriendsViewModel
import com.ironsource.mediationsdk.IronSource
import com.pollfish.Pollfish
import com.tapjoy.Tapjoy
import errors.OfferErrorType
import helper.OfferLanguageHelper
import helper.OfferWallHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.callback.ActionCallback
import app.callback.AdEventListener
import app.callback.OfferRedirectListener
import manager.AdGemManager
import manager.AdscendOfferManager
import manager.AdscendResearchManager
import manager.AyetManager
import manager.IronSourceManager
import manager.OfferToroManager
import manager.RapidoReachManager
import manager.TapResearchManager
import manager.TapjoyManager
import manager.TheoremReachManager
import network.ResponseListener
import provider.CpxResearchProvider
import provider.NetworkProviders
import repository.OfferWallRepository
import survey.BitLabsSurvey
import theoremreach.com.theoremreach.TheoremReach

/**
 * Declared as a Kotlin object, so every field below is shared by the whole process and is
 * overwritten by each build().
 */
object OfferWallLib {

    /**
     * Null until setBuilder runs and reset to null on ON_DESTROY of its activity. isInitialized,
     * getActivity, getOfferWallHelper and logDebug all read it.
     */
    private var builder: Builder? = null
    /**
     * Scoped to the builder's activity through ViewModelProvider. While it is null,
     * fetchOfferWallInfo and server-side offer starts do nothing, and no error is raised.
     */
    private var referralViewModel: OfferReferralFriendsViewModel? = null
    /**
     * Holds the last non-null info model. setOfferWallInfo ignores null, so the value survives a
     * failed fetch, a new build and activity destruction.
     */
    private var offerWallInfo: OfferWallInfoModel? = null
    /**
     * Read through getInitCallback when a request finishes, not when build() starts. A listener
     * set after build() can therefore still receive the result.
     */
    private var initCallback: AdEventListener? = null
    /**
     * showOffer's multiple dialog calls this with true when a redirect happens.
     */
    private var rewardListener: OfferRedirectListener? = null
    /**
     * Set only when openOffer gets isPending = true. Failure and unavailable-provider paths clear
     * it. If it is still set at the next onActivityResume, it is cleared and the info is fetched
     * again.
     */
    private var pendingOffer: OfferHotOffersModel? = null

    /**
     * Builder.build() resets this to false, so each build can deliver one init error.
     */
    private var initErrorReported = false

    /**
     * The init error callback fires at most once per build.
     */
    fun reportInitError(type: OfferErrorType) {
        // Example: the config request fails, the info request then fails and API_ERROR is
        // delivered. A later INIT_ERROR from openSurveyOffer with no builder is then swallowed
        // until the next build().
        if (!initErrorReported) {
            initErrorReported = true
            initCallback?.onInitError(type)
        }
    }

    /**
     * The constructor runs init with the new Builder as receiver. build() then configures
     * everything and starts the network requests, and the same builder is returned.
     */
    fun build(init: Builder.() -> Unit): Builder {
        return Builder(init).build()
    }

    /**
     * Only runs init. Nothing is registered or requested until the caller calls build() on the
     * result.
     */
    fun newBuilder(init: Builder.() -> Unit): Builder = Builder(init)

    /**
     * Offerwall builder class
     */
    class Builder private constructor() {
        // Must be assigned by init or setActivityProvider before build(). build() reads it on its
        // first line, and an unassigned lateinit throws there.
        lateinit var activity: AppCompatActivity
        // Sent as "packageName" in both the config and the info request params, and also passed to
        // the helper config. It defaults to empty.
        var packageName: String = ""
        private var userId = ""
        private var referralId = ""
        private var userName = ""
        private var debugMode = false
        private var appName = ""
        private var providerKey = ""
        private var providerSecret = ""
        // No member of this class changes it, so build() always passes true to setAutoRedirect.
        private var autoRedirect: Boolean = true
        private var startTime: Long? = null
        private var endTime: Long? = null
        private var appVersion: String = "1.0"
        private var language: String = "en"
        private var languageName: String = "English"
        // Becomes true when a link activity is started or when openSurveyOffer finds the provider
        // available. It resets to false when starting a link throws, and isSkipRedirect exposes
        // it.
        private var offerStarted = false
        // A public var, so the init lambda can assign it directly. build() passes it to the helper
        // config.
        var themeId = 0

        // The private primary constructor means instances come only from this constructor, which
        // OfferWallLib.build and newBuilder call.
        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        fun getProviderKeyValue() = providerKey

        fun getUserId(): String = userId

        fun isOfferStarted(): Boolean = offerStarted

        fun setOfferStarted(started: Boolean) {
            this.offerStarted = started
        }

        // Like every provider setter here, the lambda is evaluated once, right away, with the
        // builder as receiver. The stored value does not follow later changes to its source.
        fun setBackendTimeStampProvider(block: Builder.() -> Long): Builder {
            this.startTime = block()
            return this
        }

        fun setCompletedTimeStampProvider(block: Builder.() -> Long): Builder {
            this.endTime = block()
            return this
        }

        // The usual way to satisfy the lateinit activity before build().
        fun setActivityProvider(block: Builder.() -> AppCompatActivity): Builder {
            this.activity = block()
            return this
        }

        fun setUserIdProvider(block: Builder.() -> String): Builder {
            this.userId = block()
            return this
        }

        fun setLogEnabledProvider(block: Builder.() -> Boolean): Builder {
            this.debugMode = block()
            return this
        }

        // Also used internally with { true } and { false } when offer links start or fail.
        fun setOfferStartedProvider(block: Builder.() -> Boolean): Builder {
            this.offerStarted = block()
            return this
        }

        fun setVersionNameProvider(block: Builder.() -> String): Builder {
            this.appVersion = block()
            return this
        }

        /**
         * App name
         * @param block a lambda which return a [String] field with the app name
         */
        fun setAppNameProvider(block: Builder.() -> String): Builder {
            this.appName = block()
            return this
        }

        fun setReferralIdProvider(block: Builder.() -> String): Builder {
            this.referralId = block()
            return this
        }

        fun setUserNameProvider(block: Builder.() -> String): Builder {
            this.userName = block()
            return this
        }

        /**
         * Provider key for network credentials
         * @param block a lambda which return a [String] field with the provider key
         */
        fun setProviderKey(block: Builder.() -> String): Builder {
            this.providerKey = block()
            return this
        }

        /**
         * Provider secret for network credentials
         * @param block a lambda which return a [String] field with the provider secret
         */
        fun setProviderSecret(block: Builder.() -> String): Builder {
            this.providerSecret = block()
            return this
        }

        /**
         * Whether offerwall shows debugging log texts on run-time
         */
        fun isDebugMode() = debugMode

        /**
         * Offerwall's language e.g. en, arabic, etc
         * @param block a lambda which return a [String] field
         */
        fun setLanguageCodeProvider(block: Builder.() -> String): Builder {
            this.language = block()
            return this
        }

        fun setLanguageNameProvider(block: Builder.() -> String): Builder {
            this.languageName = block()
            return this
        }

        // Order matters. The locale and helper come first, then the view model, then registration,
        // and the requests come last because they read the registered builder.
        fun build(): Builder {
            // setting up language selection
            val context = activity.applicationContext
            // Cleared before anything else, so an error from this build is not suppressed by one
            // from an earlier build.
            OfferWallLib.initErrorReported = false
            // The locale is applied to the application context, not to the activity.
            OfferLanguageHelper.setLocale(context = context, languageCode = this.language)

            // The helper may be null. Every config call below is safe-called, so a null helper
            // skips configuration but the requests still run.
            val config = OfferWallLib.createOfferWallHelper(activity)

            // build a configuration for offerwall
            config?.setLanguage(this.language)
            config?.setLanguageName(this.languageName)
            config?.setAutoRedirect(autoRedirect)
            config?.setUserId(this.userId)
            config?.setPackageName(this.packageName)
            config?.setAppVersion(this.appVersion)
            config?.setAppName(this.appName)
            config?.setProviderKey(this.providerKey)
            config?.setProviderSecret(this.providerSecret)
            config?.setThemeId(themeId)

            // Scoped to the activity's ViewModelStore, so rebuilding with the same activity gets
            // the same view model instance.
            OfferWallLib.referralViewModel =
                ViewModelProvider(
                    activity,
                ).get(OfferReferralFriendsViewModel::class.java)

            // Must come before the requests. getReferralConfig and getReferralInfo report
            // INIT_ERROR and stop when builder is null.
            OfferWallLib.setBuilder(this)

            // The info request runs whether the config request succeeds or fails, so init success
            // depends only on getReferralInfo. When the network status is not CONNECTED, both
            // requests are skipped and onInitError is called.
            OfferWallLib.getReferralConfig(
                activity = activity,
                onSuccess = {
                    OfferWallLib.getReferralInfo(
                        activity = activity,
                        onSuccess = { OfferWallLib.getInitCallback()?.onInitSuccess() },
                        onFailure = { OfferWallLib.reportInitError(OfferErrorType.API_ERROR) },
                    )
                },
                onFailure = {
                    OfferWallLib.getReferralInfo(
                        activity = activity,
                        onSuccess = { OfferWallLib.getInitCallback()?.onInitSuccess() },
                        onFailure = { OfferWallLib.reportInitError(OfferErrorType.API_ERROR) },
                    )
                },
            )

            // Returns before any response arrives. Success and failure are reported later through
            // the init callback.
            return this
        }
    }

    /**
     * Logs nothing before build(), after the activity is destroyed, or when debug mode is off.
     * When it does log, it uses Log.wtf.
     */
    fun logDebug(eventName: String, tagName: String = "LOG_WTF_OFFER_WALL") {
        if (builder?.isDebugMode() == true) {
            Log.wtf(tagName, eventName)
        }
    }

    /**
     * Initialize network providers based on configuration.
     * Delegates to NetworkProviders which holds the provider-specific logic.
     */
    private fun initOffers(
        type: OfferDetailType?,
        model: OfferInitPropertiesModel?,
    ) {
        // The builder is copied once into a local val, so the null check and later reads use the
        // same non-null reference.
        val builderRef = builder
        if (builderRef == null) {
            logDebug("builderReference == null")
            // This INIT_ERROR counts toward the one error allowed per build.
            reportInitError(OfferErrorType.INIT_ERROR)
            return
        }

        // A null type or a null model returns silently, with no error reported.
        type ?: return
        model ?: return

        // If the helper is null, the safe call yields null and Kotlin's Any?.toString() turns it
        // into the text "null", which is then passed as the offer code.
        val offerCode = getOfferWallHelper()?.getOfferCode().toString()
        // A missing key or secret is passed as an empty string rather than skipping the provider.
        val key = model.key ?: ""
        val secret = model.secret ?: ""
        val activity = builderRef.activity

        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default. The work is not tied
        // to the activity's lifecycle, and the captured activity is held until the launch ends.
        GlobalScope.launch {
            when (type) {
                OfferDetailType.TAP_JOY -> {
                    NetworkProviders.initTapjoy(key, secret, offerCode, activity)
                }

                OfferDetailType.TAP_RESEARCH -> {
                    NetworkProviders.initTapResearch(key, secret, offerCode, activity)
                }

                OfferDetailType.AD_GEM -> {
                    NetworkProviders.initAdGem(key, secret, offerCode, activity)
                }

                OfferDetailType.OFFER_TORO -> {
                    NetworkProviders.initOfferToro(key, secret, offerCode, activity)
                }

                OfferDetailType.BIT_LABS -> {
                    // The BIT_LABS branch passes the model's key as the user id and does not use
                    // the secret.
                    val userId = key
                    NetworkProviders.initBitLabs(userId, offerCode, activity)
                }

                OfferDetailType.CPX_RESEARCH -> {
                    NetworkProviders.initCpxResearch(key, secret, offerCode, activity)
                }

                OfferDetailType.AYET -> {
                    NetworkProviders.initAyet(key, secret, offerCode, activity)
                }

                OfferDetailType.IRON_SOURCE -> {
                    NetworkProviders.initIronSource(key, secret, offerCode, activity)
                }

                OfferDetailType.THEOREM_RESEARCH -> {
                    NetworkProviders.initTheoremReach(key, offerCode, activity)
                }

                OfferDetailType.RAPIDO_RESEARCH -> {
                    // Passes a fourth argument, the provider key, read from builder at the moment
                    // this branch runs rather than from builderRef.
                    NetworkProviders.initRapidoReach(key, offerCode, activity, builder!!.getProviderKeyValue())
                }

                OfferDetailType.POLL_FISH -> {
                    NetworkProviders.initPollfish(key, false, offerCode, activity)
                }

                OfferDetailType.ADSCEND_OFFER -> {
                    NetworkProviders.initAdscendOffer(key, secret, offerCode, activity)
                }

                OfferDetailType.ADSCEND_RESEARCH -> {
                    NetworkProviders.initAdscendResearch(key, secret, offerCode, activity)
                }

                else -> {}
            }
        }
    }

    /**
     * Each call adds a new observer to the new builder's activity. The identity check makes an
     * observer from an older builder do nothing once a newer builder has replaced it.
     */
    fun setBuilder(builder: Builder) {
        this.builder = builder
        // Both are dropped when the builder's activity is destroyed, so no later offer or dialog
        // uses a dead activity; the next build() sets them again.
        builder.activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && this.builder === builder) {
                this.builder = null
                referralViewModel = null
            }
        })
    }

    /**
     * Walks each list in a fixed order and passes every entry with a non-null name to initOffers.
     * A provider listed in several lists is initialized once per appearance.
     */
    fun initializeOffers(result: OfferWallInfoModel) {
        logDebug("initializeSurveyOfferWall result == $result")
        for (offer in result.offerHotOffersModel) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        for (offer in result.surveyModels) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        for (offer in result.offerwallModels) {
            if (offer?.name != null) {
                // Only this loop is wrapped. The catch covers only what initOffers throws before
                // it launches; failures inside the launched coroutine do not reach it.
                try {
                    initOffers(
                        type = offer.offerDetailType,
                        model = offer.offerInitPropertiesModel,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        for (offer in result.offerOnFocus) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        for (offer in result.promoteSurveysAndOfferwallOptions) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        for (offer in result.newMoneyAppOffers) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        // The two daily picks are single objects, not lists, and skip the name check. A null pick
        // gives a null type, and initOffers then returns without doing anything.
        val topOfferForTheDay = result.topOfferForTheDay
        initOffers(
            type = topOfferForTheDay?.offerDetailType,
            model = topOfferForTheDay?.offerInitPropertiesModel,
        )

        val topSurveyForTheDay = result.topSurveyForTheDay
        initOffers(
            type = topSurveyForTheDay?.offerDetailType,
            model = topSurveyForTheDay?.offerInitPropertiesModel,
        )
        for (offer in result.allOffersMoneyApp) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        for (offer in result.allSurveysMoneyApp) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        for (offer in result.topSurveysMoneyApp) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
        for (offer in result.topOffersMoneyApp) {
            if (offer?.name != null) {
                initOffers(
                    type = offer.offerDetailType,
                    model = offer.offerInitPropertiesModel,
                )
            }
        }
    }

    /**
     * Sends the config request and reports the outcome through onSuccess or onFailure. build()
     * requests the info in either case.
     */
    private fun getReferralConfig(
        activity: AppCompatActivity,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        val builderRef = builder
        // With no builder, INIT_ERROR is reported and neither callback runs, so the info request
        // is never made.
        if (builderRef == null) {
            reportInitError(OfferErrorType.INIT_ERROR)
            return
        }

        // When the status is not CONNECTED, no request is made and onFailure runs.
        if (OfferWallNetworkInitializer.getNetworkStatus() == OfferNetworkManager.NetworkStatus.CONNECTED) {
            // The same two params, userId and packageName, are sent to both requests.
            val params =
                HashMap<String, Any>().apply {
                    put("userId", builderRef.getUserId())
                    put("packageName", builderRef.packageName)
                }

            // Launched in the activity's lifecycleScope, so the launch is cancelled when that
            // activity is destroyed.
            activity.lifecycleScope.launch {
                OfferWallRepository.requestReferralConfig(
                    params,
                    Dispatchers.IO,
                    object : ResponseListener<OfferObjectBaseModel<OfferWallConfigModel>> {
                        override fun onSuccess(response: OfferObjectBaseModel<OfferWallConfigModel>) {
                            // Only code 200 counts as success. Any other code takes the same
                            // onFailure path as a transport error.
                            if (response.code == 200) {
                                // The config is stored in the helper before onSuccess runs, so it
                                // is already set when the info request starts.
                                getOfferWallHelper()?.setConfig(response.data)
                                preloadWallImages(response.data)
                                onSuccess.invoke()
                            } else {
                                onFailure.invoke()
                            }
                        }

                        override fun onError(
                            message: String,
                            responseErrorCode: Int,
                            throwable: Throwable?,
                        ) {
                            onFailure.invoke()
                        }
                    },
                )
            }
        } else {
            onFailure.invoke()
        }
    }

    private fun getReferralInfo(
        activity: AppCompatActivity,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        val builderRef = builder
        if (builderRef == null) {
            reportInitError(OfferErrorType.INIT_ERROR)
            return
        }

        if (OfferWallNetworkInitializer.getNetworkStatus() == OfferNetworkManager.NetworkStatus.CONNECTED) {
            // Built the same way as in getReferralConfig and subject to the same network-status
            // gate.
            val params =
                HashMap<String, Any>().apply {
                    put("userId", builderRef.getUserId())
                    put("packageName", builderRef.packageName)
                }

            activity.lifecycleScope.launch {
                OfferWallRepository.requestReferralInfo(
                    params,
                    Dispatchers.IO,
                    object : ResponseListener<OfferObjectBaseModel<OfferWallInfoModel>> {
                        override fun onSuccess(response: OfferObjectBaseModel<OfferWallInfoModel>) {
                            if (response.code == 200) {
                                // A 200 response with no data counts as a failure.
                                if (response.data == null) {
                                    onFailure.invoke()
                                    return
                                }
                                Log.e("Credit", response.data?.credits.toString())
                                Log.e("Credit_balance", response.data?.userBalanceWithCurrency + "")
                                // The info is stored before providers are initialized and before
                                // onSuccess. getOfferWallInfo is therefore non-null by the time
                                // onInitSuccess fires.
                                setOfferWallInfo(response.data)
                                response.data?.let {
                                    // Each listed provider's init starts here, before the init
                                    // callback is notified.
                                    initializeOffers(it)
                                }

                                onSuccess.invoke()
                            } else {
                                onFailure.invoke()
                            }
                        }

                        override fun onError(
                            message: String,
                            responseErrorCode: Int,
                            throwable: Throwable?,
                        ) {
                            Log.e("Error", message)
                            onFailure.invoke()
                        }
                    },
                )
            }
        } else {
            onFailure.invoke()
        }
    }

    fun setOfferWallInfo(info: OfferWallInfoModel?) {
        // A null argument leaves the previous info in place, so there is no way to clear it
        // through this method.
        info?.let { offerWallInfo = it }
    }

    /**
     * True from setBuilder until the builder's activity reaches ON_DESTROY.
     */
    fun isInitialized() = builder != null

    fun getBuilder() = builder

    /**
     * Uses the activity passed in, whereas getOfferWallHelper uses the registered builder's
     * activity. Both go through getInstance.
     */
    fun createOfferWallHelper(activity: AppCompatActivity): OfferWallHelper? = OfferWallHelper.getInstance(activity)

    fun getOfferWallInfo(): OfferWallInfoModel? = offerWallInfo

    /**
     * Loads four images from the config into Glide's cache without showing them. It does nothing
     * when the config or the builder is null.
     */
    private fun preloadWallImages(offerWallConfigModel: OfferWallConfigModel?) {
        val model = offerWallConfigModel ?: return
        val activity = builder?.activity ?: return

        activity.let {
            Glide.with(it).load(model.offerOnFocusImage).preload()
            Glide.with(it).load(model.topLayerImageOne).preload()
            Glide.with(it).load(model.topLayerImageTwo).preload()
            Glide.with(it).load(model.topLayerImageThree).preload()
        }
    }

    /**
     * Returns null before build() or after the activity is destroyed. Callers then skip config
     * storage and read "null" as the offer code.
     */
    fun getOfferWallHelper(): OfferWallHelper? = builder?.activity?.let { OfferWallHelper.getInstance(it) }

    fun setRewardListener(
        redirectionListener: OfferRedirectListener?,
    ) {
        rewardListener = redirectionListener
    }

    fun getActivity(): AppCompatActivity? = builder?.activity

    /**
     * Returns null with no builder, otherwise the builder's offerStarted flag.
     */
    fun isSkipRedirect() = builder?.isOfferStarted()

    /**
     * Forwards the pause to three provider SDKs. It reads no builder state, so the activity passed
     * in may differ from the builder's activity.
     */
    fun onActivityPause(activity: Activity) {
        // on activity pause
        TheoremReach.getInstance().onPause()
        Tapjoy.onActivityStop(activity)
        IronSource.onPause(activity)
        Log.wtf("LOG_WTF", "OfferIronSourceOfferwallManager onResume(activity: Activity)")
    }

    /**
     * Forwards the resume to the same three SDKs, then handles a pending offer.
     */
    fun onActivityResume(activity: Activity) {
        // on activity resume
        TheoremReach.getInstance().onResume(activity)
        Tapjoy.onActivityStart(activity)
        IronSource.onResume(activity)
        Log.wtf("LOG_WTF", "OfferIronSourceOfferwallManager onResume(activity: Activity)")
        // Example: openOffer(model, isPending = true) sets pendingOffer. If the user returns to
        // the app while it is still set, it is cleared and the info is fetched again with no
        // callback.
        if (pendingOffer != null) {
            pendingOffer = null
            fetchOfferWallInfo(null)
        }
    }

    // ====== Network Provider Methods ======

    fun initTapjoy(
        activity: Activity,
        tapjoySdkKey: String,
        debug: Boolean,
        userId: String,
    ) {
        // Connects using only the SDK key. The third argument is null and the other parameters are
        // not read.
        Tapjoy.connect(activity, tapjoySdkKey, null)
    }

    fun setInitCallback(callback: AdEventListener) {
        initCallback = callback
    }

    fun getInitCallback(): AdEventListener? = initCallback

    fun getRewardListener(): OfferRedirectListener? = rewardListener

    /**
     * A getter, so every access makes a new fragment. Without a builder it reports INIT_ERROR,
     * limited to once per build, and returns null.
     */
    val offerWallFragment: Fragment? get() =
        if (isInitialized()) {
            OfferWallFragment.newInstance()
        } else {
            reportInitError(OfferErrorType.INIT_ERROR)
            null
        }

    // ====== Handle Offer Actions ======

    fun openOffer(
        model: OfferHotOffersModel,
        isPending: Boolean = false,
    ) {
        // Set before routing, so the failure paths below can clear it.
        if (isPending) {
            pendingOffer = model
        }
        // Example: type "survey" or "offerwall" goes to the provider manager. "customOffer",
        // "ourOffer", any other string and a null type all go to openOfferLink.
        when (model.type) {
            "survey" -> openSurveyOffer(model)
            "offerwall" -> openSurveyOffer(model)
            "customOffer" -> openOfferLink(model)
            "ourOffer" -> openOfferLink(model)
            else -> openOfferLink(model)
        }
    }

    /**
     * Does nothing while referralViewModel is null. The callback is passed only as the success
     * handler, so it runs only on success.
     */
    fun fetchOfferWallInfo(callback: ((OfferWallInfoModel?) -> Unit)? = null) {
        referralViewModel?.getOfferWallInfo(
            showLoader = true,
            onSuccess = { offerWallInfo ->
                callback?.invoke(offerWallInfo)
            },
        )
    }

    /**
     * Returns a new list and leaves the input unchanged. It drops entries with a null name and
     * entries whose availability is not exactly true.
     */
    fun filterAvailableOffers(arrayList: ArrayList<OfferHotOffersModel>): ArrayList<OfferHotOffersModel> {
        val filteredArrayList = ArrayList<OfferHotOffersModel>()
        filteredArrayList.clear()
        arrayList
            .filter { it?.name != null }
            .forEach { model ->
                if (isOfferAvailable(model) == true) {
                    filteredArrayList.add(model)
                }
            }
        return filteredArrayList
    }

    /**
     * Check if offer is available based on network provider SDK state.
     * Delegates to NetworkProviders which holds per-provider availability flags.
     */
    fun isOfferAvailable(element: OfferHotOffersModel?): Boolean? =
        when (element?.offerDetailType) {
            OfferDetailType.THEOREM_RESEARCH -> NetworkProviders.isTheoremReachAvailable()
            OfferDetailType.TAP_JOY -> NetworkProviders.isTapjoyAvailable()
            OfferDetailType.TAP_RESEARCH -> NetworkProviders.isTapResearchAvailable()
            OfferDetailType.BIT_LABS -> NetworkProviders.isBitLabsAvailable()
            OfferDetailType.IRON_SOURCE -> NetworkProviders.isIronSourceAvailable()
            OfferDetailType.CPX_RESEARCH -> NetworkProviders.isCpxResearchAvailable()
            OfferDetailType.RAPIDO_RESEARCH -> NetworkProviders.isRapidoReachAvailable()
            OfferDetailType.OFFER_TORO -> {
                val result = NetworkProviders.isOfferToroAvailable()
                logDebug(result.toString(), "OfferOnFocus-OFFER_TORO")
                result
            }

            OfferDetailType.AD_GEM -> {
                val result = NetworkProviders.isAdGemAvailable()
                logDebug(result.toString(), "OfferOnFocus-AD_GEM")
                result
            }

            OfferDetailType.AYET -> {
                val result = NetworkProviders.isAyetAvailable()
                logDebug(result.toString(), "OfferOnFocus-AYET")
                result
            }

            OfferDetailType.POLL_FISH -> NetworkProviders.isPollfishAvailable()
            OfferDetailType.ADSCEND_OFFER -> NetworkProviders.isAdscendOfferAvailable()
            OfferDetailType.ADSCEND_RESEARCH -> NetworkProviders.isAdscendResearchAvailable()
            else -> true
        }

    /**
     * Opens a provider-backed offer on the builder's activity. With no builder it reports
     * INIT_ERROR and returns, leaving pendingOffer as it was.
     */
    private fun openSurveyOffer(element: OfferHotOffersModel) {
        val builderRef = builder
        if (builderRef == null) {
            reportInitError(OfferErrorType.INIT_ERROR)
            return
        }

        // Each branch checks its provider's availability first. When the provider is unavailable,
        // the branch logs a message and clears pendingOffer instead of showing anything.
        when (element.offerDetailType) {
            OfferDetailType.IRON_SOURCE -> {
                Log.wtf("LOG_WTF", "openOffer builderReference.activity")
                if (NetworkProviders.isIronSourceAvailable()) {
                    IronSourceManager.getInstance()?.show(builderRef.activity)
                } else {
                    logDebug("IRON Source Offers not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.TAP_RESEARCH -> {
                if (NetworkProviders.isTapResearchAvailable()) {
                    TapResearchManager.getInstance()?.show(builderRef.activity)
                } else {
                    logDebug("TapResearch Survey not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.OFFER_TORO -> {
                if (NetworkProviders.isOfferToroAvailable()) {
                    OfferToroManager.show(builderRef.activity)
                } else {
                    logDebug("OfferToro Survey not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.POLL_FISH -> {
                if (NetworkProviders.isPollfishAvailable()) {
                    Pollfish.show()
                } else {
                    logDebug("Pollfish Survey not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.BIT_LABS -> {
                if (NetworkProviders.isBitLabsAvailable()) {
                    BitLabsSurvey.show(builderRef.activity)
                } else {
                    logDebug("Bit Labs Survey not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.TAP_JOY -> {
                if (NetworkProviders.isTapjoyAvailable()) {
                    TapjoyManager.getInstance()?.show(builderRef.activity)
                } else {
                    logDebug("TapJoy Offers not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.THEOREM_RESEARCH -> {
                if (NetworkProviders.isTheoremReachAvailable()) {
                    TheoremReachManager.getInstance()?.show(builderRef.activity)
                } else {
                    logDebug("Theorem Survey not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.CPX_RESEARCH -> {
                if (NetworkProviders.isCpxResearchAvailable()) {
                    CpxResearchProvider.showSurvey()
                } else {
                    logDebug("CPX Research Survey not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.RAPIDO_RESEARCH -> {
                if (NetworkProviders.isRapidoReachAvailable()) {
                    RapidoReachManager.getInstance()?.show(builderRef.activity)
                } else {
                    logDebug("RapidoReach not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.AYET -> {
                if (NetworkProviders.isAyetAvailable()) {
                    // An exception from the manager is logged, pendingOffer is cleared and the offer
                    // is not marked started.
                    try {
                        AyetManager.getInstance()?.show(builderRef.activity)
                    } catch (e: Exception) {
                        logDebug("Ayet Offers could not be shown: $e")
                        pendingOffer = null
                        return
                    }
                } else {
                    logDebug("Ayet Offers not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.AD_GEM -> {
                if (NetworkProviders.isAdGemAvailable()) {
                    AdGemManager.getInstance()?.show(builderRef.activity)
                } else {
                    logDebug("ADGem Offers not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.ADSCEND_OFFER -> {
                if (NetworkProviders.isAdscendOfferAvailable()) {
                    AdscendOfferManager.show(builderRef.activity)
                } else {
                    logDebug("Adscend Offers not available. ")
                    pendingOffer = null
                }
            }

            OfferDetailType.ADSCEND_RESEARCH -> {
                if (NetworkProviders.isAdscendResearchAvailable()) {
                    AdscendResearchManager.show(builderRef.activity)
                } else {
                    logDebug("Adscend Survey not available. ")
                    pendingOffer = null
                }
            }

            else -> {}
        }
        // Set only when the offer's provider was available, so an offer that showed nothing does
        // not skip the redirect.
        if (isOfferAvailable(element) == true) builderRef.setOfferStarted(true)
    }

    /**
     * Starts an offer that opens a link. When appName is null, neither branch runs and
     * pendingOffer stays as set.
     */
    private fun openOfferLink(model: OfferHotOffersModel) {
        val builderRef = builder
        if (builderRef == null) {
            reportInitError(OfferErrorType.INIT_ERROR)
            pendingOffer = null
            return
        }

        val appName = model.appName
        // With no link, the link is fetched from the server. A "customOffer" is started by offerId
        // and provider, and any other type by appName. Both results go to startOfferFromModel.
        if (appName != null && model.link.isNullOrEmpty()) {
            try {
                if (model.type == "customOffer") {
                    referralViewModel?.getStartServerSideOffer(
                        appName,
                        model.offerId ?: "",
                        model.provider ?: "",
                        true,
                    ) { offerModel ->
                        startOfferFromModel(offerModel)
                    }
                } else {
                    referralViewModel?.getStartOffer(appName, true) { offerModel ->
                        startOfferFromModel(offerModel)
                    }
                }
            } catch (_: Exception) {
                // This catch covers only exceptions thrown while starting the request. Problems
                // with the returned link are handled inside startOfferFromModel.
                builderRef.setOfferStartedProvider { false }
                pendingOffer = null
                OfferDialogAlertHelper
                    .newInstance()
                    .setDescription(
                        "Something went wrong! Could not open this offer at the moment. Please, restart the application and try again! If the issue still occurs, contact us.",
                    ).setCancelableDialog(false)
                    .setListeners(
                        object : ActionCallback {
                            // Left empty, so the non-cancelable alert only informs the user and
                            // triggers no follow-up action.
                            override fun onButtonClick(data: String) {
                            }
                        },
                    ).show(builderRef.activity)
            }
        } else if (appName != null && !model.link.isNullOrEmpty()) {
            // With a direct link, the activity starts here without a server round trip.
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(model.link))

                // Both branches set offerStarted to true before starting an activity. If either
                // start throws, the catch resets the flag, clears pendingOffer and shows the
                // alert.
                if (intent.resolveActivity(builderRef.activity.packageManager) == null) {
                    builderRef.setOfferStartedProvider { true }
                    builderRef.activity.startActivity(Intent.createChooser(intent, "Choose an option"))
                } else {
                    builderRef.setOfferStartedProvider { true }
                    // Assigning flags replaces any flags already on the intent with
                    // FLAG_ACTIVITY_NEW_TASK alone.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    builderRef.activity.startActivity(intent)
                }
            } catch (_: Exception) {
                builderRef.setOfferStartedProvider { false }
                pendingOffer = null
                OfferDialogAlertHelper
                    .newInstance()
                    .setDescription(
                        "Something went wrong! Could not open this offer at the moment. Please, restart the application and try again! If the issue still occurs, contact us.",
                    ).setCancelableDialog(false)
                    .setListeners(
                        object : ActionCallback {
                            override fun onButtonClick(data: String) {
                            }
                        },
                    ).show(builderRef.activity)
            }
        }
    }

    /**
     * Returns null without showing anything when no info is stored or its promoteAppDialog list is
     * null or empty.
     */
    fun showPromotionalDialog(
        fragmentActivity: FragmentActivity,
        onSuccess: (() -> Unit)?,
        callback: () -> Unit,
    ): DialogFragment? {
        val info = offerWallInfo ?: return null
        val promoteDialog = info.promoteAppDialog
        if (promoteDialog.isNullOrEmpty()) return null

        // Example: a list of size 1 shows the single dialog, where only dismissal reaches the
        // caller through onSuccess. A size of 2 or more shows the multiple dialog.
        return if (offerWallInfo?.promoteAppDialog?.size == 1) {
            showDialog(
                OfferDialogPromotionalOfferSingle
                    .newInstance()
                    .setListeners(
                        object : ActionCallback {
                            override fun onButtonClick(data: String) {
                            }

                            override fun onDismissCallback() {
                                super.onDismissCallback()
                                onSuccess?.invoke()
                            }
                        },
                    ),
                fragmentActivity,
                getDialogFragmentManager(fragmentActivity),
            )
        } else {
            showDialog(
                OfferDialogPromotionalOfferMultiple
                    .newInstance()
                    .setListeners(
                        object : ActionCallback {
                            override fun onButtonClick(data: String) {
                                // In the multiple dialog, callback runs both for a REDIRECT button
                                // click and for a successful onRedirectToLib.
                                if (data == OfferBaseDialog.REDIRECT) {
                                    callback.invoke()
                                }
                            }

                            override fun onDismissCallback() {
                                super.onDismissCallback()
                                onSuccess?.invoke()
                            }

                            override fun onRedirectToLib(isSuccess: Boolean) {
                                super.onRedirectToLib(isSuccess)
                                if (isSuccess) {
                                    callback.invoke()
                                }
                            }
                        },
                    ),
                fragmentActivity,
                getDialogFragmentManager(fragmentActivity),
            )
        }
    }

    /**
     * A null model returns without touching offerStarted or pendingOffer.
     */
    private fun startOfferFromModel(offerModel: OfferStartOffersModel?) {
        if (offerModel == null) return

        val builderRef = builder
        if (builderRef == null) {
            // The builder can be gone by the time the server replies, for example after the
            // activity is destroyed. That case reports INIT_ERROR and drops the pending offer.
            reportInitError(OfferErrorType.INIT_ERROR)
            pendingOffer = null
            return
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(offerModel.link))

            if (intent.resolveActivity(builderRef.activity.packageManager) == null) {
                builderRef.setOfferStartedProvider { true }
                builderRef.activity.startActivity(Intent.createChooser(intent, "Choose an option"))
            } else {
                builderRef.setOfferStartedProvider { true }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                builderRef.activity.startActivity(intent)
            }
        } catch (_: Exception) {
            builderRef.setOfferStartedProvider { false }
            pendingOffer = null
            OfferDialogAlertHelper
                .newInstance()
                .setDescription(
                    "Something went wrong! Could not open this offer at the moment. Please, restart the application and try again! If the issue still occurs, contact us.",
                ).setCancelableDialog(false)
                .setListeners(
                    object : ActionCallback {
                        override fun onButtonClick(data: String) {
                        }
                    },
                ).show(builderRef.activity)
        }
    }

    /**
     * The listener is empty, so clicks and dismissal in this dialog reach no caller.
     */
    fun showOfferOnFocusSingleDialog(fragmentActivity: FragmentActivity): DialogFragment =
        showDialog(
            OfferDialogOfferOnFocusSingle
                .newInstance()
                .setListeners(
                    object : ActionCallback {
                        override fun onButtonClick(data: String) {
                        }
                    },
                ),
            fragmentActivity,
            getDialogFragmentManager(fragmentActivity),
        )

    /**
     * onSuccess runs on dismissal. callback runs on a REDIRECT click or a successful redirect to
     * the library.
     */
    fun showOfferOnFocusMultipleDialog(
        fragmentActivity: FragmentActivity,
        onSuccess: (() -> Unit)?,
        callback: () -> Unit,
    ): DialogFragment =
        showDialog(
            OfferDialogOfferOnFocusMultiple
                .newInstance()
                .setListeners(
                    object : ActionCallback {
                        override fun onButtonClick(data: String) {
                            if (data == OfferBaseDialog.REDIRECT) {
                                callback.invoke()
                            }
                        }

                        override fun onDismissCallback() {
                            super.onDismissCallback()
                            onSuccess?.invoke()
                        }

                        override fun onRedirectToLib(isSuccess: Boolean) {
                            super.onRedirectToLib(isSuccess)
                            if (isSuccess) {
                                callback.invoke()
                            }
                        }
                    },
                ),
            fragmentActivity,
            getDialogFragmentManager(fragmentActivity),
        )

    /**
     * Any button click calls callback(false) whatever its data. Only a successful onRedirectToLib
     * calls callback(true).
     */
    fun showSurveyDialog(
        fragmentActivity: FragmentActivity,
        onSuccess: (() -> Unit)?,
        callback: (Boolean) -> Unit,
    ): DialogFragment =
        showDialog(
            OfferDialogSurveyOfferwallMultiple
                .newInstance()
                .setListeners(
                    object : ActionCallback {
                        override fun onButtonClick(data: String) {
                            callback.invoke(false)
                        }

                        override fun onDismissCallback() {
                            super.onDismissCallback()
                            onSuccess?.invoke()
                        }

                        override fun onRedirectToLib(isSuccess: Boolean) {
                            super.onRedirectToLib(isSuccess)
                            if (isSuccess) {
                                callback.invoke(true)
                            }
                        }
                    },
                ),
            fragmentActivity,
            getDialogFragmentManager(fragmentActivity),
        )

    /**
     * Requires stored info; without it, onFailure gets a fixed message and no dialog is shown.
     */
    fun showOffer(
        fragmentActivity: FragmentActivity,
        onSuccess: (() -> Unit)? = null,
        onFailure: (String) -> Unit,
    ) {
        if (getOfferWallInfo() != null) {
            val info = getOfferWallInfo()

            Log.e(
                "WTF",
                "${info?.offerOnFocus?.size} <----<<",
            )

            // With showDialogWithBenefits set, the single dialog is shown and onSuccess is never
            // invoked. Otherwise a redirect in the multiple dialog notifies rewardListener with
            // true.
            if (info?.showDialogWithBenefits == true) {
                showOfferOnFocusSingleDialog(fragmentActivity)
            } else {
                showOfferOnFocusMultipleDialog(
                    fragmentActivity,
                    onSuccess = {
                        onSuccess?.invoke()
                    },
                    callback = {
                        rewardListener?.onOfferRedirect(true)
                    },
                )
            }
        } else {
            onFailure.invoke("Offers are currently not available")
        }
    }
}
