/*
 * Bridges a pairing SDK to React Native JavaScript, covering SoftAP and QR-code pairing, hotspot
 * auto-join, network disconnect and BLE payload encryption. Each exposed method reads JS maps or
 * arrays into SDK parameter objects, calls PairingManager, AutoJoinHotspot or CryptoHelper, and
 * settles the JS promise from a callback or a returned value. The isDestroyed flag, set at
 * catalyst teardown, stops new hotspot and disconnect work and keeps their late callbacks from
 * settling promises. SDK log lines reach JS as "pairing-log" events through the device event
 * emitter.
 */
package com.pelnono.reactnativepepperpairing

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.pelnono.pepperpairingsdk.AutoJoinHotspot
import com.pelnono.pepperpairingsdk.CryptoHelper
import com.pelnono.pepperpairingsdk.PairingManager
import com.pelnono.pepperpairingsdk.qrcodescan.QRCodeStartParams
import com.pelnono.pepperpairingsdk.softap.SoftAPExecuteParams
import com.pelnono.pepperpairingsdk.softap.SoftAPInitParams

@ReactModule(name = "RNPepperPairingModule")
class RNPepperPairingModule(private val context: ReactApplicationContext?) :
  ReactContextBaseJavaModule(context) {

  /**
   * Set once at teardown and never reset. If teardown happens while a join or disconnect is in
   * flight, that promise is left unsettled rather than resolved.
   */
  private var isDestroyed = false

  override fun onCatalystInstanceDestroy() {
    isDestroyed = true
    // Clears the application context that _autoJoinHotspot hands to AutoJoinHotspot.
    AutoJoinHotspot.setContext(null)
    super.onCatalystInstanceDestroy()
  }

  companion object {
    /**
     * getName returns this value, so it is the name the bridge registers for this module.
     */
    private const val REACT_MODULE_NAME = "RNPepperPairing"
    private const val TAG = REACT_MODULE_NAME
    private var _instance: RNPepperPairingModule? = null

    // Returns the already created instance, if there is one
    @JvmStatic
    fun createInstance(context: ReactApplicationContext?): RNPepperPairingModule {
      // Once an instance exists it is returned for every later call, and the context passed in
      // that call is ignored.
      if (null != _instance) {
        Log.w(TAG, "Already have RNPepperPairingModule instance, using that")
        return _instance!!
      }

      _instance = RNPepperPairingModule(context)
      return _instance!!
    }
  }
  override fun getName(): String {
    return REACT_MODULE_NAME
  }

  @ReactMethod
  fun setLogAdapter(logLevel: Int) {
    Log.i(TAG, "setLogAdapter()")
    // Each message from the SDK becomes one event whose map holds a single "msg" string.
    PairingManager.setLogAdapter(logLevel) { msg ->
      val params: WritableMap = Arguments.createMap()
      params.putString("msg", msg)
      _sendEvent("pairing-log", params)
    }
  }

  @ReactMethod
  fun pairBySoftAP(initMap: ReadableMap, execMap: ReadableMap, promise: Promise) {
    Log.i(TAG, "pairBySoftAP()")
    try {
      // JS numbers arrive as doubles, so port and shiftCipher are truncated with toInt, e.g.
      // 8080.0 becomes 8080. A missing required string fails its !! and is rejected by the catch
      // blocks below. Only the password may be null.
      val initParams = SoftAPInitParams(
        initMap.getString("host")!!,
        initMap.getDouble("port").toInt(),
        initMap.getDouble("shiftCipher").toInt(),
        "UTF-8"
      )
      val execParams = SoftAPExecuteParams(
        execMap.getString("ssid")!!,
        execMap.getString("password"),
        execMap.getString("accountId")!!,
        execMap.getString("serverUrl")!!
      )

      // The promise is settled from the SDK callback, not here. On success resp is dereferenced
      // with !!, and only deviceId and provider are copied to JS.
      PairingManager.startPairWithSoftAP(initParams, execParams) { error, resp ->
        if (null != error) {
          Log.e(TAG, "Failed to execute SoftAP: ", error)
          promise.reject(error)
        } else {
          val params: WritableMap = Arguments.createMap()
          params.putString("deviceId", resp!!.deviceId)
          params.putString("provider", resp.provider)

          promise.resolve(params)
        }
      }
    } catch (err: NumberFormatException) {
      Log.e(TAG, "NumberFormatException parsing initParams/execParams", err)
      promise.reject(err)
    } catch (err: Throwable) {
      Log.e(TAG, "Failed to pair by SoftAP: ", err)
      promise.reject(err)
    }
  }

  @ReactMethod
  fun pairByQRCodeScan(startMap: ReadableMap, promise: Promise) {
    Log.i(TAG, "pairByQRCodeScan()")
    try {
      val startParams = QRCodeStartParams(
        startMap.getString("ssid")!!,
        startMap.getString("password"),
        startMap.getString("accountId")!!,
        startMap.getString("serverUrl")!!
      )

      // Resolves with the value startPairWithQRScan returns directly, with no callback involved.
      promise.resolve(PairingManager.startPairWithQRScan(startParams))
    } catch (err: Throwable) {
      Log.e(TAG, "Failed to pair by QR SCan: ", err)
      promise.reject(err)
    }
  }

  @ReactMethod
  fun disconnect() {
    Log.i(TAG, "disconnect()")
    PairingManager.disconnect()
  }

  @ReactMethod
  fun invokeLocalNetworkAlert() {
    Log.i(TAG,"invokeLocalNetworkAlert()")
    // Nothing to do on Android
  }

  @ReactMethod
  fun autoJoinHotspot(prefixes: ReadableArray, promise: Promise) {
    Log.i(TAG, "autoJoinHotspot()")
    try {
      val prefixList = ArrayList<String>()
      // Every element must be a non-null string. A single null entry throws, and the whole call is
      // rejected before any join starts.
      for (i in 0 until prefixes.size()) {
        prefixList.add(prefixes.getString(i)!!)
      }
      
      _autoJoinHotspot(prefixList, promise)
    } catch (e: Exception) {
      Log.e(TAG, "Error in autoJoinHotspot", e)
      promise.reject(e)
    }
  }

  @ReactMethod
  fun autoJoinHotspotWithPrefix(prefix: String?, promise: Promise) {
    Log.i(TAG, "autoJoinHotspotWithPrefix()")
    try {
      if (prefix == null) {
        promise.reject(IllegalArgumentException("Prefix cannot be null"))
        return
      }
      
      _autoJoinHotspot(listOf(prefix), promise)
    } catch (e: Exception) {
      Log.e(TAG, "Error in autoJoinHotspotWithPrefix", e)
      promise.reject(e)
    }
  }

  @ReactMethod
  fun disconnectNetwork(reconnectToDefaultNetwork: Boolean?, promise: Promise) {
    Log.i(TAG, "disconnectNetwork(reconnect=${reconnectToDefaultNetwork})")
    try {
      if (isDestroyed) {
        promise.reject(IllegalStateException("Module is being destroyed"))
        return
      }
      
      // The nullable reconnect flag is passed through unchanged, and the Boolean result reaches JS
      // only if the module is still alive.
      AutoJoinHotspot.disconnectNetwork(reconnectToDefaultNetwork) { isDisconnected ->
        // Double-check we're not destroyed before resolving
        if (!isDestroyed) {
          promise.resolve(isDisconnected)
        }
      }
    } catch (e: Exception) {
      Log.e(TAG, "Error in disconnectNetwork", e)
      promise.reject(e)
    }
  }

  @ReactMethod
  fun encryptForBLE(str: String, key: ReadableArray, iv: String, promise: Promise) {
    try {
      // The key arrives as JS integers, and toByte keeps only the low 8 bits, so 255 becomes -1
      // and 256 becomes 0.
      val keyBytes = ByteArray(key.size())
      
      for (i in 0 until key.size()) {
        keyBytes[i] = key.getInt(i).toByte()
      }
      
      promise.resolve(CryptoHelper.encrypt(str, keyBytes, iv))
    } catch (err: Exception) {
      Log.e(TAG, err.message, err)
      promise.reject(err)
    }
  }

  // General autoJoin func
  private fun _autoJoinHotspot(prefixes: List<String>, promise: Promise) {
    // The destroyed check comes before the context lookup, so a torn-down module rejects with the
    // destroyed message even when the context is also gone.
    if (isDestroyed) {
      promise.reject(IllegalStateException("Module is being destroyed"))
      return
    }
    
    val applicationContext = context?.applicationContext
    if (applicationContext == null) {
      promise.reject(IllegalStateException("Application context is null"))
      return
    }
    
    try {
      // Set up the lib context
      AutoJoinHotspot.setContext(applicationContext)
      
      AutoJoinHotspot.join(prefixes) { error, credentials ->
        // Double-check we're not destroyed before resolving
        if (!isDestroyed) {
          if (error != null) {
            // Rejects with this fixed string as the code and the SDK error as the cause.
            promise.reject("Auto join exception: ", error)
          } else {
            promise.resolve(credentials)
          }
        }
      }
    } catch (e: Exception) {
      Log.e(TAG, "Error in _autoJoinHotspot", e)
      promise.reject(e)
    }
  }

  private fun _sendEvent(eventName: String, params: WritableMap) {
    // Inside run, the return exits _sendEvent, so the final log runs only when context is null.
    // Emit failures are logged instead of rethrown, which keeps them from propagating into the
    // SDK's logging callback.
    context?.run {
      try {
        this
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
          .emit(eventName, params)
      } catch (err: Throwable) {
        Log.e(TAG, "Failed to send event to JS:$err")
      }

      return
    }

    Log.e(TAG, "Failed to send event. No context")
  }
}
