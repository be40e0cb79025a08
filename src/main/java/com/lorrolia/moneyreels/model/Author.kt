/*
 * An author's id and follow flag, observable for data binding.
 */
package com.lorrolia.moneyreels.model

import androidx.databinding.BaseObservable

class Author(val authorUniqueId: String? = null, var isFollowed: Boolean = false) : BaseObservable()
