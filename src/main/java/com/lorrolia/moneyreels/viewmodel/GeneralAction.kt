/*
 * Actions for GeneralViewModel; SendFeedback carries the feedback request's parameter map.
 */
package com.lorrolia.moneyreels.viewmodel

import com.lorrolia.moneyreels.common.ViewIntent

// action
sealed class GeneralAction : ViewIntent {
    data class SendFeedback(val params: MutableMap<String, Any?>) : GeneralAction()
}
