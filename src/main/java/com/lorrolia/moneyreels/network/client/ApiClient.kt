/*
 * Hands out Retrofit services that share one OkHttp client and a Gson converter. The client's
 * interceptor copies each response's Date header into TimeStampManager.
 */
package com.lorrolia.moneyreels.network.client

import com.lorrolia.moneyreels.R
import com.lorrolia.moneyreels.common.Controller
import com.lorrolia.moneyreels.network.encrypt.TimeStampManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit services of the backend. Its address is the system property `moneyreels.baseUrl`, else R.string.base_url. */
object ApiClient {
    private var retrofit: Retrofit? = null

    /**
     * A response without a parsable Date header leaves the stored backend time as it was.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request()).also { response ->
            response.headers.getDate("Date")?.let { TimeStampManager.setBackendTimeStamp(it.time) }
        }
    }.build()

    @Synchronized
    fun <T> create(service: Class<T>): T {
        val url = System.getProperty("moneyreels.baseUrl") ?: Controller.getInstance().getString(R.string.base_url)
        // The cached Retrofit is reused only while its base URL equals the current one, so
        // changing the property rebuilds it on the next call.
        val current = retrofit?.takeIf { it.baseUrl().toString() == url }
            ?: Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        retrofit = current
        return current.create(service)
    }
}
