/*
 * Each test drives a KotlinMoveClient connected to a local WebSocketServer on a free port. Frames
 * the client sends arrive in `sent`, and next() reads them back as JSON. Frames the client
 * receives are fed in directly through processMessage, and every listener or callback call is
 * appended to `seen` as one string. One list comparison therefore checks which callbacks ran, with
 * what arguments and in what order. setUp must finish the connect before any test sends, and
 * tearDown closes the client before stopping the server.
 */
package com.pelnono.move.client

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnono.move.PepperMoveListener
import com.pelnono.move.PepperMoveWebsocket
import com.pelnono.move.extensions.MoveStringExtension.createDeviceIdWithChannel
import com.pelnono.move.extensions.MoveStringExtension.parseDeviceId
import com.pelnono.move.message.CameraReceivedMessage
import com.pelnono.move.message.DeleteRegistrationMessage
import com.pelnono.move.message.JoinRegistrationMessage
import com.pelnono.move.message.PepperMoveDevice
import com.pelnono.move.message.ReceivedMessageParser
import com.pelnono.peppermoveutils.Logger
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** KotlinMoveClient's routing of received frames and the wire form of what it sends. */
@RunWith(RobolectricTestRunner::class)
class KotlinMoveClientTest {
    /**
     * Device id used throughout. Appending ".N" makes the channel form that parseDeviceId splits
     * back into id and channel N.
     */
    private val cam = "0a1b2c3d-0000-4000-8000-000000000001"
    /**
     * The server's onMessage runs on the server's own thread, so a blocking queue lets the test
     * thread wait for a frame with a timeout.
     */
    private val sent = LinkedBlockingQueue<String>()
    /**
     * Counts connections the server accepted. The client opened in setUp is already one of them,
     * which is why the raw-websocket test expects 2.
     */
    private val opened = AtomicInteger()
    /**
     * A plain list is enough because the assertions right after each processMessage call require
     * the listeners to run on the calling thread before it returns.
     */
    private val seen = mutableListOf<String>()
    private lateinit var wire: WebSocketServer
    private lateinit var client: KotlinMoveClient

    /**
     * Formats every callback into one string, so a single list equality checks call order and
     * arguments together.
     */
    private val listener = object : PepperMoveListener {
        override fun onCallId(callId: String, peerId: String) { seen += "callId $callId $peerId" }
        override fun onHangup(callID: String) { seen += "hangup $callID" }
        override fun SnapShotEvent(url: String?, deviceID: String) { seen += "snapshot $url $deviceID" }
        override fun deviceThumbnailURLReceived(url: String?, deviceID: String) { seen += "thumbnail $url $deviceID" }
        // Records only the type of the received device data, or null when the data is null.
        override fun onConfigReceived(data: PepperMoveDevice?, deviceID: String?) { seen += "config ${data?.type} $deviceID" }
        override fun onForwardResponse(callId: String?, peerId: String?) { seen += "forward $callId $peerId" }
        override fun onSetupResponse(peerId: String?) { seen += "setup $peerId" }
        override fun onSdCardFormat(status: Boolean?, deviceID: String) { seen += "format $status $deviceID" }
    }

