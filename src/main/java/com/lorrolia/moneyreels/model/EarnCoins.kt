/*
 * An empty model class; it declares no fields or methods.
 */
package com.lorrolia.moneyreels.model

class EarnCoins
