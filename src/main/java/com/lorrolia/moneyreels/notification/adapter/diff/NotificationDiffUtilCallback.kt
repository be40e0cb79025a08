/*
 * Tells the paging adapter how to diff notifications: items with the same id are the same row, and
 * a row is redrawn only when the objects are not equal.
 */
package com.lorrolia.moneyreels.notification.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.lorrolia.moneyreels.model.Notification

class NotificationDiffUtilCallback : DiffUtil.ItemCallback<Notification>() {

    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem == newItem
    }
}
