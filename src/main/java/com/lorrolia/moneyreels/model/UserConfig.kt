/*
 * Holds one optional setting: the interstitial period, in milliseconds.
 */
package com.lorrolia.moneyreels.model

class UserConfig(val interstitialTimePeriodInMillis: Int? = null)
