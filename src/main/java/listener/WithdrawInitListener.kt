/*
 * Reports either completion or a WithdrawError for an initialisation.
 */
package listener

import com.givvy.withdrawfunds.model.WithdrawError

interface WithdrawInitListener {
    fun onComplete()
    fun onError(errorType: WithdrawError)
}
