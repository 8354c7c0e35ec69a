package com.pelnono.reactnativepeppersdk

import android.util.Log

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.pelnono.peppersdk.PepperEnvironment
import com.pelnono.peppersdk.PepperSDK
import com.pelnono.peppersdk.apis.PepperAccountApi
import com.pelnono.peppersdk.apis.PepperAuthApi
import com.pelnono.peppersdk.apis.PepperConfigApi
import com.pelnono.peppersdk.apis.PepperSharedAccountApi
import com.pelnono.peppersdk.apis.PepperSubscriptionsApi
import com.pelnono.peppersdk.infrastructure.ClientError
import com.pelnono.peppersdk.infrastructure.ClientException
import com.pelnono.peppersdk.models.PepperAccountActivity
import com.pelnono.peppersdk.models.PepperAccountActivityById
import com.pelnono.peppersdk.models.PepperAccountActivityV2
import com.pelnono.peppersdk.models.PepperAccountDeletionRequestCreateResponse
import com.pelnono.peppersdk.models.PepperAccountapiAddUserToAccountByInviteLinkRequest
import com.pelnono.peppersdk.models.PepperActionSuccessResponse
import com.pelnono.peppersdk.models.PepperAddRule
import com.pelnono.peppersdk.models.PepperAddRuleResponse
import com.pelnono.peppersdk.models.PepperAddScene
import com.pelnono.peppersdk.models.PepperAddSceneResponse
import com.pelnono.peppersdk.models.PepperAppId
import com.pelnono.peppersdk.models.PepperAuthenticateViaSocialRequest
import com.pelnono.peppersdk.models.PepperChangePassword
import com.pelnono.peppersdk.models.PepperContactInfoGetResponse
import com.pelnono.peppersdk.models.PepperContactInfoUpdate
import com.pelnono.peppersdk.models.PepperContactInfoUpdateResponse
import com.pelnono.peppersdk.models.PepperCreateAccountDeviceGroup
import com.pelnono.peppersdk.models.PepperCreateAlarmRequest
import com.pelnono.peppersdk.models.PepperCreateLocationRequest
import com.pelnono.peppersdk.models.PepperDeleteAccountActivity
import com.pelnono.peppersdk.models.PepperDeviceGroupModels
import com.pelnono.peppersdk.models.PepperDeviceModels
import com.pelnono.peppersdk.models.PepperDeviceSettings
import com.pelnono.peppersdk.models.PepperDeviceTimerCreate
import com.pelnono.peppersdk.models.PepperEnableMFARequest
import com.pelnono.peppersdk.models.PepperEnableSendHelpRequest
import com.pelnono.peppersdk.models.PepperForgotPassword
import com.pelnono.peppersdk.models.PepperGetSendHelpStatusResponse
import com.pelnono.peppersdk.models.PepperListLocationsResponse
import com.pelnono.peppersdk.models.PepperListSubscriptionsByAccountResponse
import com.pelnono.peppersdk.models.PepperLocationModel
import com.pelnono.peppersdk.models.PepperMFAResendOTPRequest
import com.pelnono.peppersdk.models.PepperMFASettingsResponse
import com.pelnono.peppersdk.models.PepperMFAUpdateResendConfigureRequest
import com.pelnono.peppersdk.models.PepperMFAValidateLoginOTPRequest
import com.pelnono.peppersdk.models.PepperMetadataModel
import com.pelnono.peppersdk.models.PepperPepperTimerResponse
import com.pelnono.peppersdk.models.PepperPhoneNumberUpdateRequest
import com.pelnono.peppersdk.models.PepperPhoneNumberVerifyRequest
import com.pelnono.peppersdk.models.PepperPlansResponse
import com.pelnono.peppersdk.models.PepperRegisterTokenForNotifications
import com.pelnono.peppersdk.models.PepperRegisterTokenForNotificationsResponse
import com.pelnono.peppersdk.models.PepperRegisterUser
import com.pelnono.peppersdk.models.PepperRemoveTokenForNotifications
import com.pelnono.peppersdk.models.PepperRequestToUpdateASharedUserForAnAccount
import com.pelnono.peppersdk.models.PepperResendEmailVerification
import com.pelnono.peppersdk.models.PepperResetPassword
import com.pelnono.peppersdk.models.PepperRespondToEvent
import com.pelnono.peppersdk.models.PepperRuleResponseDelete
import com.pelnono.peppersdk.models.PepperRuleResponseUpdate
import com.pelnono.peppersdk.models.PepperShortenUrlRequest
import com.pelnono.peppersdk.models.PepperShortenUrlResponse
import com.pelnono.peppersdk.models.PepperSnoozeNotificationsForUser
import com.pelnono.peppersdk.models.PepperSnoozeNotificationsForUserResponse
import com.pelnono.peppersdk.models.PepperUpdateAccountDeviceGroupRequest
import com.pelnono.peppersdk.models.PepperUpdateAccountPrimaryLocationRequest
import com.pelnono.peppersdk.models.PepperUpdateAlarmStatusRequest
import com.pelnono.peppersdk.models.PepperUpdateDeviceGroupSettingRequest
import com.pelnono.peppersdk.models.PepperUpdateDeviceLocationRequest
import com.pelnono.peppersdk.models.PepperUpdateDeviceSettings
import com.pelnono.peppersdk.models.PepperUpdateLocationRequest
import com.pelnono.peppersdk.models.PepperUpdateRule
import com.pelnono.peppersdk.models.PepperUpdateScene
import com.pelnono.peppersdk.models.PepperUpdatedEvent
import com.pelnono.peppersdk.models.PepperUserProfile
import com.pelnono.peppersdk.models.PepperVerifyEmail
import com.pelnono.peppersdk.models.PepperVerifyEmailByOTP
import com.pelnono.peppersdk.models.PepperVerifyPayload
import com.pelnono.peppersdk.models.PepperVerifyReceiptResponse

import java.math.BigDecimal

import org.json.JSONObject

/**
 * React Native bridge over PepperSDK and its API objects. Each method taking a Promise parses its
 * JSON string arguments into SDK models, calls the SDK, and settles the promise with a JSON string
 * or a rejection. setCredentials and logout take no Promise, so JS gets no completion signal from
 * them.
 */
