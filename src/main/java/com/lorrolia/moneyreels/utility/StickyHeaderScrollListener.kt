/*
 * Shows or hides a floating copy of a list header on each scroll, based on whether the adapter
 * item at index is on screen.
 */
package com.lorrolia.moneyreels.utility

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderScrollListener(private val position: Int, private val stickyHeaderView: RecyclerView, private val stickyView: View, private val index: Int) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Needs a LinearLayoutManager or a subclass; any other manager fails the cast, and a
        // missing one fails the !! below.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        updateStickyVisibility(position, stickyHeaderView, stickyView, dy)
        // Example: with visible range 2..8, index 8 and dy -5 shows the sticky view, while index 5
        // hides it. Any downward scroll hides it while the item is on screen, and it reappears
        // once the item leaves the range.
        if (firstVisibleItem <= index && index <= lastVisibleItem) {
            if (dy > 0) {
                stickyView.setGone()
            } else {
                if (index == lastVisibleItem) {
                    stickyView.setVisible()
                } else {
                    stickyView.setGone()
                }
            }
        } else stickyView.setVisible()
    }
}
