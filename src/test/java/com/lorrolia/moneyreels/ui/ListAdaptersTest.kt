/*
 * Robolectric tests of three RecyclerView adapters, each shown in a real RecyclerView inside a
 * bare AppCompatActivity so that rows are laid out and bound. Every adapter gets the same
 * recording listener, which stores each click as an action type and data pair in clicks. The tests
 * then compare that list, along with the bound row views, against the expected values.
 */
package com.lorrolia.moneyreels.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.feed.ui.adapter.SearchAuthorAdapter
import com.lorrolia.moneyreels.feed.ui.adapter.SearchVideoAdapter
import com.lorrolia.moneyreels.model.Author
import com.lorrolia.moneyreels.model.FollowResult
import com.lorrolia.moneyreels.model.MediaObject
import com.lorrolia.moneyreels.model.Notification
import com.lorrolia.moneyreels.notification.adapter.NotificationAdapter
import listener.ItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private val clicks = ArrayList<Pair<Int?, Any?>>()

    /**
     * Generic so that one helper serves each adapter's item type; the view and position it
     * receives are ignored.
     */
    private fun <T> listener() = object : ItemClickListener<T> {
        override fun onItemClick(view: View?, position: Int?, actionType: Int?, data: T?) {
            clicks += actionType to data
        }
    }

    /**
     * Built when the instance is constructed, so each test gets its own created, started and
     * resumed activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Draining the looper after setContentView lets the layout pass bind the visible rows before
     * any are looked up.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView = RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity)
        it.adapter = adapter
        activity.setContentView(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! fails if the position has no laid-out view holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun authorRowsReportOpenAndFollowAndRefreshTheFollowInPlace() {
        val ann = Author("ann")
        val bob = Author("bob")
        val adapter = SearchAuthorAdapter(arrayListOf(ann, bob), listener())
        val list = show(adapter)
        list.row(0).findViewById<View>(R.id.layoutMain).performClick()
        list.row(1).findViewById<View>(R.id.tvFollow).performClick()
        // The adapter reports a tap on the row body with action type 1 and a tap on the follow
        // button with action type 6.
        assertEquals(listOf(1 to ann, 6 to bob), clicks)

        // A different Author object with the same name still updates bob in place, so the adapter
        // matches the author by value, not by identity.
        adapter.updateFollow(FollowResult(Author("bob"), true))
        val follow = { row: Int -> list.row(row).findViewById<TextView>(R.id.tvFollow) }
        assertTrue(bob.isFollowed)
        assertEquals(activity.getString(R.string.following), follow(1).text.toString())
        // A followed row also switches to its selected style, not only its text.
        assertTrue(follow(1).isSelected)
        assertFalse(ann.isFollowed)
        assertEquals(activity.getString(R.string.follow), follow(0).text.toString())

        // A missing flag counts as not followed
        adapter.updateFollow(FollowResult(Author("bob"), null))
        assertEquals(activity.getString(R.string.follow), follow(1).text.toString())
    }

    @Test
    fun videoTilesShowTheirVideoAndReportATap() {
        val video = MediaObject("v1", description = "Morning run")
        val list = show(SearchVideoAdapter(arrayListOf(video), listener()))
        // Each tile's root view is the TextView itself.
        assertEquals("Morning run", (list.row(0) as TextView).text.toString())
        list.row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1 to video), clicks)
    }

    @Test
    fun notificationsLabelOnlyTheFirstRowOfEachDate() {
        // One day in milliseconds. The first two items fall on day 10, at one and two hours in,
        // and the third falls on day 12.
        val day = 86_400_000L
        val items = listOf(
            Notification("1", "Welcome", createdAt = 10 * day + 3_600_000),
            Notification("2", "Bonus", createdAt = 10 * day + 7_200_000),
            Notification("3", "Reward", createdAt = 12 * day + 3_600_000)
        )
        val adapter = NotificationAdapter(listener())
        val list = show(adapter)
        // Paging applies the data asynchronously, so the looper is drained before rows are read.
        adapter.submitData(activity.lifecycle, PagingData.from(items))
        shadowOf(Looper.getMainLooper()).idle()
        val label = { row: Int -> list.row(row).findViewById<TextView>(R.id.txtDateLabel) }
        // Rows 0 and 2 start a new date and show a label; row 1 shares row 0's date and hides its
        // label.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE), (0..2).map { label(it).visibility })
        assertEquals(items[2].getFormattedDate(label(2)), label(2).text.toString())
        assertEquals("Bonus", list.row(1).findViewById<TextView>(R.id.txtTitle).text.toString())

        list.row(2).performClick()
        assertEquals(listOf(1 to items[2]), clicks)

        // A row that is not bound (removed or detached) has no position: its click is ignored
        val unbound = adapter.onCreateViewHolder(list, 0)
        unbound.onClick(unbound.mBinding.root)
        assertEquals(listOf(1 to items[2]), clicks)
    }
}
