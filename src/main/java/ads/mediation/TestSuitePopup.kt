/*
 * Decides whether to offer the Test Suite in a dialog and reacts to the user's choice.
 * showPopupIfNeeded reads the SDK's mediation analysis and the app id to find issues. It shows the
 * dialog only if the config enables it, an issue exists, the stored "was_displayed" flag is unset
 * and the helper allows it. The companion's button handler then opens the Test Suite, dismisses
 * forever or just closes. It also unregisters eventReceiver from the EventBus. openTestSuite can
 * also be called directly and checks the manifest and SDK start state before launching the
 * activity.
 */
package ads.mediation

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.widget.Toast
import com.fyber.SdkStatus
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.SdkInstanceProvider
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import kotlin.properties.Delegates

class TestSuitePopup(val appInfo: AppInfo) {
    var onOpenedChanged: ((Boolean) -> Unit)? = null
    var eventReceiver: Handler.Callback? = null

    /**
     * Delegates.observable calls onOpenedChanged after every assignment, even one that repeats the
     * current value; the initial false triggers no call.
     */
    private var testSuiteOpenedState: Boolean by Delegates.observable(false) { _, _, newValue ->
        onOpenedChanged?.invoke(newValue)
    }

    fun showPopupIfNeeded(activity: Activity, mediationConfig: MediationConfig) {
        val sdkConfiguration = SdkInstanceProvider.get()
        // With no mediation analysis nothing can be counted, so the method logs and returns
        // without showing anything.
        val mediationAnalysis = sdkConfiguration.getMediationAnalysis() ?: run {
            Logger.warn("TestSuiteUtils - unable to show the popup dialog: mediation analysis is null")
            return
        }
        val mediationIssuesCount = MediationIssueCounter.countIssues(mediationAnalysis)
        val hasNoAppId = SdkStatus.getAppId().isNullOrEmpty()
        // A missing or empty app id counts as an issue even when the mediation issue count is
        // zero.
        val issuesDetected = mediationIssuesCount > 0 || hasNoAppId
        val tsStore = TestSuiteStore(activity.applicationContext, appInfo)

        val onClickListener = DialogInterface.OnClickListener { di, button ->
            onPopupButtonClick(this, activity, tsStore, di, button)
        }
        // All four checks must pass. Once the "was_displayed" preference is true, the popup stays
        // suppressed whatever issues exist.
        val shouldShowPopup = mediationConfig.isTestSuitePopupEnabled &&
                issuesDetected &&
                !tsStore.preferences.getBoolean("was_displayed", false) &&
                TestSuitePopupHelper.canShow(activity)

        if (shouldShowPopup) {
            // The message holds the app id warning first, then the mediation summary; either part
            // may be absent. At least one is present, because issuesDetected is required to show
            // the dialog.
            var messageBuilder = ""
            if (hasNoAppId) {
                messageBuilder += "${activity.getString(R.string.fb_ts_plugin_issues_found)}\n\n"
            }
            if (mediationIssuesCount > 0) {
                // The format string gets the counted issues and the total size of the analysis
                // issue list, for example 2 and 5.
                messageBuilder += activity.getString(
                    R.string.fb_ts_popup_summary_mediation_issues_found,
                    mediationIssuesCount,
                    mediationAnalysis.issues.size
                )
            }

            val builder = AlertDialog.Builder(activity)
                .setTitle(R.string.fb_ts_popup_title)
                .setMessage(messageBuilder)
                .setPositiveButton(R.string.fb_ts_popup_button_test_suite, onClickListener)
                .setNeutralButton(R.string.fb_ts_popup_button_dismiss_forever, onClickListener)
                .setNegativeButton(R.string.fb_ts_popup_button_dismiss, onClickListener)

            // The dialog is built here but shown through runOnUiThread on the activity's UI
            // thread.
            activity.runOnUiThread {
                showDialog(builder)
            }
        }
    }

    internal fun showDialog(builder: AlertDialog.Builder) {
        builder.show()
    }

    companion object {
        @JvmStatic
        fun openTestSuite(activity: Activity, openingMethod: OpeningMethod) {
            // Checks run in order: a missing TestSuiteActivity declaration only logs an error; an
            // unstarted SDK logs and shows a toast; otherwise the activity starts.
            if (!Utils.activityExistsInPackage(activity, TestSuiteActivity::class.java)) {
                Logger.error("You need to add the test activity manifest to your AndroidManifest.xml: <activity android:name=\"com.fairBid.sdk.ads.MediationTestActivity\" />")
            } else if (!SdkStatus.isStarted()) {
                Logger.warn("You need to start the SDK before presenting the Test Suite")
                activity.runOnUiThread { showNotStartedToast(activity) }
            } else {
                val intent = Intent(activity, TestSuiteActivity::class.java)
                // The opening method's value travels as the "opening_method" intent extra.
                intent.putExtra("opening_method", openingMethod.value)
                activity.startActivity(intent)
            }
        }

        fun showNotStartedToast(activity: Activity) {
            Toast.makeText(
                activity,
                "You need to start the SDK before presenting the Test Suite",
                Toast.LENGTH_LONG
            ).show()
        }

        private fun onPopupButtonClick(
            testSuitePopup: TestSuitePopup,
            activity: Activity,
            tsStore: TestSuiteStore,
            dialogInterface: DialogInterface,
            button: Int
        ) {
            // Positive opens the Test Suite marked as opened from the popup, neutral stores the
            // dismiss-forever choice, and negative takes neither action.
            when (button) {
                DialogInterface.BUTTON_POSITIVE -> openTestSuite(activity, OpeningMethod.POPUP)
                DialogInterface.BUTTON_NEUTRAL -> tsStore.dismissForever()
            }

            // Every button, including negative, closes the dialog and removes the event receiver
            // if one is set.
            dialogInterface.dismiss()
            testSuitePopup.eventReceiver?.let {
                EventBus.unregisterReceiver(1, it)
            }
        }
    }
}
