/*
 * Registers the launcher when the object is constructed, so it must be built while the caller can
 * still register, before it starts. The result is routed to the callback given at that point.
 */
package com.lorrolia.moneyreels.common

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/** An activity-result launcher whose result goes to the callback given at registration. */
class BetterActivityResult<I, O> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>,
    private val onResult: (O) -> Unit
) {
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { onResult(it) }

    @Suppress("UNCHECKED_CAST")
    fun launch(input: I?) = launcher.launch(input as I)

    companion object {
        fun <I, O> registerForActivityResult(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<I, O>,
            onResult: (O) -> Unit
        ): BetterActivityResult<I, O> = BetterActivityResult(caller, contract, onResult)
    }
}
