package com.lorrolia.moneyreels.network.encrypt

/** The backend's clock, read from the last response, and the time the last task completed. */
object TimeStampManager {
    /**
     * The backend time is in epoch milliseconds, as ApiClient sets it. It stays null until a
     * response carries a Date header.
     */
    private var backendTimeStamp: Long? = null
    private var completedTimeStamp: Long? = null

    fun getBackendTimeStamp(): Long? = backendTimeStamp

    fun setBackendTimeStamp(time: Long?) {
        backendTimeStamp = time
    }

    fun getCompletedTimeStamp(): Long? = completedTimeStamp

    fun setCompletedTimeStamp(time: Long?) {
        completedTimeStamp = time
    }
}