class PepperSdkModule internal constructor(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  override fun getName() = MODULE_NAME

  companion object {
    /**
     * getName returns this value, so it is the name JS looks the module up by. Renaming it breaks
     * every JS call.
     */
    private const val MODULE_NAME = "PepperSdk"
    /**
     * Used for every log line in this module. The info and name arguments passed around below only
     * show up in these log texts.
     */
    private const val TAG = "PepperSDK-RN-Plugin"
    /**
     * Must equal the model method's exact name. parseOutput looks it up by this string, and a
     * mismatch sends every model through Gson instead.
     */
    private const val TO_JSON_STRING_METHOD = "toJSONString"
  }

  /**
   * by lazy uses Kotlin's default synchronized mode. Each API object is built once, on first use
   * from any thread, and then shared by every call.
   */
  private val authApi: PepperAuthApi by lazy { PepperAuthApi() }
  private val configApi: PepperConfigApi by lazy { PepperConfigApi() }
  private val subscriptionsApi: PepperSubscriptionsApi by lazy { PepperSubscriptionsApi() }
  private val accountApi: PepperAccountApi by lazy { PepperAccountApi() }
  private val sharedAccountApi: PepperSharedAccountApi by lazy { PepperSharedAccountApi() }

  // BigDecimal values are written and read as doubles
  private val gson: Gson by lazy {
    // Both adapters go through double, so a BigDecimal keeps only about 15 to 17 significant
    // digits. Writing 12345678901234567890.5 yields 1.2345678901234567E19. Reading 0.1 builds the
    // BigDecimal from the double 0.1, whose exact value is
    // 0.1000000000000000055511151231257827021181583404541015625. A value above about 1.8E308
    // becomes Infinity, which Gson refuses by default with an IllegalArgumentException.
    GsonBuilder()
      .registerTypeAdapter(
      BigDecimal::class.java,
      JsonSerializer<BigDecimal> { src, _, _ -> JsonPrimitive(src.toDouble()) }
    )
      .registerTypeAdapter(
        BigDecimal::class.java,
        JsonDeserializer<BigDecimal> { json, _, _ -> BigDecimal(json.asDouble) }
      )
      .create()
  }

  /**
   * Method to set the environment for the SDK.
   * @param environment String
   * @return void
   */
  @ReactMethod
  fun setEnvironment(environment: String, promise: Promise) {
    // Kotlin's uppercase() is locale-independent, so JS may pass the name in any case without a
    // device locale changing the letters. A name matching no PepperEnvironment constant makes
    // valueOf throw IllegalArgumentException, and the promise is never resolved.
    PepperSDK.setEnvironment(PepperEnvironment.valueOf(environment.uppercase()))
    // Resolves with null as soon as the setter returns; there is nothing to serialize.
    resolvePromise(promise, null, "setEnvironment")
  }

  /**
   * Method to set the bearer token for the SDK.
   * @param token String
   * @return void
   */
  @ReactMethod
  fun setBearerToken(token: String, promise: Promise) {
    PepperSDK.setBearerToken(token)
    // Resolves with null right after the token is handed to PepperSDK.
    resolvePromise(promise, null, "setBearerToken")
  }

  /**
   * Method to set the credentials for the SDK.
   * @param accessKey String
   * @param secretKey String
   * @param sessionToken String
   * @param region String
   * @param pepperToken String
   * @return void
   */
  @ReactMethod
  fun setCredentials(
    accessKey: String?,
    secretKey: String?,
    sessionToken: String?,
    region: String?,
    pepperToken: String?
  ) =
    PepperSDK.setCredentials(accessKey, secretKey, sessionToken, region, pepperToken)

  /**
   * Method to authenticate the user by email and password.
   * @param brand String
   * @param email String
   * @param password String
   * @return [PepperAuthenticateByEmail?] containing the response for the automatic login method.
   */
  @ReactMethod
  fun authenticateByEmail(brand: String, email: String, password: String, promise: Promise) =
    PepperSDK.authenticateByEmail(brand, email, password) { output, error ->
      if (error != null) {
        // "Authentication" only labels the log line; the rejection JS receives is built the same
        // way as for any other method.
        rejectPromise(promise, error, "Authentication")
      } else {
        resolvePromise(promise, output, "authenticateByEmail")
      }
    }

  /**
   * Method to authentication the user by token.
   * @param brand String
   * @param token String
   * @return [PepperAuthenticateByToken?] containing the response for the token login method.
   */
  @ReactMethod
  fun authenticateByToken(brand: String, token: String, promise: Promise) {
    PepperSDK.authenticateByToken(brand, token) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "Authentication")
      } else {
        resolvePromise(promise, output, "authenticateByToken")
      }
    }
  }

  /**
   * Method to log out the user.
   * @return void
   */
  @ReactMethod
  fun logout() = PepperSDK.logout()

  /**
   * Method to get the presigned S3 URL.
   * @param path String path to the file to be downloaded
   * @return [String] containing the fully built presigned s3 URL.
   */
  @ReactMethod
  fun getPresignedS3Url(path: String, promise: Promise) {
    // Runs synchronously on the calling thread. A failure rejects with the promise's default code,
    // not through rejectPromise, so no status code or body is attached.
    try {
      val presignedUrl = PepperSDK.getPresignedS3Url(path)
      promise.resolve(presignedUrl)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  /**
   * Method to get the websocket URL.
   * @return [String] containing the websocket URL.
   */
  @ReactMethod
  fun getWebsocketUrl(promise: Promise) {
    // Same synchronous pattern as getPresignedS3Url: any exception becomes a plain rejection.
    try {
      val websocketUrl = PepperSDK.getWebsocketUrl()
      promise.resolve(websocketUrl)
    } catch (e: Exception) {
      promise.reject(e)
    }
  }

  /**
   * Method to add a rule
   * @param pepperAddRuleStr String [PepperAddRule] model
   * @return [PepperAddRuleResponse?] containing the response for the add rule method.
   */
  @ReactMethod
  fun addRule(pepperAddRuleStr: String, promise: Promise) {
    // fromJSONString returns a nullable model. The !! turns a null result into a
    // NullPointerException thrown from this method before accountApi is called. Most methods
    // taking a JSON string follow this pattern.
    val params = PepperAddRule.fromJSONString(pepperAddRuleStr)
    accountApi.addRule(params!!) { data, error ->
      if (error != null) {
        Log.d(TAG, "addRule error: $error")
        // This callback does not go through rejectPromise, so even a ClientException rejects with
        // the plain code ERROR, with no status code and no response body in userInfo. addScene,
        // updateScene, deleteRule, deleteScene, shortenUrl, triggerScene, updateRule and
        // updateDeviceGroup handle errors the same way.
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        // Produces the same JSON string that resolvePromise would. A null data value resolves with
        // null below.
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "addRule success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to add a scene
   * @param pepperAddSceneStr String [PepperAddScene] model
   * @return [PepperAddSceneResponse?] containing the response for the add scene method.
   */
  @ReactMethod
  fun addScene(pepperAddSceneStr: String, promise: Promise) {
    val params = PepperAddScene.fromJSONString(pepperAddSceneStr)
    accountApi.addScene(params!!) { data, error ->
      if (error != null) {
        Log.d(TAG, "addScene error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "addScene success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to update a scene
   * @param pepperUpdateSceneStr String [PepperUpdateScene] model
   * @return [PepperAddSceneResponse?] containing the response for the update scene method.
   */
  @ReactMethod
  fun updateScene(pepperUpdateSceneStr: String, promise: Promise) {
    val params = PepperUpdateScene.fromJSONString(pepperUpdateSceneStr)
    accountApi.updateScene(params!!) { data, error ->
      if (error != null) {
        Log.d(TAG, "updateScene error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "updateScene success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to delete an activity from an account
   * @param pepperDeleteAccountActivityStr String [PepperDeleteAccountActivity] model
   * @param brand String
   * @return [PepperActionSuccessResponse?] containing the response for the delete activity method.
   */
  @ReactMethod
  fun deleteActivity(pepperDeleteAccountActivityStr: String, brand: String, promise: Promise) {
    val pepperDeleteAccountActivity = PepperDeleteAccountActivity.fromJSONString(pepperDeleteAccountActivityStr)
    accountApi.deleteActivity(pepperDeleteAccountActivity!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "deleteActivity")
      } else {
        resolvePromise(promise, output, "deleteActivity")
      }
    }
  }

  /**
   * Method to delete a rule
   * @param ruleId String of rule Id
   * @return [PepperRuleResponseDelete?] containing the response for the delete rule method.
   */
  @ReactMethod
  fun deleteRule(ruleId: String, promise: Promise) {
    accountApi.deleteRule(ruleId) { data, error ->
      if (error != null) {
        Log.d(TAG, "deleteRule error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "deleteRule success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to delete a scene
   * @param sceneId String of scene Id
   * @return [PepperSceneResponseDelete?] containing the response for the delete scene method.
   */
  @ReactMethod
  fun deleteScene(sceneId: String, promise: Promise) {
    accountApi.deleteScene(sceneId) { data, error ->
      if (error != null) {
        Log.d(TAG, "deleteScene error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "deleteScene success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to get an activity by id
   * @param activityId String
   * @return [PepperAccountActivityById?] containing the response for the get activity method.
   */
  @ReactMethod
  fun getActivity(activityId: String, promise: Promise) {
    accountApi.getActivity(activityId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getActivity")
      } else {
        resolvePromise(promise, output, "getActivity")
      }
    }
  }

  /**
   * Method to respond to an event
   * @param eventTypeStr String Event type
   * @param activityId String activity id of channel recording
   * @return [PepperUpdatedEvent?] containing the response for the respond to event method.
   */
  @ReactMethod
  fun respondToEvent(eventTypeStr: String, activityId: String, promise: Promise) {
    val eventType = PepperRespondToEvent.fromJSONString(eventTypeStr)
    // The string is parsed as a whole PepperRespondToEvent model rather than used as a raw event
    // type value.
    accountApi.respondToEvent(eventType!!, activityId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "respondToEvent")
      } else {
        resolvePromise(promise, output, "respondToEvent")
      }
    }
  }

  /**
   * Method to get a contact info
   * @return [PepperContactInfoGetResponse?] containing the response for the get contact info method.
   */
  @ReactMethod
  fun getContactInfo(promise: Promise) {
    accountApi.getContactInfo { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getContactInfo")
      } else {
        resolvePromise(promise, output, "getContactInfo")
      }
    }
  }

  /**
   * Method to retrieve an account's activity logs within a time range
   * @param startTime String
   * @param endTime String
   * @param completion [List]<[PepperAccountActivity]> list of user activity logs.
   * @return [Map]<[String], [List]<[PepperAccountActivity]>>? Map<"activity", List<PepperAccountActivity>>?
   */
  @ReactMethod
  fun listActivityByTime(startTime: String, endTime: String, promise: Promise) {
    accountApi.listActivityByTime(startTime, endTime) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listActivityByTime")
      } else {
        resolvePromise(promise, output, "listActivityByTime")
      }
    }
  }

  /**
   * Method to retrieve an account's activity logs within a time range without blob types
   * @param startTime String
   * @param endTime String
   * @param deviceIds String
   * @param eventTypes String
   * @param locationIds String
   * @param limit String
   * @param nextCursor String
   * @param detectionNames String
   * @return [Map]<[String], [List]<[PepperAccountActivityV2]>>? Map<"activity", List<PepperAccountActivityV2>>? + cursor
   */
  @ReactMethod
  fun listActivityV2(
    startTime: String,
    endTime: String,
    deviceIds: String?,
    eventTypes: String?,
    locationIds: String?,
    limit: String?,
    nextCursor: String?,
    detectionNames: String?,
    promise: Promise
  ) {
    // The argument order here differs from this method's own signature. endTime is passed before
    // startTime, and limit, nextCursor and detectionNames come before deviceIds, eventTypes and
    // locationIds. Every argument is a String, so a reordering compiles without complaint and only
    // changes the query. Keep it in step with the parameter order of accountApi.listActivityV2.
    accountApi.listActivityV2(
      endTime,
      startTime,
      limit,
      nextCursor,
      detectionNames,
      deviceIds,
      eventTypes,
      locationIds
    ) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listActivityV2")
      } else {
        resolvePromise(promise, output, "listActivityV2")
      }
    }
  }

  /**
   * Method to list all devices for an Account
   * @return [List]<[PepperDeviceModels]>? containing the user devices.
   */
  @ReactMethod
  fun listDevices(promise: Promise) {
    accountApi.listDevices { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listDevices")
      } else {
        resolvePromise(promise, output, "listDevices")
      }
    }
  }

  /**
   * Method to list all rules created by account user
   * @return [PepperListRulesResponse?] containing the response for the list rules method.
   */
  @ReactMethod
  fun listRules(promise: Promise) {
    accountApi.listRules { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listRules")
      } else {
        resolvePromise(promise, output, "listRules")
      }
    }
  }

  /**
   * Method to list all rules created for a device
   * @param deviceId String
   * @return [PepperListRulesResponse?] containing the response for the list rules method.
   */
  @ReactMethod
  fun listRulesByDeviceId(deviceId: String, promise: Promise) {
    accountApi.listRulesByDeviceId(deviceId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listRulesByDeviceId")
      } else {
        resolvePromise(promise, output, "listRulesByDeviceId")
      }
    }
  }

  /**
   * Method to list all scenes created by account user
   * @return [PepperListScenesResponse?] containing the response for the list scenes method.
   */
  @ReactMethod
  fun listScenes(promise: Promise) {
    accountApi.listScenes { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listScenes")
      } else {
        resolvePromise(promise, output, "listScenes")
      }
    }
  }

  /**
   * Method to list all subscriptions for an Account
   * @return [List]<[PepperSubscriptionModels]>? containing the user subscriptions.
   */
  @ReactMethod
  fun listSubscriptions(promise: Promise) {
    accountApi.listSubscriptions { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listSubscriptions")
      } else {
        resolvePromise(promise, output, "listSubscriptions")
      }
    }
  }

  /**
   * Method to remove a device from an account
   * @param provider String
   * @param deviceId String
   * @param brand String
   * @return [PepperActionSuccessResponse?] containing the response for the remove device method.
   */
  @ReactMethod
  fun removeDevice(provider: String, deviceId: String, brand: String, promise: Promise) {
    accountApi.removeDevice(provider, deviceId, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "removeDevice")
      } else {
        resolvePromise(promise, output, "removeDevice")
      }
    }
  }

  /**
   * Method to send a command to the device
   * @param command String
   * @param deviceId String
   * @return [PepperAddSceneResponse?] containing the response for the send device command method.
   */
  @ReactMethod
  fun sendDeviceCommand(command: String, deviceId: String, promise: Promise) {
    accountApi.sendDeviceCommand(command, deviceId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "sendDeviceCommand")
      } else {
        resolvePromise(promise, output, "sendDeviceCommand")
      }
    }
  }

  /**
   * Method to shorten a URL
   * @param pepperShortenUrlRequestStr String [PepperShortenUrlRequest] model
   * @return [PepperShortenUrlResponse?] containing the response for the shorten URL method.
   */
  @ReactMethod
  fun shortenUrl(pepperShortenUrlRequestStr: String, promise: Promise) {
    val pepperShortenUrlRequest = PepperShortenUrlRequest.fromJSONString(pepperShortenUrlRequestStr)
    accountApi.shortenUrl(pepperShortenUrlRequest!!) { data, error ->
      if (error != null) {
        Log.d(TAG, "shortenUrl error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "shortenUrl success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to snooze notifications for a user
   * @param pepperSnoozeNotificationsForUserStr String [PepperSnoozeNotificationsForUser] model
   * @param userId String
   * @return [PepperSnoozeNotificationsForUserResponse?] containing the response for the snooze notifications method.
   */
  @ReactMethod
  fun snoozeNotifications(
    pepperSnoozeNotificationsForUserStr: String,
    userId: String,
    promise: Promise
  ) {
    val pepperSnoozeNotificationsForUser = PepperSnoozeNotificationsForUser.fromJSONString(pepperSnoozeNotificationsForUserStr)
    accountApi.snoozeNotifications(pepperSnoozeNotificationsForUser!!, userId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "snoozeNotifications")
      } else {
        resolvePromise(promise, output, "snoozeNotifications")
      }
    }
  }

  /**
   * Method to subscribe for push notifications for an account
   * @param pepperRegisterTokenForNotificationsStr String [PepperRegisterTokenForNotifications] model
   * @return [PepperRegisterTokenForNotificationsResponse?] containing the response for the subscribe for notifications method.
   */
  @ReactMethod
  fun subscribeForNotifications(
    pepperRegisterTokenForNotificationsStr: String,
    promise: Promise
  ) {
    val pepperRegisterTokenForNotifications = PepperRegisterTokenForNotifications.fromJSONString(pepperRegisterTokenForNotificationsStr)
    accountApi.subscribeForNotifications(pepperRegisterTokenForNotifications!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "subscribeForNotifications")
      } else {
        resolvePromise(promise, output, "subscribeForNotifications")
      }
    }
  }

  /**
   * Method to trigger a scene by sceneId
   * @param sceneId String
   * @return [PepperActionSuccessResponse?] containing the response for the trigger scene method.
   */
  @ReactMethod
  fun triggerScene(sceneId: String, promise: Promise) {
    accountApi.triggerScene(sceneId) { data, error ->
      if (error != null) {
        Log.d(TAG, "triggerScene error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "triggerScene success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to unsubscribe for push notifications for an account
   * @param pepperRemoveTokenForNotificationsStr String [PepperRemoveTokenForNotifications] model
   * @param userId String
   * @param brand String
   * @return [PepperActionSuccessResponse?] containing the response for the unsubscribe for notifications method.
   */
  @ReactMethod
  fun unsubscribeFromNotifications(
    pepperRemoveTokenForNotificationsStr: String,
    userId: String,
    brand: String,
    promise: Promise
  ) {
    val pepperRemoveTokenForNotifications = PepperRemoveTokenForNotifications.fromJSONString(
      pepperRemoveTokenForNotificationsStr
    )
    accountApi.unsubscribeFromNotifications(pepperRemoveTokenForNotifications!!, userId, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "unsubscribeFromNotifications")
      } else {
        resolvePromise(promise, output, "unsubscribeFromNotifications")
      }
    }
  }

  /**
   * Method to update a contact info
   * @param pepperContactInfoUpdateStr String Pepper Contact info update model
   * @return [PepperContactInfoUpdateResponse?] containing the response for the update contact info method.
   */
  @ReactMethod
  fun updateContactInfo(pepperContactInfoUpdateStr: String, promise: Promise) {
    val pepperContactInfoUpdate = PepperContactInfoUpdate.fromJSONString(pepperContactInfoUpdateStr)
    accountApi.updateContactInfo(pepperContactInfoUpdate!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updateContactInfo")
      } else {
        resolvePromise(promise, output, "updateContactInfo")
      }
    }
  }

  /**
   * Method to update a rule
   * @param pepperUpdateRuleStr String [PepperUpdateRule] model
   * @return [PepperRuleResponseUpdate?] containing the response for the update rule method.
   */
  @ReactMethod
  fun updateRule(pepperUpdateRuleStr: String, promise: Promise) {
    val params = PepperUpdateRule.fromJSONString(pepperUpdateRuleStr)
    accountApi.updateRule(params!!) { data, error ->
      if (error != null) {
        Log.d(TAG, "updateRule error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "updateRule success")
      } else {
        promise.resolve(null)
      }
    }
  }

  /**
   * Method to update a device's setting
   * @param pepperUpdateDeviceSettingsStr String [PepperUpdateDeviceSettings] model
   * @param settingId String
   * @param deviceId String
   * @return [PepperActionSuccessResponse?] containing the response for the update setting method.
   */
  @ReactMethod
  fun updateSettings(
    pepperUpdateDeviceSettingsStr: String,
    settingId: String,
    deviceId: String,
    promise: Promise
  ) {
    val pepperUpdateDeviceSettings = PepperUpdateDeviceSettings.fromJSONString(pepperUpdateDeviceSettingsStr)
    accountApi.updateSettings(pepperUpdateDeviceSettings!!, settingId, deviceId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updateSettings")
      } else {
        resolvePromise(promise, output, "updateSettings")
      }
    }
  }


  /**
   * Method to get send help status on current account
   * @return [PepperGetSendHelpStatusResponse?] containing the response for the get send help status method.
   */
  @ReactMethod
  fun getSendHelpStatus(promise: Promise) {
    accountApi.getSendHelpStatus { data, error ->
      if (error != null) {
        rejectPromise(promise, error, "getSendHelpStatus")
      } else {
        resolvePromise(promise, data, "getSendHelpStatus")
      }
    }
  }

  /**
   * Method to enable send help on current account
   * @param pepperEnableSendHelpOnAccountStr String [PepperEnableSendHelpRequest] model
   * @return [PepperActionSuccessResponse?] containing the response for the enable/disable send help method.
   */
  @ReactMethod
  fun enableSendHelpOnAccount(pepperEnableSendHelpOnAccountStr: String, promise: Promise) {
    val pepperEnableSendHelpOnAccount = PepperEnableSendHelpRequest.fromJSONString(pepperEnableSendHelpOnAccountStr)
    accountApi.enableSendHelpOnAccount(pepperEnableSendHelpOnAccount!!) { data, error ->
      if (error != null) {
        rejectPromise(promise, error, "enableSendHelpOnAccount")
      } else {
        resolvePromise(promise, data, "enableSendHelpOnAccount")
      }
    }
  }

  @ReactMethod
  fun createAlarmRequest(pepperCreateAlarmStr: String, promise: Promise) {
    val pepperCreateAlarm = PepperCreateAlarmRequest.fromJSONString(pepperCreateAlarmStr)
    accountApi.createAlarmRequest(pepperCreateAlarm!!) { data, error ->
      if (error != null) {
        rejectPromise(promise, error, "createAlarmRequest")
      } else {
        resolvePromise(promise, data, "createAlarmRequest")
      }
    }
  }

  @ReactMethod
  fun updateAlarmStatusRequest(pepperUpdateAlarmStatusStr: String, alarmId: String, promise: Promise) {
    val pepperUpdateAlarmStatus = PepperUpdateAlarmStatusRequest.fromJSONString(pepperUpdateAlarmStatusStr)
    accountApi.updateAlarmStatusRequest(pepperUpdateAlarmStatus!!, alarmId) { data, error ->
      if (error != null) {
        rejectPromise(promise, error, "updateAlarmStatusRequest")
      } else {
        resolvePromise(promise, data, "updateAlarmStatusRequest")
      }
    }
  }

  /**
   * Method to send user a forgot password email.
   * @param pepperForgotPasswordStr String user email happened
   * @param brand String
   * @return [Map] containing the response for the forgot password method.
   */
  @ReactMethod
  fun forgotPassword(pepperForgotPasswordStr: String, brand: String, promise: Promise) {
    val pepperForgotPassword = PepperForgotPassword.fromJSONString(pepperForgotPasswordStr)
    authApi.forgotPassword(pepperForgotPassword!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "forgotPassword")
      } else {
        resolvePromise(promise, output, "forgotPassword")
      }
    }
  }

  /**
   * Method to register a user.
   * @param pepperRegisterUserStr String user information.
   * @param brand String
   * @return [GeneralSuccessStatusResponse?] containing the response for the register user method.
   */
  @ReactMethod
  fun registerUser(
    pepperRegisterUserStr: String,
    brand: String,
    promise: Promise
  ) {
    val pepperRegisterUser = PepperRegisterUser.fromJSONString(pepperRegisterUserStr)
    authApi.registerUser(pepperRegisterUser!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "registerUser")
      } else {
        resolvePromise(promise, output, "registerUser")
      }
    }
  }

  /**
   * Method to resend verify email.
   * @param pepperResendEmailVerificationStr String user email happened
   * @param brand String
   * @return [GeneralSuccessStatusResponse?] containing the response for the resend verify email method.
   */
  @ReactMethod
  fun resendVerifyEmail(pepperResendEmailVerificationStr: String, brand: String, promise: Promise) {
    val pepperResendEmailVerification = PepperResendEmailVerification.fromJSONString(pepperResendEmailVerificationStr)
    authApi.resendVerifyEmail(pepperResendEmailVerification!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "resendVerifyEmail")
      } else {
        resolvePromise(promise, output, "resendVerifyEmail")
      }
    }
  }

  /**
   * Method to set a user's password.
   * @param pepperResetPasswordStr String user information: token and new password.
   * @param brand String
   * @return [GeneralSuccessStatusResponse?] containing the response for the reset password method.
   */
  @ReactMethod
  fun resetPassword(pepperResetPasswordStr: String, brand: String, promise: Promise) {
    val pepperResetPassword = PepperResetPassword.fromJSONString(pepperResetPasswordStr)
    authApi.resetPassword(pepperResetPassword!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "resetPassword")
      } else {
        resolvePromise(promise, output, "resetPassword")
      }
    }
  }

  /**
   * Method to set a user's password.
   * @param pepperChangePasswordStr String user information: current password and new password.
   * @return [GeneralSuccessStatusResponse?] containing the response for the update password method.
   */
  @ReactMethod
  fun updatePassword(pepperChangePasswordStr: String, promise: Promise) {
    val pepperChangePassword = PepperChangePassword.fromJSONString(pepperChangePasswordStr)
    authApi.updatePassword(pepperChangePassword!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updatePassword")
      } else {
        resolvePromise(promise, output, "updatePassword")
      }
    }
  }

  /**
   * Method to update a user's personal details.
   * @param pepperUserProfileStr String user pepperUserProfileStr.
   * @return [ProfileResponse?] containing the response for the update profile user method.
   */
  @ReactMethod
  fun updatePersonalDetails(pepperUserProfileStr: String, promise: Promise) {
    val pepperUserProfile = PepperUserProfile.fromJSONString(pepperUserProfileStr)
    authApi.updatePersonalDetails(pepperUserProfile!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updatePersonalDetails")
      } else {
        resolvePromise(promise, output, "updatePersonalDetails")
      }
    }
  }

  /**
   * Method to verify a user's email.
   * @param pepperVerifyEmailStr String user email and token for verifying.
   * @param brand String
   * @return [GeneralSuccessStatusResponse?] containing the response for the verify email method.
   */
  @ReactMethod
  fun verifyEmail(pepperVerifyEmailStr: String, brand: String, promise: Promise) {
    val pepperVerifyEmail = PepperVerifyEmail.fromJSONString(pepperVerifyEmailStr)
    authApi.verifyEmail(pepperVerifyEmail!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "verifyEmail")
      } else {
        resolvePromise(promise, output, "verifyEmail")
      }
    }
  }

  /**
   * Method to verify a user's email.
   * @param pepperVerifyEmailByOtpStr String user email and otp for verifying.
   * @param brand String
   * @return [GeneralSuccessStatusResponse?] containing the response for the verify email by otp method.
   */
  @ReactMethod
  fun verifyEmailByOTP(pepperVerifyEmailByOtpStr: String, brand: String, promise: Promise) {
    val pepperVerifyEmailByOTP = PepperVerifyEmailByOTP.fromJSONString(pepperVerifyEmailByOtpStr)
    authApi.verifyEmailByOTP(pepperVerifyEmailByOTP!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "verifyEmailByOTP")
      } else {
        resolvePromise(promise, output, "verifyEmailByOTP")
      }
    }
  }

  /**
   * Method to fetch a map of global application configuration
   * @param provider String
   * @param brand String
   * @return [Map]<[String], [Any]>? containing the global application configuration values.
   */
  @ReactMethod
  fun getAppConfig(provider: String, brand: String, promise: Promise) {
    configApi.getAppConfig(provider, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getAppConfig")
      } else {
        resolvePromise(promise, output, "getAppConfig")
      }
    }
  }

  /**
   * Method to fetch the application ID.
   * Used for robot onboarding purposes
   * @param brand String
   * @return [PepperAppId?] containing the robot's application ID.
   */
  @ReactMethod
  fun getAppId(brand: String, promise: Promise) {
    configApi.getAppId(brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getAppId")
      } else {
        resolvePromise(promise, output, "getAppId")
      }
    }
  }

  /**
   * Method to fetch the app metadata.
   * @param appversion String
   * @param provider String
   * @param os String
   * @param brand String
   * @return [PepperMetadataModel?]
   */
  @ReactMethod
  fun getAppMetadata(
    appversion: String,
    provider: String,
    os: String,
    brand: String,
    promise: Promise
  ) {
    configApi.getAppMetadata(appversion, provider, os, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getAppMetadata")
      } else {
        resolvePromise(promise, output, "getAppMetadata")
      }
    }
  }

  /**
   * Method to fetch the supported device models
   * @param brand String
   * @return [List]<[PepperDeviceModels]>? list containing the supported device models.
   */
  @ReactMethod
  fun getDeviceModelsByBrand(brand: String, promise: Promise) {
    configApi.getDeviceModelsByBrand(brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getDeviceModelsByBrand")
      } else {
        resolvePromise(promise, output, "getDeviceModelsByBrand")
      }
    }
  }

  /**
   * Method to fetch the supported device settings of a specific robot version and model
   * @param version String
   * @param model String
   * @param brand String
   * @return [List]<[PepperDeviceSettings]>? list containing the supported device settings.
   */
  @ReactMethod
  fun getDeviceSettingsForBrandModelVersion(
    version: String,
    model: String,
    brand: String,
    promise: Promise
  ) {
    configApi.getDeviceSettingsForBrandModelVersion(version, model, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getDeviceSettingsForBrandModelVersion")
      } else {
        resolvePromise(promise, output, "getDeviceSettingsForBrandModelVersion")
      }
    }
  }

  /**
   * Method to list available subscription plans filtered by provider
   * @param provider String
   * @return [List]<[PepperSubscriptionsApi]>? list containing the
   * subscription plans available from the given provider.
   */
  @ReactMethod
  fun listAvailablePlans(provider: String, promise: Promise) {
    subscriptionsApi.listAvailablePlans(provider) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listAvailablePlans")
      } else {
        resolvePromise(promise, output, "listAvailablePlans")
      }
    }
  }

  /**
   * Method to list available subscription plans filtered by brand
   * @param brand String
   * @return [PepperPlansResponse?] containing list of plans
   * available for the brand with default [PepperPlan]
   */
  @ReactMethod
  fun getPlansByBrand(brand: String, promise: Promise) {
    subscriptionsApi.getPlansByBrand(brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getPlansByBrand")
      } else {
        resolvePromise(promise, output, "getPlansByBrand")
      }
    }
  }

  /**
   * Method to get list of subscriptions of an account
   * @param accountId String
   * @return [PepperListSubscriptionsByAccountResponse?] containing subscriptions by account.
   */
  @ReactMethod
  fun listSubscriptionsByAccount(accountId: String, promise: Promise) {
    subscriptionsApi.listSubscriptionsByAccount(accountId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listSubscriptionsByAccount")
      } else {
        resolvePromise(promise, output, "listSubscriptionsByAccount")
      }
    }
  }

  /**
   * Method to fetch the user's payment history
   * @return [List]<[PepperGetPaymentHistory]>? containing the the user's payment history
   */
  @ReactMethod
  fun getPaymentHistory(promise: Promise) {
    subscriptionsApi.getPaymentHistory { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getPaymentHistory")
      } else {
        resolvePromise(promise, output, "getPaymentHistory")
      }
    }
  }

  /**
   * Method to verify an in-app purchase receipt
   * @param pepperVerifyPayloadStr String
   * @return [PepperVerifyReceiptResponse?] containing result of receipt verification.
   */
  @ReactMethod
  fun verifyReceipt(pepperVerifyPayloadStr: String, promise: Promise) {
    val pepperVerifyPayload = PepperVerifyPayload.fromJSONString(pepperVerifyPayloadStr)
    subscriptionsApi.verifyReceipt(pepperVerifyPayload!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "verifyReceipt")
      } else {
        resolvePromise(promise, output, "verifyReceipt")
      }
    }
  }

  /**
   * Method to resume a subscription
   * @param subscriptionId String
   */
  @ReactMethod
  fun resumeSubscription(subscriptionId: String, promise: Promise) {
    subscriptionsApi.resumeSubscription(subscriptionId) { _, error ->
      if (error != null) {
        rejectPromise(promise, error, "resumeSubscription")
      } else {
        // The response body is discarded. JS always receives the literal string "success" on this
        // path, never a parsed model.
        promise.resolve("success")
      }
    }
  }

  /**
   * Method to create a robot timer
   * @param pepperDeviceTimerCreateStr String
   * @param deviceId String
   * @return [PepperPepperTimerResponse?] containing result of timer creation.
   */
  @ReactMethod
  fun createTimer(pepperDeviceTimerCreateStr: String, deviceId: String, promise: Promise) {
    // createTimer and createDeviceTimer are identical apart from the log name; both call
    // accountApi.createDeviceTimer with a PepperDeviceTimerCreate.
    val pepperDeviceTimerCreate = PepperDeviceTimerCreate.fromJSONString(pepperDeviceTimerCreateStr)
    accountApi.createDeviceTimer(pepperDeviceTimerCreate!!, deviceId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "createTimer")
      } else {
        resolvePromise(promise, output, "createTimer")
      }
    }
  }

  /**
   * Method to cancel a robot timer
   * @param timerId String
   * @param deviceId String
   * @return [PepperPepperTimerResponse?] containing result of timer cancellation.
   */
  @ReactMethod
  fun cancelTimer(timerId: String, deviceId: String, promise: Promise) {
    // Same call as cancelDeviceTimer below; only the log name differs.
    accountApi.cancelDeviceTimer(timerId, deviceId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "cancelTimer")
      } else {
        resolvePromise(promise, output, "cancelTimer")
      }
    }
  }

  /**
   * Method to create a robot timer
   * @param pepperDeviceTimerCreateStr String
   * @param deviceId String
   * @return [PepperPepperTimerResponse?] containing result of timer creation.
   */
  @ReactMethod
  fun createDeviceTimer(pepperDeviceTimerCreateStr: String, deviceId: String, promise: Promise) {
    val pepperDeviceTimerCreate = PepperDeviceTimerCreate.fromJSONString(pepperDeviceTimerCreateStr)
    accountApi.createDeviceTimer(pepperDeviceTimerCreate!!, deviceId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "createDeviceTimer")
      } else {
        resolvePromise(promise, output, "createDeviceTimer")
      }
    }
  }

  /**
   * Method to cancel a robot timer
   * @param timerId String
   * @param deviceId String
   * @return [PepperPepperTimerResponse?] containing result of timer cancellation.
   */
  @ReactMethod
  fun cancelDeviceTimer(timerId: String, deviceId: String, promise: Promise) {
    accountApi.cancelDeviceTimer(timerId, deviceId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "cancelDeviceTimer")
      } else {
        resolvePromise(promise, output, "cancelDeviceTimer")
      }
    }
  }

  /**
   * Method to create an account deletion request
   * @return [PepperAccountDeletionRequestCreateResponse?] containing result of account deletion request.
   */
  @ReactMethod
  fun createAccountDeletionRequest(promise: Promise) {
    accountApi.createAccountDeletionRequest { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "createAccountDeletionRequest")
      } else {
        resolvePromise(promise, output, "createAccountDeletionRequest")
      }
    }
  }

  /**
   * Method to cancel an account deletion request
   * @return [PepperAccountDeletionRequestCreateResponse?] containing result of account deletion request.
   */
  @ReactMethod
  fun cancelAccountDeletionRequest(promise: Promise) {
    accountApi.cancelAccountDeletionRequest { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "cancelAccountDeletionRequest")
      } else {
        resolvePromise(promise, output, "cancelAccountDeletionRequest")
      }
    }
  }

  /**
   * Method to authenticate a user via a social provider
   * @param brand String
   * @param pepperAuthenticateViaSocialRequestStr String
   * @return [PepperAuthenticateByEmail?] containing result of authentication request.
   */
  @ReactMethod
  fun authenticateViaSocial(brand: String, pepperAuthenticateViaSocialRequestStr: String, promise: Promise) {
    val pepperAuthenticateViaSocialRequest = PepperAuthenticateViaSocialRequest.fromJSONString(pepperAuthenticateViaSocialRequestStr)
    PepperSDK.authenticateViaSocial(pepperAuthenticateViaSocialRequest!!, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "authenticateViaSocial")
      } else {
        resolvePromise(promise, output, "authenticateViaSocial")
      }
    }
  }

  /**
   * Method to get user's saved locations
   * @param accountId String
   * @return [PepperListLocationsResponse?] containing user's saved locations.
   */
  @ReactMethod
  fun listLocationsByAccount(accountId: String, promise: Promise) {
    accountApi.listLocationsByAccountId(accountId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listLocationsByAccount")
      } else {
        resolvePromise(promise, output, "listLocationsByAccount")
      }
    }
  }

  /**
   * Method to create a new user location
   * @param pepperCreateLocationRequestStr String
   * @return [PepperLocationModel?] containing location information.
   */
  @ReactMethod
  fun createLocation(pepperCreateLocationRequestStr: String, promise: Promise) {
    val pepperCreateLocationRequest = PepperCreateLocationRequest.fromJSONString(pepperCreateLocationRequestStr)
    accountApi.createLocation(pepperCreateLocationRequest!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "createLocation")
      } else {
        resolvePromise(promise, output, "createLocation")
      }
    }
  }

  /**
   * Method to update a user location
   * @param locationId String
   * @param pepperUpdateLocationRequestStr String
   * @return [PepperLocationModel?] containing updated location information.
   */
  @ReactMethod
  fun updateLocation(
    locationId: String,
    pepperUpdateLocationRequestStr: String,
    promise: Promise
  ) {
    val pepperUpdateLocationRequest = PepperUpdateLocationRequest.fromJSONString(pepperUpdateLocationRequestStr)
    accountApi.updateLocation(pepperUpdateLocationRequest!!, locationId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updateLocation")
      } else {
        resolvePromise(promise, output, "updateLocation")
      }
    }
  }

  /**
   * Method to delete a user location
   * @param locationId String
   * @return [PepperLocationModel?] containing updated location information.
   */
  @ReactMethod
  fun deleteLocation(locationId: String, promise: Promise) {
    accountApi.deleteLocation(locationId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "deleteLocation")
      } else {
        resolvePromise(promise, output, "deleteLocation")
      }
    }
  }

  /**
   * Method to update the location of the given device - share location option
   * @param locationId String
   * @param pepperUpdateDeviceLocationRequestStr String
   * @return [PepperLocationModel?] containing response message.
   */
  @ReactMethod
  fun updateDeviceLocation(
    locationId: String,
    pepperUpdateDeviceLocationRequestStr: String,
    promise: Promise
  ) {
    val pepperUpdateDeviceLocationRequest = PepperUpdateDeviceLocationRequest.fromJSONString(pepperUpdateDeviceLocationRequestStr)
    accountApi.updateDeviceLocation(pepperUpdateDeviceLocationRequest!!, locationId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updateDeviceLocation")
      } else {
        resolvePromise(promise, output, "updateDeviceLocation")
      }
    }
  }

  /**
   * Method to update the primary account location
   * @param accountId String
   * @param pepperUpdateAccountPrimaryLocationRequestStr String
   * @return [PepperActionSuccessResponse?] containing response message.
   */
  @ReactMethod
  fun updateAccountPrimaryLocation(
    accountId: String,
    pepperUpdateAccountPrimaryLocationRequestStr: String,
    promise: Promise
  ) {
    val pepperUpdateAccountPrimaryLocationRequest = PepperUpdateAccountPrimaryLocationRequest.fromJSONString(pepperUpdateAccountPrimaryLocationRequestStr)
    accountApi.updateAccountPrimaryLocation(pepperUpdateAccountPrimaryLocationRequest!!, accountId) { output, error ->
      if (error != null) {
        // The log name differs from the method name, so a log search for
        // updateAccountPrimaryLocation will not find these lines.
        rejectPromise(promise, error, "updatePrimaryAccountLocation")
      } else {
        resolvePromise(promise, output, "updatePrimaryAccountLocation")
      }
    }
  }

  /**
   * Method to validate a user MFA One Time Password (OTP).
   * @param pepperMFAValidateLoginOTPRequestStr String
   * @return [PepperAuthenticateByEmail?] containing authentication information.
   */
  @ReactMethod
  fun mfaValidateLoginOTP(pepperMFAValidateLoginOTPRequestStr: String, promise: Promise) {
    val pepperMFAValidateLoginOTPRequest = PepperMFAValidateLoginOTPRequest.fromJSONString(pepperMFAValidateLoginOTPRequestStr)
    // A null parse is rejected with "No value to process" instead of throwing, unlike the !!
    // pattern used elsewhere. The run block executes whenever the let block evaluates to null, not
    // only when the parse returns null.
    pepperMFAValidateLoginOTPRequest?.let { data ->
      PepperSDK.mfaValidateLoginOTP(data) { output, error ->
        if (error != null) {
          rejectPromise(promise, error, "mfaValidateLoginOTP")
        } else {
          resolvePromise(promise, output, "mfaValidateLoginOTP")
        }
      }
    } ?: run {
      // This plain Exception reaches the generic branch of rejectPromise, so JS sees code ERROR
      // with this message.
      rejectPromise(promise, Exception("No value to process"), "mfaValidateLoginOTP")
    }
  }

  /**
   * Method to resend validate user MFA One Time Password (OTP).
   * @param pepperMFAResendOTPRequestStr
   */
  @ReactMethod
  fun mfaResendOTP(pepperMFAResendOTPRequestStr: String, promise: Promise) {
    val pepperMFAResendOTPRequest = PepperMFAResendOTPRequest.fromJSONString(pepperMFAResendOTPRequestStr)
    // Same null handling as mfaValidateLoginOTP: a null model rejects instead of throwing.
    pepperMFAResendOTPRequest?.let { data ->
      authApi.mfaResendOTP(data) { output, error ->
        if (error != null) {
          rejectPromise(promise, error, "mfaResendOTP")
        } else {
          resolvePromise(promise, output, "mfaResendOTP")
        }
      }
    } ?: run {
      rejectPromise(promise, Exception("No value to process"), "mfaResendOTP")
    }
  }

  /**
   * Method to update MFA phone number
   * @param pepperMFAUpdateResendConfigureRequestStr
   */
  @ReactMethod
  fun mfaUpdatePhoneNumber(pepperMFAUpdateResendConfigureRequestStr: String, promise: Promise) {
    val pepperMFAUpdateResendConfigureRequest = PepperMFAUpdateResendConfigureRequest.fromJSONString(pepperMFAUpdateResendConfigureRequestStr)
    pepperMFAUpdateResendConfigureRequest?.let { data ->
      authApi.mfaUpdatePhoneNumber(data) { output, error ->
        if (error != null) {
          rejectPromise(promise, error, "mfaUpdatePhoneNumber")
        } else {
          resolvePromise(promise, output, "mfaUpdatePhoneNumber")
        }
      }
    } ?: run {
      rejectPromise(promise, Exception("No value to process"), "mfaUpdatePhoneNumber")
    }
  }

  /**
   * Method to fetch the MFA status and phone number
   * @return [PepperMFASettingsResponse] response containing the information.
   */
  @ReactMethod
  fun getMFASettingsByUser(promise: Promise) {
    // Goes through PepperSDK.getAuthenticationApi() rather than the authApi field;
    // updatePhoneNumber and verifyPhoneNumber do the same.
    PepperSDK.getAuthenticationApi().getMFASettingsByUser { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getMFASettingsByUser")
      } else {
        resolvePromise(promise, output, "getMFASettingsByUser")
      }
    }
  }

  /**
   * Method to enable MFA
   * @param pepperEnableMFARequestStr String user pepperEnableMFARequest with the phone number.
   */
  @ReactMethod
  fun enableMFA(pepperEnableMFARequestStr: String, promise: Promise) {
    val pepperEnableMFARequest = PepperEnableMFARequest.fromJSONString(pepperEnableMFARequestStr)
    pepperEnableMFARequest?.let { data ->
      authApi.enableMFA(data) { output, error ->
        if (error != null) {
          rejectPromise(promise, error, "enableMFA")
        } else {
          resolvePromise(promise, output, "enableMFA")
        }
      }
    } ?: run {
      rejectPromise(promise, Exception("No value to process"), "enableMFA")
    }
  }

  /**
   * Method to disable MFA.
   */
  @ReactMethod
  fun disableMFA(promise: Promise) {
    authApi.disableMFA { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "disableMFA")
      } else {
        resolvePromise(promise, output, "disableMFA")
      }
    }
  }

  /**
   * Method to resend configure OTP for MFA
   */
  @ReactMethod
  fun mfaResendConfigureOTP(pepperMFAUpdateResendConfigureRequestStr: String, promise: Promise) {
    val pepperMFAUpdateResendConfigureRequest = PepperMFAUpdateResendConfigureRequest.fromJSONString(pepperMFAUpdateResendConfigureRequestStr)
    pepperMFAUpdateResendConfigureRequest?.let { data ->
      authApi.mfaResendConfigureOTP(data) { output, error ->
        if (error != null) {
          rejectPromise(promise, error, "mfaResendConfigureOTP")
        } else {
          resolvePromise(promise, output, "mfaResendConfigureOTP")
        }
      }
    } ?: run {
      rejectPromise(promise, Exception("No value to process"), "mfaResendConfigureOTP")
    }
  }

  /**
   * Method to request an MFA OTP through email
   */
  @ReactMethod
  fun mfaTriggerEmailOTP(promise: Promise) {
    authApi.mfaTriggerEmailOTP { output, error ->
      if (error != null) {
        // The log lines use mfaTriggerEmailOTPRequest, not the method name.
        rejectPromise(promise, error, "mfaTriggerEmailOTPRequest")
      } else {
        resolvePromise(promise, output, "mfaTriggerEmailOTPRequest")
      }
    }
  }

  /**
   * Method to Get the Shopify API's URL
   */
  @ReactMethod
  fun getShopifyUrl(promise: Promise) {
    accountApi.getShopifyUrl { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getShopifyUrl")
      } else {
        resolvePromise(promise, output, "getShopifyUrl")
      }
    }
  }

  /**
   * Method to update a new phone number for a user
   * @param pepperPhoneNumberUpdateRequestStr
   */
  @ReactMethod
  fun updatePhoneNumber(pepperPhoneNumberUpdateRequestStr: String, promise: Promise) {
    val data = PepperPhoneNumberUpdateRequest.fromJSONString(pepperPhoneNumberUpdateRequestStr)

    // Parsed with !!, so a null model throws here, unlike the MFA methods that reject with "No
    // value to process".
    PepperSDK.getAuthenticationApi().updatePhoneNumber(data!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updatePhoneNumber")
      } else {
        resolvePromise(promise, output, "updatePhoneNumber")
      }
    }
  }

  /**
   * Method to remove the phone number from the user's account.
   */
  @ReactMethod
  fun removePhoneNumber(promise: Promise) {
    authApi.removePhoneNumber { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "removePhoneNumber")
      } else {
        resolvePromise(promise, output, "removePhoneNumber")
      }
    }
  }

  /**
   * Method to verify a new phone number of a user
   * @param pepperPhoneNumberVerifyRequestStr
   */
  @ReactMethod
  fun verifyPhoneNumber(pepperPhoneNumberVerifyRequestStr: String, promise: Promise) {
    val data = PepperPhoneNumberVerifyRequest.fromJSONString(pepperPhoneNumberVerifyRequestStr)

    // Same !! handling as updatePhoneNumber: a null parse throws before the SDK is called.
    PepperSDK.getAuthenticationApi().verifyPhoneNumber(data!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "verifyPhoneNumber")
      } else {
        resolvePromise(promise, output, "verifyPhoneNumber")
      }
    }
  }

  /**
   * Shared rejection path. The info argument only reaches the log line; JS sees the code, the
   * message and an optional userInfo map. Any exception raised while building the rejection is
   * caught at the end, and the promise is then rejected with that exception, so it is still
   * settled.
   */
  private fun rejectPromise(promise: Promise, error: Exception, info: String) {
    try {
      Log.w(TAG, "$info error: $error")
      when (error) {
        is ClientException -> {
          // params stays null unless the body parses and converts. That choice selects which
          // reject overload runs below.
          var params: WritableMap? = null
          val bodyStr = (error.response as? ClientError<*>)?.body?.toString()
          // A 401 response rejects with code ERROR_401. All other exceptions use the plain ERROR
          // code from the else branch.
          val code = "ERROR_" + error.statusCode.toString()
          if (bodyStr != null) {
            // A body that is not a JSON object, such as plain text or a JSON array, makes
            // JSONObject throw. That is logged, and the rejection falls back to the form without
            // userInfo.
            try {
              params = PepperSdkUtils.convertJsonToMap(JSONObject(bodyStr))
            } catch (e: Exception) {
              Log.e(TAG, "Error parsing response body", e)
            }
          }
          if (params != null) {
            // toString() on a null message yields the four-letter string "null". On this path JS
            // then receives "null" as the message rather than nothing.
            promise.reject(code, error.message.toString(), error, params)
          } else {
            promise.reject(code, error.message.toString(), error)
          }
        }

        else -> {
          // Every non-client failure rejects with the generic code ERROR and no userInfo. This
          // includes the "No value to process" exceptions from the MFA methods.
          promise.reject("ERROR", error.message, error)
        }
      }
    } catch (e: Exception) {
      Log.e(TAG, "Error in rejectPromise", e)
      promise.reject(e)
    }
  }

  /**
   * Shared success path. A non-null output reaches JS as a JSON string, not as a WritableMap, so
   * the JS side has to parse it. A null output resolves the promise with null and skips the
   * success log.
   */
  private fun resolvePromise(promise: Promise, output: Any?, name: String) {
    // Reflection or Gson failures inside parseOutput are not caught here and propagate out of the
    // SDK callback.
    val response: String? = output?.let { parseOutput(it) }

    if (response != null) {
      Log.d(TAG, "$name success")
    }

    promise.resolve(response)
  }

  // Serializes with the model's own toJSONString method when it has one, otherwise with Gson
  private fun parseOutput(output: Any): String {
    // Matching is by name only and uses Kotlin reflection, which needs the kotlin-reflect library
    // at runtime. The call below then requires a public no-argument Java method of that name and
    // casts its result to String. A model whose toJSONString takes parameters or returns another
    // type fails with an exception here rather than falling back to Gson.
    val func = output::class.members.find { it.name == TO_JSON_STRING_METHOD }

    return if (func != null) {
      // Reflection wraps anything thrown inside toJSONString in an InvocationTargetException. That
      // exception propagates to whoever called parseOutput.
      output.javaClass.getMethod(TO_JSON_STRING_METHOD).invoke(output) as String
    } else {
      // Collections have no toJSONString of their own, so a List or Map of models is serialized
      // entirely by Gson, elements included. Their BigDecimal fields pass through the double
      // adapters above.
      gson.toJson(output)
    }
  }

  /**
   * Method to create a registered device group timer.
   * @param pepperDeviceTimerCreateStr String
   * @param groupId String
   * @return [PepperPepperTimerResponse?] containing result of timer creation.
   */
  @ReactMethod
  fun createDeviceGroupTimer(pepperDeviceTimerCreateStr: String, groupId: String, promise: Promise) {
    val pepperDeviceTimerCreate = PepperDeviceTimerCreate.fromJSONString(pepperDeviceTimerCreateStr)
    accountApi.createDeviceGroupTimer(pepperDeviceTimerCreate!!, groupId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "createDeviceGroupTimer")
      } else {
        resolvePromise(promise, output, "createDeviceGroupTimer")
      }
    }
  }

  /**
   * Method to cancel a registered device group timer
   * @param timerId String
   * @param groupId String
   * @return [PepperPepperTimerResponse?] containing result of timer cancellation.
   */
  @ReactMethod
  fun cancelDeviceGroupTimer(timerId: String, groupId: String, promise: Promise) {
    accountApi.cancelDeviceGroupTimer(timerId, groupId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "cancelDeviceGroupTimer")
      } else {
        resolvePromise(promise, output, "cancelDeviceGroupTimer")
      }
    }
  }

  @ReactMethod
  fun listDeviceGroups(promise: Promise) {
    accountApi.listDeviceGroups { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "listDeviceGroups")
      } else {
        resolvePromise(promise, output, "listDeviceGroups")
      }
    }
  }

  @ReactMethod
  fun createDeviceGroup(pepperCreateAccountDeviceGroupStr: String, promise: Promise) {
    val pepperCreateAccountDeviceGroup = PepperCreateAccountDeviceGroup.fromJSONString(pepperCreateAccountDeviceGroupStr)
    accountApi.createDeviceGroup(pepperCreateAccountDeviceGroup!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "createDeviceGroup")
      } else {
        resolvePromise(promise, output, "createDeviceGroup")
      }
    }
  }

  @ReactMethod
  fun updateDeviceGroup(
    pepperUpdateAccountDeviceGroupRequestStr: String,
    accountId: String,
    groupId: String,
    promise: Promise
  ) {
    val pepperUpdateAccountDeviceGroupRequest = PepperUpdateAccountDeviceGroupRequest.fromJSONString(pepperUpdateAccountDeviceGroupRequestStr)
    // Errors bypass rejectPromise here as in addRule, so no status-based code or body map reaches
    // JS.
    accountApi.updateDeviceGroup(pepperUpdateAccountDeviceGroupRequest!!, accountId, groupId) { data, error ->
      if (error != null) {
        Log.d(TAG, "updateDeviceGroup error: $error")
        promise.reject("ERROR", error.message, error)
      } else if (data != null) {
        val output = parseOutput(data)
        promise.resolve(output)
        Log.d(TAG, "updateDeviceGroup success")
      } else {
        promise.resolve(null)
      }
    }
  }

  @ReactMethod
  fun updateDeviceGroupSetting(
    pepperUpdateDeviceGroupSettingRequestStr: String,
    accountId: String,
    groupId: String,
    promise: Promise
  ) {
    val pepperUpdateDeviceGroupSettingRequest = PepperUpdateDeviceGroupSettingRequest.fromJSONString(pepperUpdateDeviceGroupSettingRequestStr)
    accountApi.updateDeviceGroupSetting(pepperUpdateDeviceGroupSettingRequest!!, accountId, groupId) { output, error ->
      if (error != null) {
        // The log lines use updateDeviceGroupSettings, with a trailing s.
        rejectPromise(promise, error, "updateDeviceGroupSettings")
      } else {
        resolvePromise(promise, output, "updateDeviceGroupSettings")
      }
    }
  }

  @ReactMethod
  fun removeDeviceGroup(accountId: String, groupId: String, promise: Promise) {
    accountApi.removeDeviceGroup(accountId, groupId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "removeDeviceGroup")
      } else {
        resolvePromise(promise, output, "removeDeviceGroup")
      }
    }
  }


  /**
   * Method to get list of DeviceGroupModels by specific brand and version
   * @param version String
   * @param brand String
   * @return [List]<[PepperDeviceGroupModels]>? list containing the supported device settings.
   */
  @ReactMethod
  fun getDeviceGroupModelsByBrandAndVersion(
    version: String,
    brand: String,
    promise: Promise
  ) {
    configApi.getDeviceGroupModelsByBrandAndVersion(version, brand) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getDeviceGroupModelsByBrandAndVersion")
      } else {
        resolvePromise(promise, output, "getDeviceGroupModelsByBrandAndVersion")
      }
    }
  }

  @ReactMethod
  fun createShareLink(accountId: String, promise: Promise) {
    sharedAccountApi.createShareLink(accountId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "createShareLink")
      } else {
        resolvePromise(promise, output, "createShareLink")
      }
    }
  }

  @ReactMethod
  fun addCurrentUserToAccountByShareLink(bodyStr: String, promise: Promise) {
    val body = PepperAccountapiAddUserToAccountByInviteLinkRequest.fromJSONString(bodyStr)
    sharedAccountApi.addCurrentUserToAccountByShareLink(body!!) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "addCurrentUserToAccountByShareLink")
      } else {
        resolvePromise(promise, output, "addCurrentUserToAccountByShareLink")
      }
    }
  }

  @ReactMethod
  fun getSharedUsersForAccount(accountId: String, promise: Promise) {
    sharedAccountApi.getSharedUsersForAccount(accountId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getSharedUsersForAccount")
      } else {
        resolvePromise(promise, output, "getSharedUsersForAccount")
      }
    }
  }

  @ReactMethod
  fun getSharedAccountsForUser(accountId: String, promise: Promise) {
    sharedAccountApi.getSharedAccountsForUser(accountId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "getSharedAccountsForUser")
      } else {
        resolvePromise(promise, output, "getSharedAccountsForUser")
      }
    }
  }

  @ReactMethod
  fun updateSharedUserWithAccount(
    bodyStr: String,
    accountId: String,
    userId: String,
    promise: Promise
  ) {
    val body = PepperRequestToUpdateASharedUserForAnAccount.fromJSONString(bodyStr)
    sharedAccountApi.updateSharedUserWithAccount(body!!, accountId, userId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "updateSharedUserWithAccount")
      } else {
        resolvePromise(promise, output, "updateSharedUserWithAccount")
      }
    }
  }

  @ReactMethod
  fun deleteSharedUserFromAccount(accountId: String, userId: String, promise: Promise) {
    sharedAccountApi.deleteSharedUserFromAccount(accountId, userId) { output, error ->
      if (error != null) {
        rejectPromise(promise, error, "deleteSharedUserFromAccount")
      } else {
        resolvePromise(promise, output, "deleteSharedUserFromAccount")
      }
    }
  }
}
