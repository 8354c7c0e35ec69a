/*
 * Holds an app configuration record decoded from JSON and encodes it back, using Moshi with its
 * reflection-based Kotlin adapter. Every property is nullable and defaults to null, so a key
 * absent from the input leaves its property null rather than failing the parse. Values declared as
 * Any? come back in Moshi's generic form, such as maps, lists, strings, doubles and booleans. The
 * two conversion methods share no state: each builds its own Moshi instance, so no adapter cache
 * carries over between calls.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

/**
 * Java serialization of an instance also writes every nested object it holds, so writeObject fails
 * with NotSerializableException if any referenced value is not itself Serializable.
 */
data class PepperAppConfigConfig(
    @Json(name = "accountDashboard")
    val accountDashboard: String? = null,
    @Json(name = "animatedLogo")
    val animatedLogo: String? = null,
    @Json(name = "apiBaseUrl")
    val apiBaseUrl: String? = null,
    @Json(name = "appStoreId")
    val appStoreId: String? = null,
    @Json(name = "appTestId")
    val appTestId: String? = null,
    @Json(name = "auth")
    val auth: PepperAppConfigConfigAuth? = null,
    @Json(name = "authProvider")
    val authProvider: String? = null,
    @Json(name = "brandName")
    val brandName: String? = null,
    @Json(name = "defaultSceneTile")
    val defaultSceneTile: Any? = null,
    @Json(name = "deviceSettingsV2")
    val deviceSettingsV2: Boolean? = null,
    @Json(name = "displayDeviceGroups")
    val displayDeviceGroups: Boolean? = null,
    @Json(name = "displaySendHelp")
    val displaySendHelp: Boolean? = null,
    @Json(name = "displaySubscriptions")
    val displaySubscriptions: Boolean? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "emailTemplates")
    val emailTemplates: PepperAppConfigConfigEmailTemplates? = null,
    @Json(name = "externalForceUpgrade")
    val externalForceUpgrade: Boolean? = null,
    @Json(name = "faqPage")
    val faqPage: String? = null,
    @Json(name = "includeLocationSetupInSignup")
    val includeLocationSetupInSignup: Boolean? = null,
    @Json(name = "loadingIndicator")
    val loadingIndicator: String? = null,
    @Json(name = "moveUrl")
    val moveUrl: String? = null,
    @Json(name = "multiLocation")
    val multiLocation: PepperAppConfigConfigMultiLocation? = null,
    @Json(name = "multiUser")
    val multiUser: PepperAppConfigConfigMultiUser? = null,
    @Json(name = "pairingSupportedModels")
    val pairingSupportedModels: List<String>? = null,
    @Json(name = "passwordPolicy")
    val passwordPolicy: Any? = null,
    @Json(name = "pepperContentUrl")
    val pepperContentUrl: String? = null,
    @Json(name = "pepperWebsocketUrl")
    val pepperWebsocketUrl: String? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "playStoreId")
    val playStoreId: String? = null,
    @Json(name = "primaryColor")
    val primaryColor: String? = null,
    @Json(name = "privacyPolicy")
    val privacyPolicy: String? = null,
    @Json(name = "providers")
    val providers: Any? = null,
    @Json(name = "recordingBucket")
    val recordingBucket: String? = null,
    @Json(name = "rules")
    val rules: PepperAppConfigConfigRules? = null,
    @Json(name = "secureConfig")
    val secureConfig: PepperAppConfigConfigSecureConfig? = null,
    @Json(name = "shoppingUrl")
    val shoppingUrl: String? = null,
    @Json(name = "staticLogo")
    val staticLogo: String? = null,
    @Json(name = "supportChatUrl")
    val supportChatUrl: String? = null,
    @Json(name = "supportEmail")
    val supportEmail: String? = null,
    @Json(name = "supportTypes")
    val supportTypes: List<String>? = null,
    @Json(name = "supportUrl")
    val supportUrl: String? = null,
    @Json(name = "termsOfService")
    val termsOfService: String? = null
): Serializable {
    companion object {
        /**
         * Fixed stream version; changing it makes previously serialized instances fail to read
         * back with InvalidClassException.
         */
        private const val serialVersionUID: Long = 123
        /**
         * Malformed JSON surfaces as an IOException, while a value of the wrong type for a
         * property raises Moshi's unchecked JsonDataException instead.
         */
        @Throws(IOException::class)
        fun fromJSONString(jsonStr: String): PepperAppConfigConfig? {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter: JsonAdapter<PepperAppConfigConfig> = moshi.adapter(PepperAppConfigConfig::class.java)
            // Returns null when the whole input is the JSON literal null, hence the nullable
            // return type.
            return jsonAdapter.fromJson(jsonStr)
        }
    }

    fun toJSONString(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<PepperAppConfigConfig> = moshi.adapter(PepperAppConfigConfig::class.java)
        // Moshi skips null properties by default, so unset fields are left out of the output, and
        // decoding that output leaves them null again.
        return jsonAdapter.toJson(this)
    }
}
