/*
 * Checks RealStreamParser against a local JDK HttpServer, where one endpoint streams two
 * server-sent events and another answers 500 with no body. Each test goes through parse, which
 * posts a fixed JSON body, collects every onMessage chunk, and waits on a latch that only onError
 * releases. The test then checks the chunks, the end cause and the bodies the server recorded.
 */
package com.zenlefen.kb_common.network

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class RealStreamParserTest {
    private lateinit var server: HttpServer
    private val requestBodies = mutableListOf<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and url reads it back from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/chat/streamChatV2") { exchange ->
            requestBodies += exchange.requestBody.readBytes().decodeToString()
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            // A length of 0 makes the JDK server send a chunked body of any size, so the two
            // events can be written one at a time, with the flush between them.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use {
                it.write("data: {\"code\":0,\"result\":{\"content\":\"He\"}}\n\n".toByteArray())
                it.flush()
                it.write("data: {\"code\":0,\"result\":{\"content\":\"llo\"}}\n\n".toByteArray())
            }
        }
        server.createContext("/broken") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun parse(path: String): Pair<List<String>, Throwable?> {
        val chunks = mutableListOf<String>()
        var end: Throwable? = null
        val done = CountDownLatch(1)
        RealStreamParser(OkHttpClient()).parseStream(url(path), "{\"textMsg\":\"hi\"}", onMessage = { chunks += it }, onError = {
            end = it
            done.countDown()
        })
        // The wait gives up after ten seconds whether or not onError ran, and returns whatever has
        // been collected by then.
        done.await(10, TimeUnit.SECONDS)
        return chunks to end
    }

    @Test
    fun eachEventIsOneChunkAndTheStreamEndsWithoutError() {
        val (chunks, end) = parse("/v1/chat/streamChatV2")

        // Each event's payload, without its "data: " prefix, arrives as one chunk, in the order
        // the server wrote them.
        assertEquals(listOf("{\"code\":0,\"result\":{\"content\":\"He\"}}", "{\"code\":0,\"result\":{\"content\":\"llo\"}}"), chunks)
        assertNull(end)
        // The server saw exactly one request, and its body is the JSON that parse sent.
        assertEquals(listOf("{\"textMsg\":\"hi\"}"), requestBodies)
    }

    @Test
    fun aFailedResponseEndsTheStreamWithAnError() {
        val (chunks, end) = parse("/broken")

        assertEquals(emptyList<String>(), chunks)
        assertNotNull(end)
    }
}
