/*
 * Tests SoftAPManager against a local ServerSocket acting as the camera. connectTo starts a thread
 * that reads back-to-back JSON requests and writes scripted reply chunks. It then initializes the
 * manager and waits for connectCallback, so tests start only once connected. Private helpers and
 * fields are reached through reflection. slowCamera fills the listen backlog so that new connects
 * stall until the test frees it. SoftAPManager holds shared state, so tearDown disconnects it and
 * closes whichever server the test opened.
 */
package com.pelnono.pepperpairingsdk.softap

import com.google.gson.JsonObject
import com.google.gson.JsonStreamParser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The rules the pairing jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class SoftAPManagerTest {
    /**
     * Holds the test's listening socket so tearDown can close it; the slow-camera tests also read
     * its port here.
     */
    private var server: ServerSocket? = null

    @After
    fun tearDown() {
        SoftAPManager.disconnect()
        server?.close()
    }

    /** A camera played by the test: writes the chunks [reply] gives for each request, 200 ms apart. */
    private fun connectTo(reply: (JsonObject) -> List<String>): List<JsonObject> {
        // Synchronized because the server thread appends while the test thread reads the list
        // afterwards.
        val requests = Collections.synchronizedList(mutableListOf<JsonObject>())
        // Port 0 picks a free port; backlog 1 and the loopback address keep the listener local.
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        server = socket
        thread(isDaemon = true) {
            socket.accept().use { connection ->
                val parser = JsonStreamParser(connection.getInputStream().reader())
                while (parser.hasNext()) {
                    val request = parser.next().asJsonObject
                    requests.add(request)
                    for (chunk in reply(request)) {
                        connection.getOutputStream().write(chunk.toByteArray())
                        connection.getOutputStream().flush()
                        // The 200 ms gap makes each chunk likely to arrive in its own read, which
                        // the split-reply test depends on.
                        Thread.sleep(200)
                    }
                }
            }
        }
        val connected = LinkedBlockingQueue<Any>()
        // The callback gets null on success, mapped here to "connected", and otherwise an error
        // whose message another test reads.
        SoftAPManager.connectCallback = { connected.put(it ?: "connected") }
        SoftAPManager.initialize("127.0.0.1", socket.localPort, 0)
        assertEquals("connected", connected.poll(10, TimeUnit.SECONDS))
        return requests
    }

    @Test
    fun successIsTheStringTrueOrTheBooleanTrue() {
        assertFalse(SoftAPManager.isInvalidResponse(JSONObject("""{"success":"true"}""")))
        assertTrue(SoftAPManager.isInvalidResponse(JSONObject("""{"success":"false"}""")))
        assertFalse(SoftAPManager.isInvalidResponse(JSONObject("""{"success":true}""")))
        assertTrue(SoftAPManager.isInvalidResponse(JSONObject("""{"success":false}""")))
    }

    @Test
    fun asciiShiftLeavesEmptyAndUnshiftedTextAlone() {
        // asciiShift is a private method of SharedManager, so it is looked up by its String and
        // int parameters and invoked on that object.
        val shift = SoftAPManager.SharedManager::class.java
            .getDeclaredMethod("asciiShift", String::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
        assertEquals("", shift.invoke(SoftAPManager.SharedManager, "", 3))
        assertEquals("HomeNet", shift.invoke(SoftAPManager.SharedManager, "HomeNet", 0))
        // Each character moves up by the shift: with 3, H becomes K, o becomes r, N becomes Q and
        // t becomes w. Empty text and a shift of 0 return the input unchanged.
        assertEquals("KrphQhw", shift.invoke(SoftAPManager.SharedManager, "HomeNet", 3))
    }

    @Test
    fun keyBytesInterleaveEncryptionKeyAndMacIdBackwards() {
        val fields = SoftAPManager::class.java
        // The key is 64 hex digits for the bytes 0 through 31, and the MAC text stands for the
        // bytes A0 through A5. Both are static fields, so they are set with a null receiver.
        fields.getDeclaredField("encryptionKey").apply { isAccessible = true }
            .set(null, (0 until 32).joinToString("") { "%02x".format(it) })
        fields.getDeclaredField("_macId").apply { isAccessible = true }.set(null, "A0A1A2A3A4A5")
        val key = SoftAPManager.SharedManager::class.java.getDeclaredMethod("generateKeyBytes")
            .apply { isAccessible = true }.invoke(SoftAPManager.SharedManager) as ByteArray
        // Four key bytes, then one MAC byte taken from the end backwards, repeated. Key bytes 16
        // through 21 are not used, and the last two key bytes close the 32-byte result.
        val expected = intArrayOf(0, 1, 2, 3, 0xA5, 4, 5, 6, 7, 0xA4, 8, 9, 10, 11, 0xA3, 12, 13, 14, 15, 0xA2,
            22, 23, 24, 25, 0xA1, 26, 27, 28, 29, 0xA0, 30, 31)
        assertArrayEquals(expected.map { it.toByte() }.toByteArray(), key)
    }

    @Test
    fun refusedServerUrlIsRetriedOnceWithPepperio() {
        val requests = connectTo { request ->
            val accepted = request["value"].asString.contains("pepperio")
            listOf("""{"res":"set server","success":$accepted}""")
        }
        val results = LinkedBlockingQueue<Boolean>()
        var socketThread: Thread? = null
        // Records the thread that runs the callback, which is the socket's reading thread.
        SoftAPManager.setServer("https://pepperos.local/pepperos") { socketThread = Thread.currentThread(); results.put(it) }
        assertEquals(true, results.poll(5, TimeUnit.SECONDS))
        // The socket's thread drops the "set server" handler just after this callback, and the app never
        // sends a second one: the next waits until that thread has left SoftAPManager
        val manager = SoftAPManager::class.java.name
        // Waits up to 500 × 10 ms while that thread still has a SoftAPManager frame on its stack;
        // the prefix match also covers nested classes.
        for (i in 0 until 500) if (socketThread!!.stackTrace.any { it.className.startsWith(manager) }) Thread.sleep(10)
        SoftAPManager.setServer("https://other.local") { results.put(it) }
        assertEquals(false, results.poll(5, TimeUnit.SECONDS))
        // The refused URL is retried once with "pepperos" in the host replaced, and the path keeps
        // "pepperos". A URL without that word is sent twice unchanged and then reported false.
        assertEquals(listOf("https://pepperos.local/pepperos", "https://pepperio.local/pepperos",
            "https://other.local", "https://other.local"), requests.map { it["value"].asString })
    }

    @Test
    fun socketJoinsAReplySplitAcrossReads() {
        connectTo {
            // The reply is cut mid-key into two writes 200 ms apart, so getDeviceId must join
            // reads before parsing.
            listOf("""{"res":"get device id","succ""", """ess":true,"value":"SAP0123456789ABCDEF","provider":"p"}""")
        }
        val results = LinkedBlockingQueue<Any>()
        SoftAPManager.getDeviceId { error, response -> results.put(response?.deviceId ?: error!!) }
        assertEquals("SAP0123456789ABCDEF", results.poll(5, TimeUnit.SECONDS))
    }

    /** A camera slow to answer: its listen queue is full, so a connect to it waits until it accepts. */
    private fun slowCamera(): List<Socket> {
        // Backlog 1 means the listen queue fills quickly, and this socket is never accepted from
        // until a test decides to.
        val socket = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        server = socket
        val queued = mutableListOf<Socket>()
        try {
            // Connects until one times out after 1 s or ten have queued; the first timeout ends
            // the loop through the catch.
            while (queued.size < 10) queued.add(Socket().apply { connect(socket.localSocketAddress, 1000) })
        } catch (e: SocketTimeoutException) {}
        return queued
    }

    @Test
    fun freshConnectionSendsAMessageGivenWhileItConnects() {
        val queued = slowCamera()
        val results = LinkedBlockingQueue<Any>()
        // send is called while the connect is still stuck in the full queue. Closing the queued
        // sockets afterwards lets the connect go through, and the message given meanwhile must
        // still be sent.
        PepperTcpSocket("127.0.0.1", server!!.localPort, reuseSocket = false)
            .send("""{"cmd":"get device id"}""") { results.put(it ?: "sent") }
        queued.forEach { it.close() }
        val received = LinkedBlockingQueue<String>()
        thread(isDaemon = true) {
            // The queued connections end unsent: only the socket's own holds a request
            while (true) server!!.accept().use {
                // runCatching skips connections that close without sending anything, so only a
                // real request reaches the queue.
                runCatching { received.put(JsonStreamParser(it.getInputStream().reader()).next().toString()) }
            }
        }
        // The send callback gets null on success, mapped to "sent".
        assertEquals("sent", results.poll(10, TimeUnit.SECONDS))
        assertEquals("""{"cmd":"get device id"}""", received.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun disconnectWhileConnectingLeavesNoConnectTimeoutBehind() {
        val queued = slowCamera()
        val results = LinkedBlockingQueue<Any>()
        SoftAPManager.connectCallback = { results.put(it?.message ?: "connected") }
        // Starts a connect that stays pending behind the full queue and is cancelled at once by
        // disconnect.
        SoftAPManager.initialize("127.0.0.1", server!!.localPort, 0)
        SoftAPManager.disconnect()
        assertEquals("Disconnected SoftAPManager", results.poll(5, TimeUnit.SECONDS))
        // Nothing more: the cancelled connect's 20 s timeout falls within this wait
        assertEquals(null, results.poll(25, TimeUnit.SECONDS))
        // The queued sockets are closed only now, so the connect stays pending for the whole wait.
        queued.forEach { it.close() }
    }
}
