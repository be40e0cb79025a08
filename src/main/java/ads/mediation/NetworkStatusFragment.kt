/*
 * Builds a test-suite list screen that checks one network's integration and lists its instance
 * placements, in sections stacked by a CombinedAdapter. onViewCreated fetches or creates the
 * shared NetworkInstancesModel, then setupSections builds the adapters and status rows, then
 * bindNetworkState fills the instance adapters and picks which sections appear. This order is
 * required because each step reads lateinit fields or the model's controller set by the step
 * before. Model and controller changes reach the screen through two Observers, and EventBus
 * messages become toasts while the fragment is started. onDestroyView detaches the observers and,
 * on final removal, deactivates placements and releases the model's registrations.
 */
package ads.mediation

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.NonNull

import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.SdkInstanceProvider
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.NetworkAdapterWrapper

import java.util.Collections
import java.util.Observable
import java.util.Observer

/**
 * Test suite screen for one network, named by the NETWORK_NAME argument. Its NetworkInstancesModel is
 * kept in NetworkInstancesModel.REGISTRY, so it outlives view recreation and is dropped only when the
 * fragment is removed or the activity finishes.
 */
class NetworkStatusFragment : Fragment() {
    /** List adapters for the network, bidding and custom integration instance rows */
    lateinit var integrationAdapter: StatusRowAdapter
    lateinit var biddingAdapter: StatusRowAdapter
    lateinit var customAdapter: StatusRowAdapter
    /** The [ListView] containing the network info/status */
    lateinit var listView: ListView

    /** The section adapters of the list (Status, Network Instances, Bidding, Custom Integration) */
    lateinit var statusSection: SectionAdapter
    lateinit var instancesSection: SectionAdapter
    lateinit var biddingSection: SectionAdapter
    lateinit var customSection: SectionAdapter

    /** The Adapter for the list containing status info */
    lateinit var statusAdapter: NetworkStatusAdapter
    /**
     * Stays null unless the network supports test mode. setupSections creates it together with
     * testModeSection, and bindNetworkState adds that section only when this field is set.
     */
    var testModeAdapter: TestModeAdapter? = null
    var testModeSection: SectionAdapter? = null

    lateinit var concatAdapter: CombinedAdapter

    /**
     * Shared with NetworkInstancesModel.REGISTRY under the network name. It is set in
     * onViewCreated before setupSections, which reads its controller, and cleared only on final
     * teardown in onDestroyView.
     */
    var statusHolder: NetworkInstancesModel? = null

    /** Handler to process Event Bus messages */
    val messageHandler = Handler.Callback { message -> handleMessage(message) }

