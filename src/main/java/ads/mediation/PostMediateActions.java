/*
 * Parses a response's header map into a DebugHeaders value, then acts on it. Logging is enabled by
 * the debugLogging header or by verbose logging on the FairBid tag. A test-device id is registered
 * at most once per instance. The test suite is scheduled either from its header or from a verbose
 * log tag. Scheduling captures the foreground activity, waits on the scheduler, then hands the
 * opening to the executor, and atomic flags keep both actions one-shot across concurrent calls.
 * Exceptions during handling are logged and do not reach the caller.
 */
package ads.mediation;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reacts to the debug headers of a mediation response: enables debug logging,
 * configures an AdMob test device ID and schedules the test suite.
 */
public final class PostMediateActions {

    /**
     * Runs the test-suite opening after the scheduler fires.
     */
    public final ExecutorService executor;
    /**
     * Waits out the delay before the suite opens, counted in seconds.
     */
    public final ScheduledExecutorService scheduler;
    /**
     * Supplies the foreground activity captured at scheduling time.
     */
    public final ActivityProvider activityProvider;
    public final TestSuitePopup debugActions;

    // only try using it once
    public final AtomicBoolean debugScheduled = new AtomicBoolean(false);
    /**
     * Claimed by the first test-device id received, so later ids are ignored even when they
     * differ.
     */
    public final AtomicBoolean adMobHandled = new AtomicBoolean(false);

    /**
     * A ContextReference serves as the activity provider, and the executor types are stored as
     * their interfaces.
     */
    public PostMediateActions(
            final SdkExecutor executor,
            final ScheduledThreadPoolExecutor scheduledExecutorService,
            final ContextReference activityProvider,
            final TestSuitePopup debugActions) {
        this.executor = executor;
        this.scheduler = scheduledExecutorService;
        this.activityProvider = activityProvider;
        this.debugActions = debugActions;
    }

    /**
     * Opens the suite on the captured activity and records how it was opened.
     */
    private void showDebugScreen(final Activity activityHoldOut, final OpeningMethod openingMethod) {
        TestSuitePopup.openTestSuite(activityHoldOut, openingMethod);
    }

    // Hands the scheduled trigger over to the executor.
    private void dispatchDebugScreen(final Activity mark, final OpeningMethod openingMethod) {
        executor.execute(() -> showDebugScreen(mark, openingMethod));
    }

    /**
     * Does nothing when no activity is in the foreground.
     */
    public final void scheduleDebugScreen(final int delay, final OpeningMethod openingMethod) {
        Activity slowHandMark = activityProvider.getForegroundActivity();
        // The null check runs first, so the flag is claimed only when an activity exists and a
        // later call can still schedule. compareAndSet lets one caller in, so two responses
        // arriving together open the suite once.
        if (slowHandMark != null && this.debugScheduled.compareAndSet(false, true)) {
            // The activity is captured now, not when the timer fires, so the suite opens on the
            // activity that was in front when it was scheduled.
            Runnable postScheduleTrigger = () -> dispatchDebugScreen(slowHandMark, openingMethod);
            // For example, a delay of 5 runs the trigger about five seconds from now.
            scheduler.schedule(
                    postScheduleTrigger,
                    delay,
                    TimeUnit.SECONDS
            );
        }
    }

    public final void handleHeaders(final Map<String, List<String>> headers) {
        try {
            final DebugHeaders debugHeaders = DebugHeaders.parse(headers);
            // Either condition sets both the logger and the global debug flag. Nothing here turns
            // them off again.
            if (debugHeaders.debugLogging || Log.isLoggable("FairBid", Log.VERBOSE)) {
                Logger.setDebugLogging(true);
                DebugFlags.debugLoggingEnabled = true;
            }
            // Without an id, the flag stays unclaimed, so a later response can still register one.
            if (debugHeaders.adMobTestDeviceId != null) {
                if (adMobHandled.compareAndSet(false, true)) {
                    final String testDeviceId = debugHeaders.adMobTestDeviceId;
                    GAMAdapter.TestDevices.register(testDeviceId);
                }
            }
            // The header wins, and the log tag is checked only when it is absent. Both paths turn
            // a missing or negative delay into 5 seconds.
            if (debugHeaders.showDebugSuite) {
                // For example, a header value of 10 gives 10 seconds, an unparseable value leaves
                // -1 and becomes 5, and 0 schedules with no wait.
                final int delaySeconds = debugHeaders.suiteDelaySeconds >= 0
                        ? debugHeaders.suiteDelaySeconds : 5;
                scheduleDebugScreen(delaySeconds, OpeningMethod.DEBUG_HEADERS);
            } else if (Log.isLoggable("FairBidTestSuite", Log.VERBOSE)) {
                final int delaySeconds = debugHeaders.suiteDelaySeconds >= 0
                        ? debugHeaders.suiteDelaySeconds : 5;
                scheduleDebugScreen(delaySeconds, OpeningMethod.ADB_SETPROP);
            }
        } catch (final Exception e) {
            // Exceptions from parsing, registration or scheduling end here at debug level.
            Logger.debug("Exception in PostMediateActions", e);
        }
    }

    /**
     * Parsed debug switches. A suiteDelaySeconds of -1 means no usable delay was given.
     */
    public static final class DebugHeaders {

        /**
         * Shared result for a null or empty header map: both switches off, delay -1, and no device
         * id.
         */
        public static final DebugHeaders EMPTY = new DebugHeaders(false, false, -1, null);

        public final boolean debugLogging;
        public final boolean showDebugSuite;
        public final int suiteDelaySeconds;
        public final String adMobTestDeviceId;

        public DebugHeaders(
                boolean debugLogging,
                boolean showDebugSuite,
                int suiteDelaySeconds,
                String adMobTestDeviceId) {
            this.debugLogging = debugLogging;
            this.showDebugSuite = showDebugSuite;
            this.suiteDelaySeconds = suiteDelaySeconds;
            this.adMobTestDeviceId = adMobTestDeviceId;
        }

        public static DebugHeaders parse(final Map<String, List<String>> headers) {
            if (headers == null || headers.isEmpty()) {
                return DebugHeaders.EMPTY;
            }

            // The header's presence alone sets each flag, whatever its values.
            final boolean debugLogging = headers.containsKey("debugLogging");
            // The suite is requested even when the delay value below fails to parse.
            final boolean showDebugSuite = headers.containsKey("showMediationDebugSuiteDelay");
            int delay = -1;

            List<String> values;

            // Only the first value is parsed. For example, values 7 and 9 give 7.
            if ((values = headers.get("showMediationDebugSuiteDelay")) != null
                    && !values.isEmpty()) {
                try {
                    delay = Integer.parseInt(values.get(0));
                    Logger.debug("showMediationDebugSuiteDelay header found, " +
                            "delaying debug suite by " + delay + " seconds");
                } catch (final NumberFormatException e) {
                    // A non-integer value is logged with all of its values joined by ';', and
                    // delay stays -1.
                    Logger.debug("Invalid value for showMediationDebugSuiteDelay: " +
                            TextUtils.join(";", values));
                }
            }

            String admobTestDeviceId = null;
            // Only the first listed id is kept, and any others are dropped.
            if ((values = headers.get("admobTestDeviceIds")) != null
                    && !values.isEmpty()) {
                admobTestDeviceId = values.get(0);
                Logger.debug("admobTestDeviceIds header found, adding test devices id for " +
                        "AdMob - " + admobTestDeviceId);
            }

            return new DebugHeaders(
                    debugLogging,
                    showDebugSuite,
                    delay,
                    admobTestDeviceId
            );
        }
    }

}
