/*
 * Validates strings. A null or empty email fails before Android's EMAIL_ADDRESS pattern, which
 * must match the whole input.
 */
package com.lorrolia.moneyreels.utility

import android.text.TextUtils
import android.util.Patterns

object ValidationUtil {

    fun isEmptyString(strField: String): Boolean {
        return strField.isEmpty()
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) {
            false
        } else {
            !TextUtils.isEmpty(target)
                    && Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }
}
