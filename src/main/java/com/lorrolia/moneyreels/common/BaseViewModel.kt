package com.lorrolia.moneyreels.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

abstract class BaseViewModel<I : ViewIntent, S : ViewState> : ViewModel() {
    protected val mState = MutableLiveData<S>()
    val state: LiveData<S> get() = mState
    private val jobs = HashMap<String, Job>()

    fun dispatchIntent(intent: I) = handleAction(intent)

    abstract fun handleAction(action: I)

    /** Keeps one running job per name: a new one cancels the previous job of that name. */
    fun addNewJob(name: String, job: Job) {
        // put returns the previous job of that name, which is cancelled unless the same job was
        // added again. Finished jobs stay in the map until replaced.
        jobs.put(name, job)?.takeIf { it != job }?.cancel()
    }
}
