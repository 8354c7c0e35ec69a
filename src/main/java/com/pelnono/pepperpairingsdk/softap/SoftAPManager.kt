/*
 * Runs a pairing session with a device over one PepperTcpSocket held in companion-object state, so
 * there is one session per process. initialize() stores the settings and builds the socket, which
 * starts connecting at once. Each command method stores a completion handler under its command
 * name, then sends a JSON command. The socket's message callback passes a reply to the handler
 * keyed by the reply's "res" field, so calling the same command again before a reply arrives
 * replaces the first handler. performSoftAP chains get device id, set account id, set server and
 * set wifi, and disconnect() fails any waiting handlers and clears the session state.
 */
package com.pelnono.pepperpairingsdk.softap

import com.pelnono.pepperpairingsdk.CryptoHelper
import com.pelnono.pepperpairingsdk.IV_SIZE
import com.pelnono.pepperpairingsdk.JSONHelper
import com.pelnono.pepperpairingsdk.Logger
import com.pelnono.pepperpairingsdk.softap.commands.SoftAPAccountCommand
import com.pelnono.pepperpairingsdk.softap.commands.SoftAPCommandBase
import com.pelnono.pepperpairingsdk.softap.commands.SoftAPEncryptedWifiCommand
import com.pelnono.pepperpairingsdk.softap.commands.SoftAPEncryptedWifiData
import com.pelnono.pepperpairingsdk.softap.commands.SoftAPWifiCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.asKotlinRandom
import org.json.JSONObject

/**
 * Length in bytes of the key that generateKeyBytes builds for encrypting the set wifi payload.
 */
internal const val KEY_SIZE = 32

