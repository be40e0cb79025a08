/*
 * Shows paged notifications as rows and shows a date label only on a row whose formatted date
 * differs from the row above it. The diff callback matches rows as pages change.
 * onCreateViewHolder inflates a row binding. onBindViewHolder sets the notification and reads the
 * item before it to decide whether the label is shown. Taps on a row's root go through the inner
 * ViewHolder to the optional listener, along with the item at the row's current position.
 */
package com.lorrolia.moneyreels.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorrolia.moneyreels.databinding.RowNotificationBinding
import com.lorrolia.moneyreels.model.Notification
import com.lorrolia.moneyreels.notification.adapter.diff.NotificationDiffUtilCallback
import listener.ItemClickListener

class NotificationAdapter(private val mListener: ItemClickListener<Notification>?) :
    PagingDataAdapter<Notification, NotificationAdapter.ViewHolder>(
        NotificationDiffUtilCallback()
    ) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mBinding.setNotification(getItem(position))

        // The first row has no row above it, so its date label is always shown.
        if (position == 0) {
            holder.mBinding.txtDateLabel.visibility = View.VISIBLE
        } else {
            // peek reads the earlier item without triggering a page load, unlike getItem. If both
            // items are not yet loaded, both dates are null and compare equal, so the label is
            // hidden.
            val previousDate =
                peek(position - 1)?.getFormattedDate(holder.mBinding.txtDateLabel)
            val currentDate =
                getItem(position)?.getFormattedDate(holder.mBinding.txtDateLabel)

            if (previousDate == currentDate)
                holder.mBinding.txtDateLabel.visibility = View.GONE
            else
                holder.mBinding.txtDateLabel.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves attaching the row to RecyclerView, which adds the row itself.
        val binding = RowNotificationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val mBinding: RowNotificationBinding) :
        RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            mBinding.root.setOnClickListener(this)
        }

        /**
         * Only the root is registered with this listener, so other views never reach the callback.
         * A row being removed or detached has no position and is ignored.
         */
        override fun onClick(view: View) {
            if (view == mBinding.root && bindingAdapterPosition != RecyclerView.NO_POSITION) mListener?.onItemClick(
                view,
                bindingAdapterPosition,
                1,
                getItem(bindingAdapterPosition)
            )
        }
    }

}
