/*
 * Sends feedback and ad-click reports for the session user. Feedback arrives as a GeneralAction
 * through handleAction. Its progress and outcome are posted to mState as GeneralState values.
 * userClickOnAd is called directly. Both requests run in viewModelScope on a shared IO context
 * with an exception handler, and each job is passed to addNewJob under a name.
 */
package com.lorrolia.moneyreels.viewmodel

import androidx.lifecycle.viewModelScope

import com.lorrolia.moneyreels.common.BaseViewModel
import com.lorrolia.moneyreels.model.User
import com.lorrolia.moneyreels.network.client.ResponseHandler
import com.lorrolia.moneyreels.network.repository.GeneralRepository
import com.lorrolia.moneyreels.network.repository.UserRepository

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import session.SessionManager

class GeneralViewModel: BaseViewModel<GeneralAction, GeneralState>() {
    /**
     * Any uncaught exception in a coroutine whose context includes this handler becomes an
     * ErrorState, with the text built by ResponseHandler.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mState.postValue(GeneralState.ErrorState(ResponseHandler.handleErrorResponse(exception)))
        }
    }

    private val dispatcher: CoroutineContext by lazy { Dispatchers.IO + exceptionHandler }

    private fun sendFeedback(params: MutableMap<String, Any?>): Unit {
        val user: User? = SessionManager.getUser()
        // A missing user or a null id becomes an empty string. The key is written into the
        // caller's own map, so that map keeps userId afterwards.
        val userId: Any = (if (user == null) null else user.id) ?: ""
        params["userId"] = userId
        val jobName: String = "sendMessageEstablished"
        // jobName is also the tag on both loading states, so observers can tell which request they
        // belong to.
        addNewJob(jobName, viewModelScope.launch {
            UserRepository.sendFeedback(params = params, dispatcher).onStart {
                // Loading is set true when collection starts. onCompletion sets it false after
                // success or failure alike. Errors without a message post nothing.
                mState.postValue(GeneralState.GeneralLoadingState(true, jobName))
            }.onCompletion {
                delay(1)
                mState.postValue(GeneralState.GeneralLoadingState(false, jobName))
            }.catch { error ->
                error.message?.let { mState.postValue(GeneralState.ErrorState(it)) }
            }.collect { result ->
                if (result != null && result.code == 200) {
                    // Success needs a non-null result with code 200. Any other non-null result
                    // posts its message as an error if it has one. A null result posts no state.
                    mState.postValue(GeneralState.GeneralSuccessState(result.data!!))
                } else if (result != null) {
                    result.message?.let { mState.postValue(GeneralState.ErrorState(it)) }
                }
            }
        })
    }

    fun userClickOnAd() {
        val params: MutableMap<String, Any?> = HashMap()
        val user: User? = SessionManager.getUser()
        // a missing user is sent as the text "null"
        val userId: Any? = if (user == null) null else user.id
        params["userId"] = userId.toString()
        params["packageName"] = "com.lorrolia.moneyreels"
        val jobName: String = "userClickOnAd"
        addNewJob(jobName, viewModelScope.launch {
            GeneralRepository.userClickOnAd(params = params, dispatcher).onStart {

            }.onCompletion {
                delay(1)
            }.catch { error ->

            }.collect { result ->
                if (result != null && result.code == 200) {

                } else if (result != null) {
                    result.message
                }
            }
        })
    }

    /**
     * SendFeedback is the only action, so feedback is the only request routed here.
     */
    override fun handleAction(action: GeneralAction) {
        when (action) {
            is GeneralAction.SendFeedback -> {
                sendFeedback(action.params)
            }
        }
    }
}
