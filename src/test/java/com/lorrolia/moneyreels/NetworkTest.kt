/*
 * Checks the app's network layer against a local backend. A feedback request is stored by the
 * server and answered with code 200. ResponseHandler turns failures into messages: an HTTP error
 * gives the server's own message, and an unreachable server gives the app's missing-network
 * string.
 */
package com.lorrolia.moneyreels

import backend.StandInBackend
import com.lorrolia.moneyreels.network.client.ResponseHandler
import com.lorrolia.moneyreels.network.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private lateinit var server: StandInBackend

    /**
     * Retrofit interface for a path the backend does not serve, used only to provoke an HTTP
     * error.
     */
    interface Unknown {
        @POST("nothingHere")
        suspend fun call(): Any
    }

    @Before
    fun start() {
        server = StandInBackend.start(0)
        System.setProperty("moneyreels.baseUrl", server.baseUrl())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun feedbackReachesTheServerWhichKeepsIt() = runBlocking {
        val answer = UserRepository.sendFeedback(mutableMapOf("message" to "Nice", "userId" to "u-1"), Dispatchers.IO).first()
        assertEquals(200, answer?.code)
        assertEquals("Nice", server.collection("feedback")[0].asJsonObject["message"].asString)
    }

    @Test
    fun failedCallsGiveTheServersMessageOrTheNetworkError() = runBlocking {
        val http = runCatching { com.lorrolia.moneyreels.network.client.ApiClient.create(Unknown::class.java).call() }
        assertEquals("Unknown endpoint /nothingHere", ResponseHandler.handleErrorResponse(http.exceptionOrNull()!!))
        // Stopping the server first makes the next call fail at the connection rather than with an
        // HTTP status.
        server.stop()
        val down = runCatching { UserRepository.sendFeedback(mutableMapOf(), Dispatchers.IO).first() }
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.error_message_missing_network),
            ResponseHandler.handleErrorResponse(down.exceptionOrNull()!!))
    }
}
