/*
 * Drives the library's HTTP code against local servers. auction() sets LocalServer's reply to a
 * given status and body, runs an auction request on the shared executor pool and returns its
 * future. failure() extracts the exception that a failed future carries. The tests cover auction
 * status handling, cookies sent back on a second request to the same host, URLs without a scheme,
 * and the user-info post.
 */
package ads.mediation

import advertising.FetchedAd
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.user.UserInfo
import com.fyber.offerwall.InvalidResponseException
import com.fyber.offerwall.RequestFailedException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediationHttpTest {
    /**
     * JUnit creates one test instance per test, so each test gets its own server, and tearDown
     * stops it.
     */
    private val server = LocalServer()

    @After fun tearDown() = server.stop()

    private fun auction(status: Int, body: String): SettableFuture<AuctionRequestResponse> {
        // Every path gets the same status and body, plus an X-Test header used to check that
        // response headers are passed through.
        server.reply = { Triple(status, body, mapOf("X-Test" to "yes")) }
        val future = SettableFuture.create<AuctionRequestResponse>()
        HttpClient.createHttpConnectionBuilder(server.url("/auction"))
            .withResponseHandler(AuctionResponseHandler(future)).build().trigger(ExecutorPool.getInstance())
        return future
    }

    /**
     * Returns null when the future completes normally, otherwise the cause of the
     * ExecutionException. It waits at most five seconds, so a hang ends in a TimeoutException
     * rather than blocking the test.
     */
    private fun failure(future: SettableFuture<*>) =
        try { future.get(5, TimeUnit.SECONDS); null } catch (e: ExecutionException) { e.cause }

    @Test
    fun auctionResponseStatuses() {
        val ok = auction(200, """{"winner":"b"}""").get(5, TimeUnit.SECONDS)
        assertEquals(200, ok.statusCode)
        assertEquals("b", ok.response.getString("winner"))
        // Both casings are tried, so the check does not depend on the key case in the parsed
        // header map.
        assertEquals("yes", ok.headers["X-test"] ?: ok.headers["X-Test"])

        // A 204 with an empty body is expected to give an empty JSON object rather than an error.
        val noFill = auction(204, "").get(5, TimeUnit.SECONDS)
        assertEquals(204, noFill.statusCode)
        assertEquals(0, noFill.response.length())

        // A 500 is expected to fail as RequestFailedException, and a 200 whose body is not JSON as
        // InvalidResponseException.
        assertTrue(failure(auction(500, "{}")) is RequestFailedException)
        assertTrue(failure(auction(200, "not json")) is InvalidResponseException)
    }

    @Test
    fun cookiesGoBackToTheirHost() {
        // A raw server, since the JDK one changes the case of "Set-Cookie"
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // Accepts exactly two connections. For each, it reads the request head up to the blank
        // line, answers with Set-Cookie: session=abc and a two-byte body, and records the Cookie
        // line if there is one.
        val received = ExecutorPool.getInstance().submit(Callable {
            (1..2).map {
                socket.accept().use { c ->
                    val head = c.getInputStream().bufferedReader().lineSequence().takeWhile { it.isNotEmpty() }.toList()
                    c.getOutputStream().write("HTTP/1.1 200 OK\r\nSet-Cookie: session=abc\r\nContent-Length: 2\r\nConnection: close\r\n\r\nhi".toByteArray())
                    head.firstOrNull { it.startsWith("Cookie:", ignoreCase = true) }
                }
            }
        })
        val url = "http://localhost:${socket.localPort}/a"
        assertEquals("hi", HttpRequest(url).execute().responseBody)
        HttpRequest(url).execute()

        // The first request is expected to carry no cookie, and the second to send back the cookie
        // the first response set.
        assertEquals(listOf(null, "Cookie: session=abc"), received.get(5, TimeUnit.SECONDS))
        socket.close()

        // A URL without a scheme keeps its host
        assertEquals("example.com", HttpRequest("example.com/a").url.host)
    }

    @Test
    fun userInfoPostsDeviceAndUserIds() {
        UserInfo.setUserId("user-1")
        val task = AsyncFetchTask(ContextReference(), ContextReference(), FairBidStartOptions(), Callable { FetchedAd("ad-9") })
        UserInfoSender.sendUserInfo(server.url("/user"), ExecutorPool.getInstance(), task)

        // The posted JSON is expected to use the fetched ad's id as device_id and the id set on
        // UserInfo as publisher_supplied_user_id.
        val body = JSONObject(server.next().body)
        assertEquals("ad-9", body.getString("device_id"))
        assertEquals("user-1", body.getString("publisher_supplied_user_id"))
    }
}
