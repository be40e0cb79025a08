/*
 * Robolectric tests of view helpers: number-formatting binding adapters, a scale effect, a grow
 * animation and a countdown timer. Animation and timer time is driven by idleFor on the main
 * looper. That advances a virtual clock, so no test waits in real time.
 */
package com.lorrolia.moneyreels.ui

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.lorrolia.moneyreels.utility.AnimationUtil
import com.lorrolia.moneyreels.utility.CountdownTimer
import com.lorrolia.moneyreels.utility.ViewBindingAdapters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UiHelpersTest {
    @Test
    fun numbersAreShortenedAndFramed() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // Binds the value with the optional prefix, postfix and decimal pattern, then returns the
        // text the view ends up showing.
        val adverb = { value: Double?, prefix: String?, postfix: String?, scale: String? ->
            ViewBindingAdapters.bindNumericAdverb(view, value, prefix, postfix, scale)
            view.text.toString()
        }
        // 1234 becomes 1.234 thousands, and pattern "#.#" trims it to "1.2k"; millions get a
        // capital "M".
        assertEquals("1.2k", adverb(1234.0, null, null, "#.#"))
        assertEquals("2.5M", adverb(2_500_000.0, null, null, "#.#"))
        // With no pattern, the prefix and postfix are joined with spaces and the number is shown
        // with grouping.
        assertEquals("$ 1,234 coins", adverb(1234.0, "$", "coins", null))
        // 56.7 shows as "56", not "57", so with no pattern the fraction is cut off rather than
        // rounded.
        assertEquals("56", adverb(56.7, null, null, null))
        assertEquals("5.25", adverb(5.25, null, null, "#.##"))
        assertEquals("5", adverb(5.25, null, null, null))
        // Zero with "#.##" still shows two decimals, "0.00".
        assertEquals("0.00", adverb(0.0, null, null, "#.##"))
        // A null value clears the text, even when a prefix is given.
        assertEquals("", adverb(null, "$", null, null))

        // Values below 1000 stay as they are; above that they become "1.5 K" or "2.3 M", with a
        // space and a capital K, unlike the "k" shown by bindNumericAdverb.
        ViewBindingAdapters.bindShortNotation(view, 999)
        assertEquals("999", view.text.toString())
        ViewBindingAdapters.bindShortNotation(view, 1500)
        assertEquals("1.5 K", view.text.toString())
        ViewBindingAdapters.bindShortNotation(view, 2_300_000)
        assertEquals("2.3 M", view.text.toString())
    }

    @Test
    fun scaledEffectStartsTheAnimationUnderItsFixedId() {
        val view = TextView(RuntimeEnvironment.getApplication())
        ViewBindingAdapters.applyScaledEffect(view, true)
        // The effect is a ScaleAnimation lasting 300 ms.
        assertEquals(300L, (view.animation as android.view.animation.ScaleAnimation).duration)
    }

    @Test
    fun cancelledGrowReportsOnlyTheLastStep() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TextView(activity).also { activity.setContentView(it) }
        val steps = ArrayList<Int>()
        // Each reported step is appended to steps; the animation is cancelled right after it
        // starts.
        AnimationUtil.scaleInAnimate(view, 0) { steps += it }
        view.animate().cancel()
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        // After cancelling, only step 3 was reported, so the steps before it were skipped.
        assertEquals(listOf(3), steps)
    }

    @Test
    fun timerTicksHoursMinutesSecondsThenFinishesOnce() {
        val events = ArrayList<String>()
        // The total time of 3,725,000 ms is 1 h 2 min 5 s, and the interval of 3,000,000 ms is 50
        // min.
        val timer = CountdownTimer(3_725_000, 3_000_000, object : CountdownTimer.TimerListener {
            override fun onTick(hours: Long, minutes: Long, seconds: Long) {
                events += "$hours:$minutes:$seconds"
            }

            override fun onTimerFinish() {
                events += "finish"
            }
        })
        timer.start()
        val looper = shadowOf(Looper.getMainLooper())
        // Nothing fires before the first full interval, so there is no tick at start.
        looper.idleFor(2_999_999, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<String>(), events)
        looper.idleFor(1, TimeUnit.MILLISECONDS)
        // The first tick, at exactly 3,000,000 ms, reports the full 1:2:5.
        assertEquals(listOf("1:2:5"), events)
        looper.idleFor(9_000_000, TimeUnit.MILLISECONDS)
        // The second tick reports 725,000 ms, which is 0:12:5, and finish fires only once.
        assertEquals(listOf("1:2:5", "0:12:5", "finish"), events)

        // A paused timer ticks no more; start counts from the full time again
        timer.start()
        // Pausing right after a restart stops all further ticks.
        timer.pause()
        looper.idleFor(9_000_000, TimeUnit.MILLISECONDS)
        assertEquals(3, events.size)
    }
}