    /**
     * Both observers are added in onViewCreated and removed in onDestroyView, so the model, which
     * outlives the view, is detached from a destroyed view's adapters.
     */
    val stateObserver = Observer { observable, _ -> onStateChanged(observable) }
    val statusObserver = Observer { observable, _ -> onStatusChanged(observable) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! makes a layout without these views fail here with a NullPointerException.
        view.findViewById<View>(R.id.TestSuite_Network_BackImageButton)!!
            .setOnClickListener { onBackClicked(it) }
        view.findViewById<View>(R.id.TestSuite_Network_CloseImageButton)!!
            .setOnClickListener { onCloseClicked(it) }
        listView = view.findViewById(R.id.TestSuite_Network_StatusInfoList)

        // The network name argument is mandatory; a missing value throws here, before any model
        // lookup.
        val networkName = arguments.getString("NETWORK_NAME")!!

        // Reusing the registered model keeps its placements and its EventBus registrations across
        // view recreation, instead of registering a second callback.
        statusHolder = NetworkInstancesModel.REGISTRY[networkName]

        if (statusHolder == null) {
            statusHolder = NetworkInstancesModel()

            val adaptersRegistry = SdkInstanceProvider.instance.networkStatuses()
            val status = adaptersRegistry.forName(networkName)

            // An unknown network name or a missing adapter stops view creation with
            // IllegalArgumentException. By then an empty model has been created but not yet
            // registered.
            val ref = status?.network ?: throw IllegalArgumentException(
                "Unable to obtain network status for $networkName")
            val networkAdapter = SdkInstanceProvider.instance.adapterPool()
                .getAdapter(ref.canonicalName, false) ?: throw IllegalArgumentException(
                "Unable to get an adapter for " + ref.canonicalName)
            val sdkConfiguration = SdkInstanceProvider.component.mediationConfig().sdkConfiguration
            val adapterWrapper = NetworkAdapterWrapper(networkAdapter, sdkConfiguration)
            statusHolder!!.adapter = adapterWrapper

            statusHolder!!.also {
                it.placementId = networkName
                it.controller = NetworkStateObservable(
                    adapterWrapper, adaptersRegistry.forName(networkName))
                // The model's callback is registered for bus codes 33, 34 and 35 once per model.
                // onDestroyView unregisters the same three codes on final removal.
                EventBus.registerReceiver(33, it.callback)
                EventBus.registerReceiver(34, it.callback)
                EventBus.registerReceiver(35, it.callback)
            }

            // The model is registered only after setup succeeds, so a later recreation of the view
            // finds a complete model.
            NetworkInstancesModel.REGISTRY[networkName] = statusHolder!!
        }

        // Must run before bindNetworkState, which writes to the adapters and sections that
        // setupSections creates.
        setupSections(view)

        /* This will bind the NetworkState to the View*/
        bindNetworkState(statusHolder!!)

        // Seeds the test mode row from the controller's current state; later changes arrive
        // through stateObserver. Example: enabled, not updating and available gives Pair(true,
        // false), and while an update is running it becomes Pair(true, true).
        val stateObservable = statusHolder!!.controller
        val testMode = testModeAdapter
        if (testMode != null) {
            testMode.state = Pair(
                stateObservable.testModeEnabled,
                stateObservable.testModeUpdating || !stateObservable.testModeAvailable
            )
            testMode.notifyDataSetChanged()
        }

        // Observers are added after the first bind, so any notification only re-runs
        // bindNetworkState or refreshes the test mode row on a list that already exists.
        statusHolder!!.addObserver(statusObserver)
        statusHolder!!.controller.addObserver(stateObserver)

        // Just bind the adapters
        listView.adapter = concatAdapter

        // Report that the network screen was shown
        val status =
            SdkInstanceProvider.instance.networkStatuses().forName(networkName)
        // The screen-shown report is skipped silently when the status lookup returns null.
        if (status != null) {
            SdkInstanceProvider.component.analyticsReporter().reportTestSuiteNetworkScreenShown(
                status.network.canonicalName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fb_fragment_network_status, container, false)
    }


    override fun onStart() {
        super.onStart()
        // Codes 9, 10 and 11 are received only between onStart and onStop, so their toasts appear
        // only while the fragment is started.
        EventBus.registerReceiver(9, messageHandler)
        EventBus.registerReceiver(10, messageHandler)
        EventBus.registerReceiver(11, messageHandler)
    }

    override fun onStop() {
        // Unregisters the same handler instance from the same three codes before the base onStop
        // runs.
        EventBus.unregisterReceiver(9, messageHandler)
        EventBus.unregisterReceiver(10, messageHandler)
        EventBus.unregisterReceiver(11, messageHandler)
        super.onStop()
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Runs on every view destruction, because the model stays in the registry and would
        // otherwise keep notifying observers bound to the old views.
        statusHolder!!.deleteObserver(statusObserver)
        statusHolder!!.controller.deleteObserver(stateObserver)

        // Full teardown happens only when the fragment is being removed or the activity is
        // finishing. Otherwise the model stays registered for the next onViewCreated.
        if (isRemoving || activity.isFinishing) {
            // Deactivates each placement bound to a row in the three instance adapters. Only
            // binders in the maps created by the latest bindNetworkState are reached.
            for (binder in integrationAdapter.itemBinders.values) {
                if (binder is PlacementAdapterItem) {
                    binder.placement.setActive(false)
                }
            }

            for (binder in biddingAdapter.itemBinders.values) {
                if (binder is PlacementAdapterItem) {
                    binder.placement.setActive(false)
                }
            }

            for (binder in customAdapter.itemBinders.values) {
                if (binder is PlacementAdapterItem) {
                    binder.placement.setActive(false)
                }
            }

            val holder = statusHolder ?: return
            // Removing the entry makes the next opening of this network build a fresh model and
            // register its callbacks again.
            NetworkInstancesModel.REGISTRY.remove(holder.placementId)

            // Releases the three bus receivers added when the model was created, plus code 8 for
            // the controller's eventCallback.
            EventBus.unregisterReceiver(33, holder.callback)
            EventBus.unregisterReceiver(34, holder.callback)
            EventBus.unregisterReceiver(35, holder.callback)
            EventBus.unregisterReceiver(8, holder.controller.eventCallback)

            val context = SdkInstanceProvider.component.contextReference().applicationContext
            // The placements listener is detached only when an application context is available.
            if (context != null) {
                SdkInstanceProvider.instance.placementsHandler()
                    .removePlacementsListener(holder.adapter.placementsListener)
            }

            statusHolder = null
        }
    }

    /**
     * Binds the model's placements to their adapters and rebuilds the list's sections.
     */
    fun bindNetworkState(@NonNull model: NetworkInstancesModel) {
        // Each bind replaces the placement lists and starts with empty binder maps, so all rows
        // are rebound from scratch for the current model state.
        customAdapter.placements = model.customInstances
        customAdapter.itemBinders = HashMap()
        customAdapter.notifyDataSetChanged()

        integrationAdapter.placements = model.networkInstances
        integrationAdapter.itemBinders = HashMap()
        integrationAdapter.notifyDataSetChanged()

        biddingAdapter.placements = model.biddingInstances
        biddingAdapter.itemBinders = HashMap()
        biddingAdapter.notifyDataSetChanged()

        // Section order is fixed: status, test mode, custom, network instances, bidding. Instance
        // sections with no placements are left out. Example: no test mode, no custom placements,
        // two network instances and no bidding gives [status, instances].
        val adapterList = ArrayList<Adapter>()

        adapterList.add(statusSection)

        // testModeSection is assigned in the same branch of setupSections as testModeAdapter.
        if (testModeAdapter != null) {
            adapterList.add(testModeSection!!)
        }

        if (customAdapter.placements.size > 0) {
            adapterList.add(customSection)
        }

        if (integrationAdapter.placements.size > 0) {
            adapterList.add(instancesSection)
        }

        if (biddingAdapter.placements.size > 0) {
            adapterList.add(biddingSection)
        }

        // A new CombinedAdapter is built on every bind and attached to the ListView, instead of
        // changing the one the list already holds.
        concatAdapter = CombinedAdapter().also { it.setAdapters(adapterList) }
        listView.adapter = concatAdapter
    }

    /** Goes back to the previous screen */
    private fun onBackClicked(view: View) {
        activity.fragmentManager.popBackStack()
    }

    /** Closes the test suite */
    private fun onCloseClicked(view: View) {
        // Once the activity is finishing, onDestroyView takes the full teardown path.
        activity.finish()
    }

    private fun onStateChanged(observable: Observable) {
        val network = observable as NetworkStateObservable
        // Ignored when the network has no test mode row. Otherwise it recomputes the same pair as
        // onViewCreated.
        val adapter = testModeAdapter ?: return

        adapter.state = Pair(network.testModeEnabled, network.testModeUpdating || !network.testModeAvailable)
        adapter.notifyDataSetChanged()
    }

    private fun onStatusChanged(observable: Observable) {
        // The observable is the model itself, so every model notification re-runs the whole
        // section rebuild.
        bindNetworkState(observable as NetworkInstancesModel)
    }

    private fun handleMessage(message: Message): Boolean {
        // Returns true only for codes 9, 10 and 11; any other code returns false, meaning the
        // message was not handled here.
        when (message.what) {
            9 -> {
                // Code 9 carries a label and a FetchFailure, shown as e.g. "label: <failure
                // message>".
                @Suppress("UNCHECKED_CAST")
                val result = message.obj as Pair<String, FetchFailure>

                val failure = result.second
                // makeText supplies only the duration. The same text is set again on the inflated
                // custom view, which replaces the default toast view.
                Toast.makeText(activity, result.first + ": " + failure.message,
                    Toast.LENGTH_LONG).apply {
                    val view =
                        LayoutInflater.from(activity).inflate(R.layout.fb_error_toast, null)
                    view.findViewById<TextView>(android.R.id.message).text =
                        result.first + ": " + failure.message
                    this.view = view
                }.show()
            }
            // Code 10 carries any object, turned into text by concatenation. For example, "X"
            // gives "X: No ad available", shown on the message layout instead of the error layout.
            10 -> Toast.makeText(activity, "" + message.obj + ": No ad available", Toast.LENGTH_LONG).apply {
                val view = LayoutInflater.from(activity).inflate(R.layout.fb_message_toast, null)
                view.findViewById<TextView>(android.R.id.message).text =
                    "" + message.obj + ": No ad available"
                this.view = view
            }.show()
            11 -> {
                // Code 11 carries two strings, joined with ": " and shown on the error layout.
                @Suppress("UNCHECKED_CAST")
                val messageObj = message.obj as Pair<String, String>
                Toast.makeText(activity, messageObj.first + ": " + messageObj.second,
                    Toast.LENGTH_LONG).apply {
                    val view =
                        LayoutInflater.from(activity).inflate(R.layout.fb_error_toast, null)
                    view.findViewById<TextView>(android.R.id.message).text =
                        messageObj.first + ": " + messageObj.second
                    this.view = view
                }.show()
            }
            else -> return false
        }

        return true
    }

    fun createHeaderRow(@NonNull inflater: LayoutInflater,
                        data: String, @LayoutRes rowResource: Int,
                        @NonNull headerTitle: String): ListView.FixedViewInfo {
        // Builds a non-selectable fixed row tagged with the data string. rowResource must inflate
        // to a TextView, or the cast below throws; footers are built here too.
        val fixedViewInfo = listView.FixedViewInfo()
        fixedViewInfo.data = data
        fixedViewInfo.isSelectable = false
        fixedViewInfo.view = inflater.inflate(rowResource, listView, false).apply {
            (this as TextView).text = headerTitle
        }
        return fixedViewInfo
    }


    fun setupSections(@NonNull view: View) {
        val inflater = LayoutInflater.from(view.context)

        val thisInstance = SdkInstanceProvider.instance
        val adaptersRegistry = thisInstance.networkStatuses()

        // Looks up the status again from the same argument; its fields decide which rows and
        // enabled flags are built below.
        val status = adaptersRegistry.forName(arguments.getString("NETWORK_NAME"))

        view.findViewById<TextView>(R.id.TestSuite_Network_TitleLabel).text = status.displayName

        val statusItems = buildStatusItems(status)
        // A single failed status row disables every instance adapter built below.
        val integrationsComplete = allChecksPassed(statusItems)

        statusAdapter = NetworkStatusAdapter(inflater, statusItems)
        statusSection = SectionAdapter(
            ArrayList(
                Collections.singleton(
                    createHeaderRow(
                        inflater,
                        "Status",
                        R.layout.fb_row_section_header,
                        resources.getString(R.string.fb_ts_network_integration_status_header)
                    )
                )
            ),
            statusAdapter
        )

        // Reads statusHolder, so onViewCreated must set the model before calling this method.
        if (status.supportsTestMode) {
            val controller = statusHolder!!.controller
            // Row toggles go straight to the controller, and its notifications come back through
            // stateObserver.
            testModeAdapter = TestModeAdapter(
                inflater,
                controller::onTestModeToggled, controller.testModeAvailable
            )
            testModeSection = SectionAdapter(
                ArrayList(
                    Collections.singleton(
                        createHeaderRow(
                            inflater,
                            "Test Mode",
                            R.layout.fb_row_section_header,
                            resources.getString(
                                R.string.fb_ts_network_test_mode_header
                            )
                        )
                    )
                ),
                testModeAdapter
            )
        }

        integrationAdapter = StatusRowAdapter(inflater)
        // Network instance rows need only passing checks, while bidding and custom rows also need
        // the matching network support flag.
        integrationAdapter.enabled = integrationsComplete
        integrationAdapter.notifyDataSetChanged()

        val networkName = status.nameResId
        instancesSection = SectionAdapter(
            ArrayList(
                Collections.singleton(
                    createHeaderRow(
                        LayoutInflater.from(activity),
                        "Network Instances",
                        R.layout.fb_row_section_header,
                        resources.getString(
                            R.string.fb_ts_network_mediation_placements_header,
                            resources.getString(networkName)
                        )
                    )
                )
            ),
            integrationAdapter
        )

        biddingAdapter = StatusRowAdapter(inflater)
        // Example: if the checks pass but supportsBidding is false, the bidding rows stay disabled
        // and the footer below is added.
        biddingAdapter.enabled = integrationsComplete && status.supportsBidding
        biddingAdapter.notifyDataSetChanged()

        // The footer explaining missing bidding support is added only when the network lacks it;
        // networks with bidding get no footer row.
        val footerRows: java.util.ArrayList<ListView.FixedViewInfo> = if (status.supportsBidding) {
            ArrayList()
        } else {
            ArrayList(
                Collections.singleton(
                    createHeaderRow(
                        LayoutInflater.from(activity),
                        "Bidding is not supported yet on this version of FairBid",
                        R.layout.fb_row_section_footer,
                        resources.getString(R.string.fb_ts_network_biding_not_supported)
                    )
                )
            )
        }
        biddingSection = SectionAdapter(
            ArrayList(
                Collections.singleton(
                    createHeaderRow(
                        LayoutInflater.from(activity),
                        "Programmatic Network Instances",
                        R.layout.fb_row_section_header,
                        resources.getString(
                            R.string.fb_ts_network_bidding_placements_header,
                            resources.getString(status.nameResId)
                        )
                    )
                )
            ), footerRows,
            biddingAdapter
        )

        customAdapter = StatusRowAdapter(inflater)
        customAdapter.enabled = integrationsComplete && status.customIntegration
        customAdapter.notifyDataSetChanged()
        customSection = SectionAdapter(
            ArrayList(
                Collections.singleton(
                    createHeaderRow(
                        LayoutInflater.from(activity),
                        "Custom Integration Instances",
                        R.layout.fb_row_section_header,
                        resources.getString(
                            R.string.fb_ts_network_non_traditional_placements_header,
                            resources.getString(status.nameResId)
                        )
                    )
                )
            ),
            customAdapter
        )

        // The adapter is still starting, so the status and enabled flags are rebuilt on the main
        // thread once the start finishes.
        if (integrationsComplete && !status.adapterStarted.isDone) {
            // If a check has already failed, no listener is added, so the status rows keep their
            // first result.
            status.adapterStarted.addListener(java.lang.Runnable { updateStatus(status) }, UiThreadExecutorService)
        }

        // Starts with only the status section; bindNetworkState replaces this adapter right after,
        // in onViewCreated.
        concatAdapter = CombinedAdapter()
        concatAdapter.setAdapters(Collections.singletonList<android.widget.Adapter>(statusSection))
    }

    /** Maps the NetworkStatus info to status item to be used within the NetworkStatusAdapter's list */
    fun buildStatusItems(status: NetworkStatusInfo): ArrayList<ItemLayout> {
        // Holds at most six rows. Custom integrations skip the credentials and adapter start rows,
        // so they get four.
        val statusItems = ArrayList<ItemLayout>(6)

        /* Add the "Network Configuration status" to the list*/
        statusItems.add(
            when {
                // Exactly one configuration row is added, and configured takes priority over the
                // missing Google configuration case.
                status.configured -> {
                    ItemLayout(
                        3,
                        R.string.fb_ts_network_configuration_ok,
                        R.drawable.fb_ic_configured_success,
                        1
                    )
                }
                status.missingGoogleConfiguration -> {
                    // ADMOB gets its own message; every other network in this branch gets the
                    // other missing configuration message.
                    val message = if (status.network == Network.ADMOB) {
                        R.string.fb_ts_mediation_network_status_only_admob_missing_configuration
                    } else {
                        R.string.fb_ts_mediation_network_status_only_gam_missing_configuration
                    }

                    ItemLayout(
                        R.string.fb_ts_network_configuration_failed,
                        R.drawable.fb_ic_configured_failure,
                        message
                    )
                }
                else -> {
                    ItemLayout(
                        3,
                        R.string.fb_ts_network_configuration_failed,
                        R.drawable.fb_ic_configured_failure,
                        3
                    )
                }
            }
        )

        /* Add the status for the "SDK Integration" */
        statusItems.add(
            if (status.sdkIntegrated) {
                // A version of "?" turns the detail flag off for both SDK rows.
                val version = status.sdkVersion()

                /* If the installed version is below the minimum version,
                 * show that we have a problem (Failure) */
                if (status.isBelowMinimumVersion() == TriState.TRUE) {
                    // The detail text names both the installed version and status.minimumVersion.
                    ItemLayout(
                        5,
                        R.string.fb_ts_network_sdk_integrated,
                        R.drawable.fb_ic_sdk_integrated_failure,
                        3,
                        !version.equals("?"),
                        resources.getString(
                            R.string.fb_ts_mediation_network_status_below_minimum_version,
                            version,
                            status.minimumVersion
                        )
                    )
                } else {
                    /* No min version prop or compliant installed version, mark as Success. */
                    ItemLayout(
                        5,
                        R.string.fb_ts_network_sdk_integrated,
                        R.drawable.fb_ic_sdk_integrated_success,
                        1,
                        !version.equals("?"),
                        version
                    )
                }
            } else {

                /* Explain why the SDK is not integrated, if a reason is known */
                if (status.integrationFailureReason != null) {
                    // Any reason other than the two mapped ones falls back to the unspecified
                    // message.
                    val errorMessage = when (status.integrationFailureReason) {
                        IntegrationFailureReason.CLEAR_TEXT_PERMITTED_IS_FALSE -> {
                            getString(R.string.fb_ts_mediation_network_status_clear_text_traffic_permitted_false)
                        }
                        IntegrationFailureReason.MINIMUM_OS_REQUIREMENTS_NOT_MET -> {
                            getString(R.string.fb_ts_mediation_network_status_minimum_os_requirements_not_met)
                        }
                        else -> {
                            getString(R.string.fb_ts_mediation_network_status_reason_not_specified)
                        }
                    }

                    ItemLayout(
                        5,
                        R.string.fb_ts_network_sdk_not_integrated,
                        R.drawable.fb_ic_sdk_integrated_failure,
                        3,
                        true,
                        errorMessage
                    )
                } else {
                    // Without a known reason, the row carries no detail text.
                    ItemLayout(
                        5,
                        R.string.fb_ts_network_sdk_not_integrated,
                        R.drawable.fb_ic_sdk_integrated_failure,
                        3
                    )
                }
            }
        )

        if (!status.customIntegration) {
            /* Add the status for the "Credentials" validation */
            statusItems.add(
                if (status.hasCredentials) {
                    // Joins credentials with ",\n", so ["a", "b"] gives "a,\nb". An empty list
                    // leaves the detail flag false.
                    val credentials = StringBuilder()
                    for (credential in status.credentials) {
                        if (credentials.isNotEmpty()) {
                            credentials.append(",\n")
                        }
                        credentials.append(credential)
                    }

                    ItemLayout(
                        4,
                        R.string.fb_ts_network_credentials_found,
                        R.drawable.fb_ic_credentials_success,
                        1,
                        credentials.isNotEmpty(),
                        credentials.toString()
                    )
                } else {
                    /* No credentials configured */
                    ItemLayout(
                        4,
                        R.string.fb_ts_network_credentials_not_found,
                        R.drawable.fb_ic_credentials_failure,
                        3
                    )
                }
            )
        }

        /* Add the status for the "Activities" validation */
        statusItems.add(
            if (status.missingActivities.isEmpty()) {
                ItemLayout(
                    2,
                    R.string.fb_ts_network_all_activities_present,
                    R.drawable.fb_ic_activities_success,
                    1
                )
            } else {
                // Any missing activity gives level 3, which makes allChecksPassed return false.
                ItemLayout(
                    2,
                    R.string.fb_ts_network_missing_activities,
                    R.drawable.fb_ic_activities_failure,
                    3
                )
            }
        )

        /* Add the status for the "Network Permissions" validation */
        statusItems.add(
            if (!status.hasMissingPermissions()) {
                ItemLayout(
                    1,
                    R.string.fb_ts_network_all_permissions_present,
                    R.drawable.fb_ic_permissions_success,
                    1
                )
            } else {
                // Missing permissions use level 2, which allChecksPassed does not treat as a
                // failure, so instance rows stay enabled.
                ItemLayout(
                    1,
                    R.string.fb_ts_network_missing_permissions,
                    R.drawable.fb_ic_permissions_failure,
                    2
                )
            }
        )

        if (!status.customIntegration) {
            /* Add the status for the network adapter start */
            statusItems.add(
                if (status.adapterStarted.isDone) {
                    // get() is reached only after isDone, so it returns without waiting.
                    try {
                        val successful = status.adapterStarted.get()
                        if (successful) {
                            ItemLayout(
                                6,
                                R.string.fb_ts_network_adapter_started,
                                R.drawable.fb_ic_network_started,
                                1
                            )
                        } else {
                            ItemLayout(
                                6,
                                R.string.fb_ts_network_adapter_failed_to_start,
                                R.drawable.fb_ic_network_failed_to_start,
                                3
                            )
                        }
                    } catch (e: Exception) {
                        // Uses the AdapterException reason description when that is the cause,
                        // otherwise the exception message, and an empty string when that message
                        // is null.
                        var errorMessage = e.message
                        if (e.cause is AdapterException) {
                            errorMessage = (e.cause as AdapterException).reason.description
                        }

                        ItemLayout(
                            6,
                            R.string.fb_ts_network_adapter_failed_to_start,
                            R.drawable.fb_ic_network_failed_to_start,
                            3,
                            true,
                            errorMessage ?: ""
                        )
                    }
                } else {
                    // A pending start is shown at level 1, so it does not fail allChecksPassed.
                    // updateStatus replaces this row once the start completes.
                    ItemLayout(
                        6,
                        R.string.fb_ts_network_adapter_not_started_yet,
                        R.drawable.fb_ic_network_started,
                        1
                    )
                }
            )
        }

        return statusItems
    }

    private fun updateStatus(status: NetworkStatusInfo) {
        // Runs on UiThreadExecutorService after the adapter start completes, and applies the same
        // enabled rules as setupSections to the fresh rows.
        val items = buildStatusItems(status)
        statusAdapter.items = items
        statusAdapter.notifyDataSetChanged()

        val checksPassed = allChecksPassed(items)
        integrationAdapter.enabled = checksPassed
        integrationAdapter.notifyDataSetChanged()

        biddingAdapter.enabled = checksPassed && status.supportsBidding
        biddingAdapter.notifyDataSetChanged()

        customAdapter.enabled = checksPassed && status.customIntegration
        customAdapter.notifyDataSetChanged()
    }

    companion object {

        /** Checks that no item of the list reports a failure */
        @JvmStatic
        fun allChecksPassed(networkStatusItems: ArrayList<ItemLayout>): Boolean {
            // Only level 3 fails. For example, levels [1, 2, 1] pass, [1, 3] fail, and an empty
            // list passes.
            for (item in networkStatusItems) {
                if (item.level == 3) {
                    return false
                }
            }
            return true
        }
    }
}
