/*
 * Two kinds of withdrawal failure: network errors and server errors.
 */
package com.givvy.withdrawfunds.model

enum class WithdrawError { NETWORK_ERROR, SERVER_ERROR }