class SoftAPManager {
    companion object SharedManager {
        /**
         * Each name is sent as the command and is also the handler key that a reply's "res" field
         * must equal.
         */
        private object SoftAPCommandTypes {
            const val DEVICE_ID_COMMAND = "get device id"
            const val SET_WIFI_COMMAND = "set wifi"
            const val LIST_WIFI_COMMAND = "list wifi"
            const val ACCOUNT_ID_COMMAND = "set account id"
            const val SERVER_URL_COMMAND = "set server"
        }

        private const val LOG_TAG = "SoftAPManager"

        // Singleton Vars
        internal var tcpSocket: PepperTcpSocket? = null

        /**
         * Filled from a device id reply's "macID"; when present, setAccount and setWifi take their
         * key-based paths.
         */
        internal var _macId: String? = null
            private set

        /**
         * Set by a device id reply and cleared by disconnect; setWifi takes its IV from the tail
         * of this value.
         */
        internal var _deviceId: String? = null
            private set

        private var initialized: Boolean = false

        private var host: String = ""
        private var port: Int = -1
        /**
         * Added to each character code for the unencrypted set wifi command; with 3, "ab" goes out
         * as "de".
         */
        private var shiftCipher: Int = -1
        private var encodingType: String = "UTF-8"

        /**
         * Called with each connect result, with null when initialize finds the socket already
         * connected, and with an exception from disconnect.
         */
        var connectCallback: ((exception: Exception?) -> Unit)? = null

        var disconnectCallback: ((exception: Exception?) -> Unit)? = null

        /**
         * Maps each SSID to that network's fields and is replaced as a whole by each non-empty
         * wifi list reply.
         */
        private var wifiCache: Map<String, Any> = mutableMapOf()

        /**
         * Session key of 64 hex characters. setAccount makes it once when a MAC id is known and
         * sends it to the device, and it is mixed into the set wifi key; disconnect clears it so
         * the next session makes a new one.
         */
        private var encryptionKey = ""

        // Used from the socket's thread and the caller's: a reply and a disconnect each take the
        // handler out before calling it, so it runs once
        private val pendingCommandCompletionHandlers = ConcurrentHashMap<String, ((_exception: Exception?, _response: JSONObject?) -> Unit)>()

        val deviceID: String?
            get() = _deviceId

        val macID: String?
            get() = _macId

        @Synchronized
        fun initialize(
            _host: String,
            _port: Int,
            _shiftCipher: Int,
            _encodingType: String = "UTF-8"
        ) {
            // A second call keeps the first settings. It restarts connecting if the socket is not
            // connected (a no-op while an attempt is pending), or reports success at once.
            if (initialized) {
                Logger.w(LOG_TAG, "SoftAPManager already initialized.")
                if (tcpSocket === null || !tcpSocket!!.isConnected) {
                    if (tcpSocket != null) {
                        Logger.d(LOG_TAG, "Reconnecting SoftAPManager...")
                        tcpSocket!!.connect()
                    }
                } else {
                    Logger.d(LOG_TAG, "SoftAPManager already connected.")
                    connectCallback?.invoke(null)
                }

                return
            }


            host = _host
            port = _port
            shiftCipher = _shiftCipher
            encodingType = _encodingType

            // reuseSocket is left at its default of true, so the connect starts inside this
            // constructor call.
            val socket = PepperTcpSocket(_host, _port, _encodingType,
            connectCallback = { exception ->
                // The socket starts connecting as it is built: wait until initialize() has stored it
                // and marked the manager initialized, which the callback's next steps check.
                synchronized(this) {}
                if (exception != null) {
                    connectCallback?.invoke(exception)
                } else {
                    Logger.d(LOG_TAG, "Connected!")
                    connectCallback?.invoke(null)
                }
            },

            messageReceivedCallback = { message ->
                try {
                    val json = JSONObject(message)
                    // get throws if "res" is missing and the catch below ignores the message; a
                    // reply whose "res" matches no waiting handler is dropped.
                    val res = json["res"]
                    Logger.i(LOG_TAG, "Incoming command type: ${res}")
                    (res as? String)?.let { pendingCommandCompletionHandlers.remove(it) }
                        ?.invoke(null, json)
                } catch (error: Exception) {
                    Logger.e(LOG_TAG, "Failed to parse incoming message")
                }
            })
            tcpSocket = socket

            initialized = true
            Logger.i(LOG_TAG, "SoftAP has been initialized")
        }

        val isInitialized: Boolean
            get() = initialized


        /**
         * Waiting callers hear first, then the socket closes, then connectCallback gets an
         * exception and disconnectCallback gets null.
         */
        fun disconnect() {
            Logger.d(LOG_TAG, "Disconnecting...")
            // The keys are copied to fix the set to fail. Each one is taken out before its handler
            // is called, so a reply arriving meanwhile cannot run that handler a second time.
            val commands = pendingCommandCompletionHandlers.keys.toList()
            for (command in commands) {
                pendingCommandCompletionHandlers.remove(command)?.let {
                    it(
                        InterruptedException("Disconnected SoftAPManager"),
                        null
                    )
                }
            }
            tcpSocket?.disconnect()

            tcpSocket = null
            connectCallback?.invoke(Exception("Disconnected SoftAPManager"))
            _deviceId = null
            _macId = null
            encryptionKey = ""

            // After this, the next initialize builds a new socket and takes new settings.
            initialized = false

            disconnectCallback?.invoke(null)
            Logger.d(LOG_TAG, "Disconnected")
        }

        /**
         * Looks up the fields cached by the last successful getWifiList; returns null for an
         * unknown SSID or before any list has arrived.
         */
        fun getWifiInfo(ssid: String): Any? {
            return wifiCache[ssid]
        }

        /**
         * The handler is stored before the send so a quick reply finds it. A send failure reports
         * the error and removes the handler; otherwise the reply decides the result.
         */
        fun getDeviceId(callback: (Exception?, SoftAPDeviceIdResponse?) -> Unit) {
            if (!initialized) {
                callback(
                    Exception("SoftAPManager not initialized: Must initialize SoftAPManager before calling `getDeviceId`"),
                    null
                )
                return
            }

            pendingCommandCompletionHandlers[SoftAPCommandTypes.DEVICE_ID_COMMAND] =
                fun(error: Exception?, response: JSONObject?) {
                    if (error != null) {
                        callback(error, null)
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.DEVICE_ID_COMMAND)
                        return
                    }

                    // A reply fails when "success" is false or "value" is absent;
                    // isInvalidResponse on its own treats a null response as valid.
                    if (isInvalidResponse(response) || !response!!.has("value")) {
                        callback(
                            Exception("Error getting device id: Invalid response"),
                            null
                        )
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.DEVICE_ID_COMMAND)
                        return
                    }
                    // macID is taken only when present, so a reply without it keeps any MAC id
                    // from before.
                    _deviceId = response.getString("value")
                    if (response.has("macID")) {
                        _macId = response.getString("macID")
                    }

                    val deviceId = _deviceId!!
                    // provider is optional and becomes an empty string when missing.
                    val provider = response.optString("provider", "")

                    callback(null, SoftAPDeviceIdResponse(deviceId, provider))
                    pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.DEVICE_ID_COMMAND)
                }

            // The send runs on an IO coroutine, so this method returns before anything is written.
            CoroutineScope(Dispatchers.IO).launch {
                val command = SoftAPCommandBase(SoftAPCommandTypes.DEVICE_ID_COMMAND, null)
                val commandJsonString = JSONHelper.toJsonString(command)
                tcpSocket?.send(commandJsonString) { error: Exception? ->
                    if (error != null) {
                        callback(error, null)
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.DEVICE_ID_COMMAND)
                        return@send
                    }
                    Logger.d(LOG_TAG, "Sent `get device id`")
                }
            }
        }

        /**
         * Asks the device for visible networks. The reply's "values" array both refills wifiCache
         * and gives the SSID list, sorted by "strength" through JSONHelper.sortJSONArray.
         */
        fun getWifiList(callback: (Exception?, List<String>?) -> Unit) {
            if (!initialized) {
                callback(
                    Exception("SoftAPManager not initialized: Must initialize SoftAPManager before calling `getWifiList`"),
                    null
                )
                return
            }
            pendingCommandCompletionHandlers[SoftAPCommandTypes.LIST_WIFI_COMMAND] = { error, response ->
                if (error != null) {
                    callback(error, null)
                } else if (isInvalidResponse(response)) {
                    callback(Exception("Error retrieving wifi list: Invalid response"), null)
                } else {
                    val wifiList = response!!.getJSONArray("values")
                    // An empty array is an error, but a list whose SSIDs are all empty comes back
                    // as an empty list.
                    if (wifiList.length() == 0) {
                        callback(Exception("Wifi list is empty"), null)
                    } else {
                        val processedWifiCache = mutableMapOf<String, Map<String, Any?>>()
                        for (i in 0 until wifiList.length()) {
                            val wifi = wifiList.getJSONObject(i)
                            try {
                                // Entries without an "ssid" are left out of the cache, and a
                                // repeated SSID keeps the later entry.
                                val ssid = wifi.getString("ssid")
                                processedWifiCache[ssid] = JSONHelper.toMap(wifi)
                            } catch (error: Exception) {}
                        }
                        // This is assigned only for a non-empty list, so an empty or failed reply
                        // keeps the old cache.
                        wifiCache = processedWifiCache

                        val sortedWifiList = JSONHelper.sortJSONArray(wifiList, "strength")
                        val sortedWifis: List<JSONObject> =
                            JSONHelper.JSONArrayToList(sortedWifiList)

                        val sortedSsids = sortedWifis.map { wifi -> wifi.getString("ssid") }
                            .filter { ssid -> ssid != "" } // Remove hidden networks
                        callback(null, sortedSsids)
                    }
                }

                pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.LIST_WIFI_COMMAND)
            }

            CoroutineScope(Dispatchers.IO).launch {
                val command = SoftAPCommandBase(SoftAPCommandTypes.LIST_WIFI_COMMAND, null)
                val commandJsonString = JSONHelper.toJsonString(command)
                tcpSocket?.send(commandJsonString) { error: Exception? ->
                    if (error != null) {
                        callback(error, null)
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.LIST_WIFI_COMMAND)
                        return@send
                    }
                    Logger.d(LOG_TAG, "Sent `list wifi`")
                }
            }
        }

        /**
         * Runs four steps in order with 500 ms pauses: device id, account id, server URL, Wi-Fi.
         * Account and server failures are only logged and the run goes on, while a device id or
         * Wi-Fi failure reports the error and stops the run. On success it returns the device id
         * and provider from the first step.
         */
        fun performSoftAP(params: SoftAPExecuteParams, callback: (Exception?, SoftAPExecutionResponse?) -> Unit) {
            if (!initialized) {
                callback(
                    Exception("SoftAPManager not initialized: Must initialize SoftAPManager before calling `performSoftAP`"),
                    null
                )
                return
            }

            Logger.i(LOG_TAG, "Performing softAP execution...")

            // Set by a failing step and checked at the end, so a Wi-Fi failure does not also
            // report success.
            var softAPException: Exception? = null
            CoroutineScope(Dispatchers.IO).launch {
                var deviceIdRes: SoftAPDeviceIdResponse? = null
                suspendCoroutine<Boolean> { continuation ->
                    Logger.i(LOG_TAG, "Getting device id...")
                    getDeviceId{ exception, deviceIdResponse ->
                        if (exception != null) {
                            callback(exception, null)
                            softAPException = exception
                            // Cancelling the job makes the next delay throw, so no later step
                            // runs; the continuation is still resumed so the coroutine leaves its
                            // suspension.
                            coroutineContext.cancel()
                        } else {
                            Logger.d(LOG_TAG, "Got device id response...")
                            deviceIdRes = deviceIdResponse
                        }
                        continuation.resume(true)
                    }

                }
                // Each pause gives the device time before the next command; after a cancellation,
                // this is where the coroutine stops.
                delay(500)
                suspendCoroutine<Boolean> { continuation ->
                    Logger.i(LOG_TAG, "Sending account id...")
                    setAccount(params.accountId) { accountSet ->
                        if (!accountSet) {
                            Logger.i(LOG_TAG, "Account ID was not set")
                        } else {
                            Logger.i(LOG_TAG, "Set account id...")
                        }

                        continuation.resume(true)
                    }
                }
                delay(500)
                suspendCoroutine<Boolean> { continuation ->
                    Logger.i(LOG_TAG, "Setting server url...")
                    setServer(params.serverUrl) { serverSet ->
                        if (!serverSet) {
                            Logger.i(LOG_TAG, "Server Url was not set")
                        } else {
                            Logger.i(LOG_TAG, "Set server url...")
                        }

                        continuation.resume(true)
                    }
                }
                delay(500)
                suspendCoroutine<Boolean> { continuation ->
                    Logger.i(LOG_TAG, "Setting wifi...")
                    setWifi(params.ssid, params.password!!) { wifiSet ->
                        if (!wifiSet) {
                            Logger.i(LOG_TAG, "Wifi credentials were not set")
                            val error = Exception("SoftAP could not be completed. Wi-Fi credentials were not set")
                            softAPException = error
                            callback(error, null)
                            coroutineContext.cancel()
                        } else {
                            Logger.d(LOG_TAG, "Set wifi...")
                        }

                        continuation.resume(true)
                    }
                }

                // No suspension point follows the Wi-Fi step, so cancellation alone would not stop
                // this success report; the stored exception does.
                if (softAPException == null) {
                    callback(null,
                        SoftAPExecutionResponse(deviceId = deviceIdRes!!.deviceId, provider = deviceIdRes!!.provider))
                }
            }
        }

        /**
         * Open-network form: sends an empty password.
         */
        private fun setWifi(ssid: String, callback: (Boolean) -> Unit) {
            setWifi(ssid, "", callback)
        }

        /**
         * With both a MAC id and a device id, the credentials go out as an encrypted JSON blob;
         * otherwise they go as shifted plain fields. The callback gets true only when the reply is
         * not marked as failed.
         */
        internal fun setWifi(ssid: String, password: String, callback: (Boolean) -> Unit) {
            if (!initialized) {
                Logger.w(LOG_TAG, "Must initialize the SoftApManager before calling `setWifi`")
                callback(false)
                return
            }

            pendingCommandCompletionHandlers[SoftAPCommandTypes.SET_WIFI_COMMAND] = { error, response ->
                if (error != null) {
                    Logger.e(LOG_TAG, "Error setting wifi: $error")
                    callback(false)
                } else {
                    if (isInvalidResponse(response)) {
                        Logger.e(LOG_TAG, "Error setting wifi: Invalid response")
                        callback(false)
                    } else {
                        callback(true)
                    }
                }
                pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SET_WIFI_COMMAND)
            }

            // generateKeyBytes also reads encryptionKey, which setAccount fills; performSoftAP
            // calls setAccount before setWifi.
            val hasEncryptionKey = _macId !== null && _deviceId !== null
            if (hasEncryptionKey) {
                val wifiData = SoftAPEncryptedWifiData(ssid, password, _deviceId!!)

                val jsonString = JSONHelper.toJsonString(wifiData)
                // The last 16 characters of the device id serve as the IV
                val iv = _deviceId?.takeLast(IV_SIZE)
                val keyBytes = generateKeyBytes()
                val encryptedData = CryptoHelper.encrypt(jsonString, keyBytes, iv!!)
                val encryptedCommand = SoftAPEncryptedWifiCommand(SoftAPCommandTypes.SET_WIFI_COMMAND, encryptedData)
                val encryptedCommandJsonString = JSONHelper.toJsonString(encryptedCommand)
                tcpSocket?.send(encryptedCommandJsonString) { error: Exception? ->
                    if (error != null) {
                        callback(false)
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SET_WIFI_COMMAND)
                        return@send
                    }
                    Logger.d(LOG_TAG, "Sent encrypted `set wifi`")
                }
            } else {
                // Without keys, each character code is moved by shiftCipher; an empty password
                // stays empty.
                val shiftedSSID = asciiShift(ssid, shiftCipher)
                val shiftedPWD = asciiShift(password, shiftCipher)
                val command = SoftAPWifiCommand(SoftAPCommandTypes.SET_WIFI_COMMAND, shiftedSSID, shiftedPWD)
                val commandJsonString = JSONHelper.toJsonString(command)
                tcpSocket?.send(commandJsonString) { error: Exception? ->
                    if (error != null) {
                        callback(false)
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SET_WIFI_COMMAND)
                        return@send
                    }
                    Logger.d(LOG_TAG, "Sent `set wifi`")
                }
            }
        }

        /**
         * When a MAC id is known, sends the account id together with the session key, making that
         * key on first use; otherwise the key field is null.
         */
        internal fun setAccount(accountId: String, callback: (Boolean) -> Unit) {
            if (!initialized) {
                Logger.w(LOG_TAG, "Must initialize the SoftApManager before calling `setAccount`")
                callback(false)
                return
            }

            pendingCommandCompletionHandlers[SoftAPCommandTypes.ACCOUNT_ID_COMMAND] = { error, response ->
                if (error != null) {
                    Logger.e(LOG_TAG, "Error setting accountId: $error")
                    callback(false)
                } else if (isInvalidResponse(response)) {
                    Logger.e(LOG_TAG, "Error setting accountId: Invalid response")
                    callback(false)
                } else {
                    callback(true)
                }

                pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.ACCOUNT_ID_COMMAND)
            }

            val hasEncryptionKey = _macId !== null
            if (hasEncryptionKey) {
                if (encryptionKey.isEmpty()) {
                    val pattern = ('a'..'f') + ('0'..'9')
                    val random = SecureRandom().asKotlinRandom()
                    // 64 picks from 16 hex digits give 32 bytes' worth of hex, and
                    // generateKeyBytes reads key bytes up to index 31.
                    encryptionKey = (1..64)
                        .map { pattern.random(random) }
                        .joinToString("")
                }

                val command = SoftAPAccountCommand(SoftAPCommandTypes.ACCOUNT_ID_COMMAND, accountId, encryptionKey)
                val commandJsonString = JSONHelper.toJsonString(command)
                tcpSocket?.send(commandJsonString) { error: Exception? ->
                    if (error != null) {
                        callback(false)
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.ACCOUNT_ID_COMMAND)
                        return@send
                    }
                    Logger.d(LOG_TAG, "Sent `set account id`")
                }
            } else {
                val command = SoftAPAccountCommand(SoftAPCommandTypes.ACCOUNT_ID_COMMAND, accountId, null)
                val commandJsonString = JSONHelper.toJsonString(command)
                tcpSocket?.send(commandJsonString) { error: Exception? ->
                    if (error != null) {
                        callback(false)
                        pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.ACCOUNT_ID_COMMAND)
                        return@send
                    }
                    Logger.d(LOG_TAG, "Sent `set account id`")
                }
            }
        }

        /**
         * Runs from inside setServer's handler, which the message callback has already taken out
         * of the map. The handler stored here is therefore the one the next "set server" reply
         * reaches, and its result is final, with no further retry.
         */
        internal fun setServerFallbackWorkaround(serverUrl: String, callback: (Boolean) -> Unit) {
            pendingCommandCompletionHandlers[SoftAPCommandTypes.SERVER_URL_COMMAND] = { error, response ->
                if (error != null) {
                    Logger.e(LOG_TAG, "Error while workaround set server url: $error")
                    callback(false)
                } else if (isInvalidResponse(response)) {
                    Logger.e(LOG_TAG, "Error setting server url: Invalid response")
                    callback(false)
                } else {
                    callback(true)
                }

                pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SERVER_URL_COMMAND)
            }


            // Retry with the first "pepperos" in the url replaced by "pepperio"
            val updatedServerUrl = serverUrl.replaceFirst("pepperos", "pepperio")

            // If the URL holds no "pepperos", the same URL is sent again.
            val command = SoftAPCommandBase(SoftAPCommandTypes.SERVER_URL_COMMAND, updatedServerUrl)
            val commandJsonString = JSONHelper.toJsonString(command).replace("\\/", "/")
            tcpSocket?.send(commandJsonString) { error: Exception? ->
                if (error != null) {
                    callback(false)
                    pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SERVER_URL_COMMAND)
                    return@send
                }
                Logger.d(LOG_TAG, "Sent `set server` with `$updatedServerUrl`")
            }
        }

        /**
         * A reply marked as failed triggers one retry through setServerFallbackWorkaround, which
         * then answers the callback; an error or a success answers it here.
         */
        internal fun setServer(serverUrl: String, callback: (Boolean) -> Unit) {
            if (!initialized) {
                Logger.w(LOG_TAG, "Must initialize the SoftApManager before calling `setServer`")
                callback(false)
                return
            }

            pendingCommandCompletionHandlers[SoftAPCommandTypes.SERVER_URL_COMMAND] = { error, response ->
                if (error != null) {
                    Logger.e(LOG_TAG, "Error setting server url: $error")
                    callback(false)
                    pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SERVER_URL_COMMAND)
                } else if (isInvalidResponse(response)) {
                    Logger.e(
                        LOG_TAG,
                        "First set server response was success = false. Trying the workaround"
                    )
                    setServerFallbackWorkaround(serverUrl, callback)
                } else {
                    callback(true)
                    pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SERVER_URL_COMMAND)
                }
            }


            // Unescape forward slashes in the JSON string
            val command = SoftAPCommandBase(SoftAPCommandTypes.SERVER_URL_COMMAND, serverUrl)
            val commandJsonString = JSONHelper.toJsonString(command).replace("\\/", "/")
            tcpSocket?.send(commandJsonString) { error: Exception? ->
                if (error != null) {
                    callback(false)
                    pendingCommandCompletionHandlers.remove(SoftAPCommandTypes.SERVER_URL_COMMAND)
                    return@send
                }
                Logger.d(LOG_TAG, "Sent `set server`")
            }
        }

        /**
         * Adds shift to every UTF-16 code unit; with shift 2, "Ab" becomes "Cd", and a negative
         * shift moves the codes down.
         */
        private fun asciiShift(str: String, shift: Int): String {
            if (str.isEmpty()) {
                return ""
            }

            if (shift == 0) {
                return str
            }

            var result = ""
            for (chIndex in str.indices) {
                val shiftedChar = (str[chIndex].code + shift).toChar()
                result += shiftedChar
            }
            return result
        }

        /**
         * A string "success" must equal "true"; any other value is read with getBoolean, so
         * {"success":"false"} is invalid and {"success":true} is valid. A missing key makes get
         * throw, and a null response counts as valid.
         */
        internal fun isInvalidResponse(response: JSONObject?): Boolean {
            return if (response != null) {
                if (response["success"] is String) {
                    response["success"] != "true"
                } else {
                    !response.getBoolean("success")
                }
            } else {
                false
            }
        }

        /**
         * Builds the 32-byte key by interleaving the session key with the MAC id. MAC bytes 5, 4,
         * 3, 2, 1, 0 go to positions 4, 9, 14, 19, 24, 29, and session bytes 0–15 and 22–31 fill
         * the rest in order, leaving 16–21 unused. The MAC id must decode to at least six bytes.
         */
        private fun generateKeyBytes(): ByteArray {
            if (_macId !== null && _macId != "") {
                val eKey = CryptoHelper.hexToByteArray(encryptionKey)
                val macIdBytes = CryptoHelper.hexToByteArray(_macId!!)
                val keyBytes = ByteArray(KEY_SIZE)
                keyBytes[0] = eKey[0]
                keyBytes[1] = eKey[1]
                keyBytes[2] = eKey[2]
                keyBytes[3] = eKey[3]
                keyBytes[4] = macIdBytes[5]
                keyBytes[5] = eKey[4]
                keyBytes[6] = eKey[5]
                keyBytes[7] = eKey[6]
                keyBytes[8] = eKey[7]
                keyBytes[9] = macIdBytes[4]
                keyBytes[10] = eKey[8]
                keyBytes[11] = eKey[9]
                keyBytes[12] = eKey[10]
                keyBytes[13] = eKey[11]
                keyBytes[14] = macIdBytes[3]
                keyBytes[15] = eKey[12]
                keyBytes[16] = eKey[13]
                keyBytes[17] = eKey[14]
                keyBytes[18] = eKey[15]
                keyBytes[19] = macIdBytes[2]
                // The session key skips from index 15 to index 22 here.
                keyBytes[20] = eKey[22]
                keyBytes[21] = eKey[23]
                keyBytes[22] = eKey[24]
                keyBytes[23] = eKey[25]
                keyBytes[24] = macIdBytes[1]
                keyBytes[25] = eKey[26]
                keyBytes[26] = eKey[27]
                keyBytes[27] = eKey[28]
                keyBytes[28] = eKey[29]
                keyBytes[29] = macIdBytes[0]
                keyBytes[30] = eKey[30]
                keyBytes[31] = eKey[31]

                return keyBytes
            } else {
                Logger.w(LOG_TAG, "Cannot generate key without macId")
                return ByteArray(0)
            }
        }
    }
}
