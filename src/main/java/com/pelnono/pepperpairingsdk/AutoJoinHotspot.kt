/*
 * Keeps all of its state in the companion object, so only one join is tracked at a time, and
 * setContext must be called before any other call. join registers a receiver for scan results,
 * takes the first matching SSID and hands it to connect. connect requests a Wi-Fi network without
 * internet and binds the process to it once the hotspot is up. disconnectNetwork releases that
 * request through the stored callback, removes any network added before Android 10, and can
 * restore the default network.
 */
package com.pelnono.pepperpairingsdk

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

/**
 * Joins the camera's own Wi-Fi hotspot (its SSID starts with one of the given prefixes) so that
 * SoftAP pairing can reach the camera, and leaves it again. The credentials handed back are the
 * SSID of the joined hotspot.
 */
@SuppressLint("MissingPermission")
class AutoJoinHotspot {
    companion object {
        private const val LOG_TAG = "AutoJoinHotspot"

        /**
         * Holds the application context of whatever was passed, not the caller's own context, and
         * stays null until setContext is called.
         */
        private var context: Context? = null
        /**
         * Set while a join request is held. disconnectNetwork needs it to release the request, and
         * a new connect unregisters the old one first.
         */
        private var networkCallback: ConnectivityManager.NetworkCallback? = null
        // The network added through WifiManager before Android 10, -1 when none
        private var legacyNetworkId = -1

        fun setContext(context: Context?) {
            this.context = context?.applicationContext
        }

        /**
         * Reports either an error or the joined SSID through callback. Without a context it fails
         * at once, before any scan.
         */
        fun join(prefixes: List<String>, callback: (error: Exception?, credentials: String?) -> Unit) {
            val context = this.context
            if (context == null) {
                callback(IllegalStateException("No context set"), null)
                return
            }
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val scanReceiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    // The receiver removes itself on the first results, so a later scan broadcast
                    // cannot start a second connect.
                    context.unregisterReceiver(this)
                    // The first scan result in list order that matches any prefix wins. For
                    // example, prefixes ["CAM-"] and results ["Home", "CAM-12", "CAM-34"] give
                    // "CAM-12".
                    val ssid = wifiManager.scanResults.map { it.SSID }
                        .firstOrNull { ssid -> prefixes.any { ssid.startsWith(it) } }
                    if (ssid == null) {
                        Logger.w(LOG_TAG, "No hotspot found starting with $prefixes")
                        callback(Exception("No hotspot found starting with $prefixes"), null)
                    } else {
                        connect(context, wifiManager, ssid, callback)
                    }
                }
            }
            // Registered before the scan starts, so the results broadcast cannot arrive before
            // anyone is listening.
            context.registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            Logger.i(LOG_TAG, "Scanning for a hotspot starting with $prefixes")
            @Suppress("DEPRECATION")
            if (!wifiManager.startScan()) {
                // Scans are throttled: the last results are used
                scanReceiver.onReceive(context, Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            }
        }

        @Suppress("DEPRECATION")
        private fun connect(context: Context, wifiManager: WifiManager, ssid: String, callback: (Exception?, String?) -> Unit) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            // The hotspot has no internet; only the camera is reached through it
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // From Android 10 the SSID goes into the request's specifier. Before that, the network
            // is added and enabled through WifiManager, and its id is kept for disconnectNetwork.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                request.setNetworkSpecifier(WifiNetworkSpecifier.Builder().setSsid(ssid).build())
            } else {
                val config = WifiConfiguration()
                // WifiConfiguration expects the SSID in double quotes, so CAM-12 becomes "CAM-12".
                // The check in onAvailable compares against the same quoted form.
                config.SSID = "\"$ssid\""
                // KeyMgmt.NONE marks the network as open, with no password.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                legacyNetworkId = wifiManager.addNetwork(config)
                // addNetwork returns -1 when the config is refused, and passing true to
                // enableNetwork asks the system to connect to it now.
                if (legacyNetworkId == -1 || !wifiManager.enableNetwork(legacyNetworkId, true)) {
                    callback(Exception("Could not join $ssid"), null)
                    return
                }
            }
            val joinCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Before Android 10 any Wi-Fi answers the request: wait for the hotspot
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && wifiManager.connectionInfo.ssid != "\"$ssid\"") return
                    // Routes this process's sockets through the hotspot until the binding is
                    // changed, which disconnectNetwork does only when asked to reconnect.
                    connectivityManager.bindProcessToNetwork(network)
                    Logger.i(LOG_TAG, "Joined $ssid")
                    callback(null, ssid)
                }

                override fun onUnavailable() {
                    // The request has already ended here, so the field is cleared without
                    // unregistering, and a later disconnectNetwork reports false.
                    networkCallback = null
                    Logger.w(LOG_TAG, "Could not join $ssid")
                    callback(Exception("Could not join $ssid"), null)
                }
            }
            networkCallback = joinCallback
            Logger.i(LOG_TAG, "Joining $ssid")
            connectivityManager.requestNetwork(request.build(), joinCallback)
        }

        /**
         * Calls back false when no join request is held, and true after releasing it. A null
         * reconnectToDefaultNetwork counts as false.
         */
        fun disconnectNetwork(reconnectToDefaultNetwork: Boolean?, callback: (disconnected: Boolean) -> Unit) {
            val context = this.context
            val joinCallback = networkCallback
            if (context == null || joinCallback == null) {
                Logger.w(LOG_TAG, "No hotspot joined")
                callback(false)
                return
            }
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Releasing the request leaves the hotspot
            connectivityManager.unregisterNetworkCallback(joinCallback)
            networkCallback = null
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Only the pre-Android 10 path stores an id, and removing it deletes the config that
            // connect added.
            if (legacyNetworkId != -1) {
                @Suppress("DEPRECATION")
                wifiManager.removeNetwork(legacyNetworkId)
                legacyNetworkId = -1
            }
            if (reconnectToDefaultNetwork == true) {
                // Passing null clears the process binding, so traffic follows the default network
                // again.
                connectivityManager.bindProcessToNetwork(null)
                @Suppress("DEPRECATION")
                wifiManager.reconnect()
            }
            Logger.i(LOG_TAG, "Left the hotspot")
            callback(true)
        }
    }
}
