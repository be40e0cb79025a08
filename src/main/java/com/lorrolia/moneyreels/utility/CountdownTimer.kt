/*
 * Counts down from totalMillis on the main thread: it reports the remaining time to the listener
 * as hours, minutes and seconds every intervalMillis, then calls onTimerFinish when the time
 * reaches zero. start() resets the count and posts the first tick one interval later. Each tick
 * reposts itself while running is true, and pause() or cancel() stop it by removing the pending
 * callback.
 */
package com.lorrolia.moneyreels.utility

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class CountdownTimer(
    private val totalMillis: Long,
    private val intervalMillis: Long,
    private var listener: TimerListener?
) {
    private var tickRunnable: Runnable? = null
    private var handler: Handler? = null

    /**
     * Drops by intervalMillis on each tick. start() resets it to totalMillis, and
     * setRemainingMillis overrides it for the next tick.
     */
    private var remainingMillis = totalMillis

    private var running = false
    /**
     * Set on the finishing tick so onTimerFinish fires once; any later tick with time left clears
     * it again.
     */
    private var finished = false

    init {
        init()
    }

    private fun init() {
        remainingMillis = totalMillis
        handler = Handler(Looper.getMainLooper())
        tickRunnable = Runnable { tick() }
    }

    private fun tick() {
        if (remainingMillis > 0) {
            finished = false

            val hours = TimeUnit.MILLISECONDS.toHours(remainingMillis)
            // Gives minutes within the current hour: for 3,725,000 ms, 62 total minutes minus 60
            // gives 2, and the seconds step below likewise gives 3,725 minus 3,720, so 5.
            val minutes =
                TimeUnit.MILLISECONDS.toMinutes(remainingMillis) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        remainingMillis
                    )
                )
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        remainingMillis
                    )
                )

            listener?.onTick(hours, minutes, seconds)

            // Values are reported before this subtraction. With 3000 ms total and a 1000 ms
            // interval, onTick shows 3, 2 and 1 seconds, and the fourth tick finishes.
            remainingMillis -= intervalMillis

            if (running) {
                scheduleTick()
            }
        } else {
            if (!finished) {
                finished = true
                running = false
                tickRunnable?.let {
                    handler?.removeCallbacks(it)
                }
                listener?.onTimerFinish()
            }
        }
    }

    private fun removeTickCallbacks() {
        tickRunnable?.let {
            handler?.removeCallbacks(it)
        }
    }

    private fun scheduleTick() {
        tickRunnable?.let {
            handler?.postDelayed(it, intervalMillis)
        }
    }

    fun cancel() {
        running = false
        removeTickCallbacks()
    }

    fun pause() {
        running = false
        removeTickCallbacks()
    }

    /**
     * Always restarts from totalMillis rather than resuming. Removing pending callbacks first
     * keeps two tick chains from running at once.
     */
    fun start() {
        removeTickCallbacks()
        running = true
        remainingMillis = totalMillis
        scheduleTick()
    }

    fun setRemainingMillis(remainingMillis: Long) {
        this.remainingMillis = remainingMillis
    }

    interface TimerListener {
        fun onTick(hours: Long, minutes: Long, seconds: Long)
        fun onTimerFinish()
    }

    fun isRunning(): Boolean {
        return running
    }
}
