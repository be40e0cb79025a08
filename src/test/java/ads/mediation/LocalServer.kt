/*
 * Runs a JDK HttpServer on a free loopback port for tests. It queues each request's path,
 * lower-cased headers and body, and answers with the status, body and headers that reply returns
 * for that path. reply is a var, so a test can change the answer between requests. next() takes
 * requests in arrival order and waits up to five seconds for one.
 */
package ads.mediation

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A local HTTP endpoint that records each request and answers with [reply]. */
class LocalServer(var reply: (path: String) -> Triple<Int, String, Map<String, String>> = { Triple(200, "{}", emptyMap()) }) {
    class Hit(val path: String, val headers: Map<String, List<String>>, val body: String)

    val hits = LinkedBlockingQueue<Hit>()
    // Port 0 lets the system pick a free port; url() reads the chosen port back from
    // server.address.
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        /**
         * Header names are lower-cased when recorded, so tests look them up in lowercase whatever
         * case the client sent.
         */
        createContext("/") { ex ->
            hits.add(Hit(ex.requestURI.path, ex.requestHeaders.mapKeys { it.key.lowercase() }, ex.requestBody.readBytes().decodeToString()))
            val (status, body, headers) = reply(ex.requestURI.path)
            headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            val bytes = body.toByteArray()
            // A length of -1 tells the JDK server there is no body, for example for an empty 204
            // reply. Otherwise the exact byte count is declared before writing.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
            ex.close()
        }
        start()
    }

    fun url(path: String) = "http://localhost:${server.address.port}$path"
    fun next(): Hit = hits.poll(5, TimeUnit.SECONDS) ?: error("no request arrived")
    fun stop() = server.stop(0)
}
