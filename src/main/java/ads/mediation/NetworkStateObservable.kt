package ads.mediation

import android.os.Handler
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.TestSuiteAdapter
import java.util.Observable

/**
 * Test-mode state of one network in the test suite. A toggle waits for the SDK's answer, bus message 8
 * with the (network, enabled) pair.
 */
class NetworkStateObservable(val adapter: TestSuiteAdapter, status: NetworkStatusInfo?) : Observable() {
    private val network = status?.network?.canonicalName
    /**
     * Test mode is available only when a status exists and reports support for it.
     */
    val testModeAvailable = status?.supportsTestMode == true
    var testModeEnabled = false
    var testModeUpdating = false

    val eventCallback = Handler.Callback { message ->
        val answer = message.obj as? Pair<*, *>
        if (answer?.first == network) {
            testModeEnabled = answer?.second == true
            testModeUpdating = false
            setChanged()
            notifyObservers()
        }
        // Returning false leaves the message unconsumed.
        false
    }

    init {
        EventBus.registerReceiver(8, eventCallback)
    }

    /**
     * Marks the row as updating and notifies before asking the adapter, so the UI shows the wait.
     * The answer on message 8 clears the flag.
     */
    fun onTestModeToggled(enabled: Boolean) {
        testModeUpdating = true
        setChanged()
        notifyObservers()
        adapter.networkAdapter.setTestMode(enabled)
    }
}
