package com.lorrolia.moneyreels.model

import android.text.format.DateFormat
import android.widget.TextView
import java.util.Date

/**
 * Every field is optional. A missing createdAt gives a null date label.
 */
data class Notification(val id: String? = null, val title: String? = null, val message: String? = null, val createdAt: Long? = null) {
    /** The day of [createdAt] in the label view's locale format. */
    fun getFormattedDate(view: TextView): String? = createdAt?.let { DateFormat.getMediumDateFormat(view.context).format(Date(it)) }
}