    private val registration = object : RegistrationCallback {
        override fun onSuccess() { seen += "registered" }
        override fun onFailure() { seen += "refused" }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port. The bound port becomes visible only once the
        // server's own thread has bound the socket.
        wire = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) { opened.incrementAndGet() }
            override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}
            override fun onMessage(conn: WebSocket, message: String) { sent += message }
            override fun onError(conn: WebSocket?, ex: Exception) {}
            override fun onStart() {}
        }
        wire.start()
        // start() returns before binding, so this polls until the port is positive; otherwise the
        // URL built below would carry port 0.
        while (wire.port <= 0) Thread.sleep(10)
        client = KotlinMoveClient(RuntimeEnvironment.getApplication())
        client.addListener(listener)
        // connect reports success asynchronously. setUp fails unless onSuccess arrives within 5 s,
        // so no test starts on an unopened socket.
        val open = CountDownLatch(1)
        client.connect("ws://127.0.0.1:${wire.port}", object : ClientCallback {
            override fun onSuccess() { open.countDown() }
            override fun onFailure() {}
        })
        assertTrue(open.await(5, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() {
        // The client closes first so its close reaches a running server; stop(500) then waits up
        // to 500 ms for open connections to finish closing.
        client.close()
        wire.stop(500)
    }

    /**
     * poll returns null after 5 s without a frame, and parsing null throws, so a missing frame
     * fails the test instead of hanging it.
     */
    private fun next(): JsonObject = JsonParser.parseString(sent.poll(5, TimeUnit.SECONDS)).asJsonObject

    /**
     * Fakes the server's answer to register. It stores cid "cid-9", account "acc-1" and username
     * "u-1", which the ptz test later expects in its "from" block. Passing "" gives an empty
     * services list, which the first test shows succeeds at once, so other tests use it just to
     * set these ids.
     */
    private fun registerReply(services: String) = client.processMessage(
        """{"model":"registration","operation":"register","result":{"id":"cid-9","account_id":"acc-1",
           "username":"u-1","screen_id":"555","services":[$services]}}""")

    @Test
    fun registrationWithoutVoiceServiceSucceedsAtOnceWithItAfterSubscribe() {
        // Three phases. Without a voice service, success comes straight from the register reply.
        // With a voice service, success waits for the subscribe reply. An error or an id-less
        // result is a failure.
        client.register("alice", "token", "pepper", registration)
        assertEquals("register", next()["operation"].asString)
        registerReply("""{"type":"camera","id":"$cam"}""")
        assertEquals(listOf("registered"), seen)
        assertEquals("cid-9", client.cid)

        seen.clear()
        client.register("alice", "token", "pepper", registration)
        // A second register carries the cid stored from the first reply as its "id".
        assertEquals("cid-9", next()["id"].asString)
        registerReply("""{"type":"voice","id":"acc-1","subscriptions":[{"name":"incoming_call","status":"available"}]}""")
        // With a voice service whose incoming_call is "available", the register reply alone
        // reports nothing yet.
        assertTrue(seen.isEmpty())
        val subscribe = next()
        assertEquals("subscribe", subscribe["operation"].asString)
        // The client echoes the voice service back with the subscription status changed from
        // "available" to "subscribed". The exact string also fixes the key order id, type,
        // subscriptions.
        assertEquals("""[{"id":"acc-1","type":"voice","subscriptions":[{"name":"incoming_call","status":"subscribed"}]}]""",
            subscribe["fields"].asJsonObject["services"].toString())
        client.processMessage("""{"model":"registration","operation":"subscribe","result":{"id":"cid-9"}}""")
        assertEquals(listOf("registered"), seen)

        seen.clear()
        client.register("alice", "token", "pepper", registration)
        client.processMessage("""{"model":"registration","operation":"register","error_message":"Invalid token"}""")
        client.register("alice", "token", "pepper", registration)
        // A result without an id is refused just like an error_message reply, so two attempts give
        // two failures.
        client.processMessage("""{"model":"registration","operation":"register","result":{}}""")
        assertEquals(listOf("refused", "refused"), seen)
    }

    @Test
    fun processMessageRoutesEachModel() {
        registerReply("")
        seen.clear()
        // "$cam.2" goes out split apart: to_id is the bare id and channel is 2, as the next lines
        // check.
        client.placeCall("$cam.2", "TN", false, object : PlaceCallCallback {
            override fun onSuccess(callId: String, callDeviceId: String) { seen += "placed $callId $callDeviceId" }
            override fun onFailure(callId: String, callDeviceId: String, message: String) { seen += "failed $message" }
        })
        val call = next()["fields"].asJsonObject
        assertEquals(cam, call["endpoints"].asJsonArray[0].asJsonObject["to_id"].asString)
        assertEquals(2, call["channel"].asInt)
        // The call reply triggers the listener's onCallId before the PlaceCallCallback, as the
        // order in the expected list shows.
        client.processMessage("""{"model":"call","operation":"call","result":{"call_id":"c1"},
            "fields":{"channel":2,"endpoints":[{"to_id":"$cam"}]}}""")
        client.processMessage("""{"model":"call","operation":"hangup","fields":{"call_id":"c1"}}""")
        // The snapshot device id is rebuilt from the event's parent plus its data channel, giving
        // "$cam.2". The SdCardFormat notification below has no channel, so its id stays bare.
        client.processMessage("""{"model":"notification","operation":"event","notification":{"type":"Camera_event",
            "snapshot_download_url":"http://s/1.jpg","event":{"type":"SnapShot","parent":"$cam","data":{"channel":2}}}}""")
        client.processMessage("""{"model":"notification","notification":{"type":"SdCardFormat","message":{
            "from":{"device_id":"$cam"},"data":{"info":{"success":true}}}}}""")
        // The thumbnail id joins fields.device_id and channel 1 into "$cam.1". getConfig reports
        // the first device's type with the id from fields.from.
        client.processMessage("""{"model":"camera","operation":"getThumbnailURL","result":{"snapshot_download_url":"http://s/t.jpg"},
            "fields":{"device_id":"$cam","channel":1}}""")
        client.processMessage("""{"model":"camera","operation":"getConfig","result":{"device":[{"type":"cam"}]},
            "fields":{"from":{"device_id":"$cam"}}}""")
        // Forward reports call_id and moveId as call id and peer; setup reports move_id as the
        // peer.
        client.processMessage("""{"model":"stream","operation":"forward","result":{"call_id":"c2","moveId":"m2"}}""")
        client.processMessage("""{"model":"stream","operation":"setup","result":{"move_id":"m3"}}""")
        // An unknown model and a non-JSON frame must produce no callback and must not throw; the
        // expected list below has no entries for them.
        client.processMessage("""{"model":"somethingElse","result":{}}""")
        client.processMessage("not json")
        assertEquals(listOf("callId c1 $cam.2", "placed c1 $cam.2", "hangup c1", "snapshot http://s/1.jpg $cam.2",
            "format true $cam", "thumbnail http://s/t.jpg $cam.1", "config cam $cam", "forward c2 m2", "setup m3"), seen)

        // An account "index" reply makes the client send an account "create" for the stored
        // account id. The whole-string comparison fixes the key order.
        client.processMessage("""{"model":"account","operation":"index","result":{}}""")
        assertEquals("""{"fields":{"account":"acc-1"},"model":"account","operation":"create"}""", next().toString())
    }

    @Test
    fun listenersChangedWhileANotificationIsHandedOutAllGetIt() {
        val logged = LinkedBlockingQueue<String>()
        // Routes log lines into a queue so the test can look for a parse error. The finally block
        // removes the adapter so later tests are not captured.
        Logger.setAdapter(0, object : Logger.LogAdapterHandler {
            override fun onLog(logMsg: String?) { logged += logMsg ?: "" }
        })
        try {
            // Like runCommand's listeners: it lets itself go once its answer arrives.
            client.addListener(object : PepperMoveListener {
                override fun onSdCardFormat(status: Boolean?, deviceID: String) {
                    seen += "first $status"
                    client.removeListener(this)
                }
            })
            client.addListener(object : PepperMoveListener {
                override fun onSdCardFormat(status: Boolean?, deviceID: String) { seen += "second $status" }
            })
            client.processMessage("""{"model":"notification","notification":{"type":"SdCardFormat","message":{
                "from":{"device_id":"$cam"},"data":{"info":{"success":true}}}}}""")
            // The setUp listener was added first, so its entry leads.
            assertEquals(listOf("format true $cam", "first true", "second true"), seen)
            // Writes a marker line. Reading up to it drains every earlier log line; if it never
            // comes, poll yields null after 5 s and the sequence ends.
            Logger.i("Test", "end")
            val lines = generateSequence { logged.poll(5, TimeUnit.SECONDS) }.takeWhile { !it.endsWith("end") }.toList()
            // The self-removal during dispatch must not end up as an error that processMessage
            // logs as a parse failure.
            assertFalse(lines.any { it.contains("Error parsing message") })
        } finally {
            Logger.setAdapter(0, null)
        }
    }

    @Test
    fun commandsSendDeviceIdAndChannelApartAndMapPtzActions() {
        // A trailing ".N" after the full id splits off channel N. "cam1.2" is kept whole with no
        // channel. A channel too large for an Int gives a null channel, while the prefix is still
        // cut off as the id.
        assertEquals(cam to 2, "$cam.2".parseDeviceId())
        assertEquals("cam1.2" to null, "cam1.2".parseDeviceId())
        assertEquals(cam to null, "$cam.99999999999".parseDeviceId())
        // With a null channel the id comes back unchanged.
        assertEquals(cam, createDeviceIdWithChannel(cam, null))

        registerReply("")
        client.createCameraEvent("SnapShot", "$cam.3")
        val event = next()["fields"].asJsonObject
        // Gson's asString accepts a number or a string, so this checks the channel's value, not
        // its JSON type.
        assertEquals(listOf(cam, "SnapShot", "3"), listOf(event["device_id"].asString, event["type"].asString,
            event["data"].asJsonObject["channel"].asString))

        assertTrue(client.ptzControl("$cam.3", "home"))
        // The exact string pins the key order and shows expected_results sent as the string
        // "false". The contact_id, CID and account_id in "from" come from the registration reply.
        assertEquals("""{"class":"ptz_home","device_id":"$cam","expected_results":"false",""" +
            """"from":{"contact_id":"u-1","CID":"cid-9","account_id":"acc-1"},"data":{"channel":3}}""",
            next()["fields"].toString())
        // Each pair is an action given to ptzControl and the class expected on the wire. A
        // direction like "left" and "ptz_move" itself both map to ptz_move, and "stop" maps to
        // ptz_stop.
        val moves = listOf("left" to "ptz_move", "ptz_move" to "ptz_move", "stop" to "ptz_stop")
        for ((action, wireClass) in moves) {
            assertTrue(client.ptzControl(cam, action))
            val fields = next()["fields"].asJsonObject
            assertEquals(wireClass, fields["class"].asString)
            // Only ptz_move carries the action as data.direction. For ptz_stop the null-safe chain
            // accepts a missing data block or a missing direction.
            assertEquals(if (wireClass == "ptz_move") action else null, fields["data"]?.asJsonObject?.get("direction")?.asString)
        }
        assertTrue(client.ptzTapMove(cam, "up"))
        assertEquals("ptz_tap_move", next()["fields"].asJsonObject["class"].asString)
        // Actions outside the mapping return false, and the poll below confirms that nothing went
        // out for them.
        assertFalse(client.ptzControl(cam, "spin"))
        assertFalse(client.ptzTapMove(cam, "home"))
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun textsSentBeforeTheSocketOpensGoOutOnceEachOnOneConnection() {
        // A separate websocket to the same server, given messages before it has opened.
        val ws = PepperMoveWebsocket("ws://127.0.0.1:${wire.port}", client, null)
        ws.sendMessage(JoinRegistrationMessage("first"))
        ws.sendMessage(DeleteRegistrationMessage("second"))
        // Both queued messages arrive once each and in the order they were given; no third frame
        // follows within 300 ms.
        assertEquals(listOf("join first", "delete second"), listOf(next(), next()).map { "${it["operation"].asString} ${it["id"].asString}" })
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS))
        // One connection from setUp plus exactly one from this socket.
        assertEquals(2, opened.get())
        ws.close()
    }

    @Test
    fun receivedFramesReadTheirSnakeCaseErrorAndClassKeys() {
        // A snake_case error_message marks the message as an error even when result is null.
        assertTrue(ReceivedMessageParser.parse("""{"model":"stream","result":null,"error_message":"No route"}""").hasError())
        val camera = ReceivedMessageParser.parse("""{"model":"camera","fields":{"class":"ptz_home"}}""") as CameraReceivedMessage
        // The JSON key "class" fills messageClass.
        assertEquals("ptz_home", camera.fields?.messageClass)
    }
}
