/*
 * Sends the offer wall's backend requests through OfferWallRepository and turns each reply into a
 * nullable result for the caller. Every request shares a parameter map with the user id and
 * package name. Every reply goes through one listener shape, which switches the loading flag and
 * passes data on only when the code is 200. Fetched wall info is also handed to OfferWallLib and,
 * when not null, posted to offerWallInfo, which the wall fragment observes.
 */
package com.givvy.offerwall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.offerwall.OfferWallLib
import com.givvy.offerwall.model.OfferObjectBaseModel
import com.givvy.offerwall.model.OfferStartOffersModel
import com.givvy.offerwall.model.OfferWallInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ResponseListener
import repository.OfferWallRepository

/**
 * The wall's backend calls. New wall info is stored in OfferWallLib and posted to offerWallInfo.
 */
class OfferReferralFriendsViewModel : ViewModel() {
    val offerWallInfo = MutableLiveData<OfferWallInfoModel?>()
    val loading = MutableLiveData(false)

    private fun params(): HashMap<String, Any> =
        HashMap<String, Any>().apply {
            // A missing builder or user id is sent as an empty string rather than omitted.
            put("userId", OfferWallLib.getBuilder()?.getUserId() ?: "")
            put("packageName", OfferWallLib.getBuilder()?.packageName ?: "")
        }

    private fun <T> listener(showLoader: Boolean, onResult: (T?) -> Unit): ResponseListener<OfferObjectBaseModel<T>> {
        // loading.value requires the main thread, so these methods and the listener callbacks must
        // run there.
        if (showLoader) loading.value = true
        return object : ResponseListener<OfferObjectBaseModel<T>> {
            override fun onSuccess(response: OfferObjectBaseModel<T>) {
                // Cleared even when showLoader was false, which leaves it false.
                loading.value = false
                // A code of 200 passes the data on, which may itself be null, while any other
                // code, such as 500, gives null.
                onResult(if (response.code == 200) response.data else null)
            }

            override fun onError(message: String, responseErrorCode: Int, throwable: Throwable?) {
                loading.value = false
                // Errors also give null, so callers can't tell a failed request from an empty
                // reply.
                onResult(null)
            }
        }
    }

    fun getOfferWallInfo(showLoader: Boolean, onSuccess: (OfferWallInfoModel?) -> Unit) {
        viewModelScope.launch {
            OfferWallRepository.requestReferralInfo(params(), Dispatchers.IO, listener<OfferWallInfoModel>(showLoader) { info ->
                OfferWallLib.setOfferWallInfo(info)
                info?.let { offerWallInfo.value = it }
                onSuccess(info)
            })
        }
    }

    fun getStartOffer(appName: String, showLoader: Boolean, onResult: (OfferStartOffersModel?) -> Unit) {
        // params() builds a new map each call, so adding appName here changes no other request.
        val params = params().apply { put("appName", appName) }
        viewModelScope.launch {
            OfferWallRepository.requestStartOffer(params, Dispatchers.IO, listener(showLoader, onResult))
        }
    }

    fun getStartServerSideOffer(
        appName: String,
        offerId: String,
        provider: String,
        showLoader: Boolean,
        onResult: (OfferStartOffersModel?) -> Unit,
    ) {
        val params = params().apply {
            put("appName", appName)
            put("offerId", offerId)
            put("provider", provider)
        }
        viewModelScope.launch {
            // Uses the same endpoint as getStartOffer, with offerId and provider added to the
            // parameters.
            OfferWallRepository.requestStartOffer(params, Dispatchers.IO, listener(showLoader, onResult))
        }
    }
}
