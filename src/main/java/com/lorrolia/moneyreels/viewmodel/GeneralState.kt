/*
 * Shared view states: loading on or off for a named type, an error message, or success carrying
 * any data.
 */
package com.lorrolia.moneyreels.viewmodel

import com.lorrolia.moneyreels.common.ViewState

sealed class GeneralState : ViewState {
    data class GeneralLoadingState(val isLoading: Boolean, val type: String) : GeneralState()
    data class ErrorState(val errorMessage: String) : GeneralState()
    data class GeneralSuccessState(val data: Any) : GeneralState()
}
