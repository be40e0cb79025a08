/*
 * Saves itself in onCreate so that getInstance works across the process. Calling it before that
 * throws.
 */
package com.lorrolia.moneyreels.common

import android.app.Application

class Controller : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: Controller

        @JvmStatic
        fun getInstance(): Controller = instance
    }
}
