/*
 * Keeps notification channel properties in SharedPreferences as one JSON string: a map from
 * channel id to properties, plus a version code. Each get or set first reloads that JSON into
 * STORAGE, a companion-level value shared by all instances. A set then replaces the entry for its
 * channel id and writes the whole map back. Stored data with a different version is ignored, which
 * leaves the in-memory map unchanged until the next write overwrites the stored data.
 */
package com.pelnono.reactnativepeppernotifications

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PepperNotificationChannelUtil(private val context: Context) {

    companion object {
        private var STORAGE = PepperNotificationChannelPropsStorage(mutableMapOf(), VERSION_CODE)
        private val TYPE_TOKEN: Type = object : TypeToken<PepperNotificationChannelPropsStorage?>() {}.type

        private const val PREF_KEY = "PepperNotificationChannelUtilKey"
        private const val FILE_KEY = "channels"
        private const val VERSION_CODE = 5
    }

    private fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)
    }

    fun setNotificationChannel(channel: PepperNotificationChannelProps) {
        readChannels()

        STORAGE.channels[channel.channelId] = channel

        writeChannels()
    }

    fun getChannels(): Map<String, PepperNotificationChannelProps> {
        readChannels()

        // toMap returns a snapshot, so callers cannot change STORAGE through it.
        return STORAGE.channels.toMap()
    }

    private fun readChannels() {
        try {
            val gson = Gson()
            val savedChannels: String? = getSharedPreferences().getString(FILE_KEY, null)

            if (savedChannels != null) {
                val channelStorage = gson.fromJson<PepperNotificationChannelPropsStorage>(savedChannels, TYPE_TOKEN)
                // For example, data stored with versionCode 4 is skipped while VERSION_CODE is 5.
                if (channelStorage.versionCode != VERSION_CODE) {
                    Log.w(PepperNotificationsModule.TAG, "PepperNotificationChannelPropsStorage has old versionCode, ignoring data")
                    return
                }

                STORAGE = channelStorage
            }
        } catch (e: Exception) {
            Log.e(PepperNotificationsModule.TAG, "Failed to read saved channel information", e)
        }
    }

    private fun writeChannels() {
        try {
            val serializedChannels: String = Gson().toJson(STORAGE)

            val sp: SharedPreferences = getSharedPreferences()
            val writer: SharedPreferences.Editor = sp.edit()
            writer.putString(FILE_KEY, serializedChannels)
            // apply saves to disk asynchronously, so this returns before the data is persisted.
            writer.apply()
        } catch (e: Exception) {
            Log.e(PepperNotificationsModule.TAG, "Failed to write channel information to local storage", e)
        }
    }

    data class PepperNotificationChannelPropsStorage(
        val channels: MutableMap<String, PepperNotificationChannelProps>,
        val versionCode: Int
    )
}
