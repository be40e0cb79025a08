/*
 * Lets a ViewModelProvider build whatever the supplied lambda returns, ignoring the requested
 * class.
 */
package com.lorrolia.moneyreels.utility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val creator: () -> ViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        return creator.invoke() as T
    }
}
