/*
 * Runs a single countdown whose end is published through a StateFlow as a request to show an ad.
 * The timer is built lazily on first use and reports back to this same object. restartTimer
 * (re)starts it, reloads the configured period and clears the ad flag. onTimerFinish raises the
 * flag. Ticks are only logged.
 */
package unnamed

import android.util.Log
import com.lorrolia.moneyreels.utility.CountdownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import session.SessionManager

object AfkTimerManager : CountdownTimer.TimerListener {

    data class AfkUiState(
        val isTimerEnabled: Boolean,
        val currentMillisecond: Long,
        val needToTriggerAd: Boolean
    )

    private fun defaultState(): AfkUiState = AfkUiState(
        isTimerEnabled = false,
        currentMillisecond = 0,
        needToTriggerAd = false
    )

    private val state = MutableStateFlow(value = defaultState())

    private val timer: CountdownTimer by lazy {
        /**
         * The period is read only once, when timer is first touched; a missing config or period
         * falls back to 60 * 1000 = 60000 ms.
         */
        val intervalMS = SessionManager.getUserConfig()?.interstitialTimePeriodInMillis?.toLong() ?: (60 * 1000L)
        CountdownTimer(intervalMS, 1000, this@AfkTimerManager)
    }

    private fun applyConfiguredInterval() {
        val intervalMS = SessionManager.getUserConfig()?.interstitialTimePeriodInMillis?.toLong() ?: (60 * 1000L)
        timer.setRemainingMillis(intervalMS)
    }

    fun restartTimer() {
        // A running timer is paused; each start is reloaded with the configured period.
        if (timer.isRunning()) {
            timer.pause()
        }
        timer.start()
        // The period is read again on every restart, so a config change made after the lazy timer
        // was built still takes effect here.
        applyConfiguredInterval()
        state.update { it.copy(isTimerEnabled = true, currentMillisecond = 0,
            needToTriggerAd = false) }
    }

    /**
     * Only the timer is cancelled; the state flow keeps its last values, including a raised
     * needToTriggerAd.
     */
    fun resetTimer() {
        timer.cancel()
    }

    fun getState(): StateFlow<AfkUiState> = state

    override fun onTick(hours: Long, minutes: Long, seconds: Long) {
        Log.e("TImerUpdates", "$minutes ${seconds}")
    }

    /**
     * needToTriggerAd stays true until the next restartTimer clears it.
     */
    override fun onTimerFinish() {
        state.update {
            it.copy(
                isTimerEnabled = true,
                currentMillisecond = 0,
                needToTriggerAd = true
            )
        }
    }
}
