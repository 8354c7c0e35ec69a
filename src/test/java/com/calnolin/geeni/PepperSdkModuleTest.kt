/*
 * Tests drive the PepperSdk native module through the React bridge of a MainActivity that
 * Robolectric builds, one test per group of calls, and check the outcome line that each call
 * prints to JsOutput. Before every test, startApp reads Cloud.stub, rebuilds the activity and
 * empties JsOutput. The call helper sends a method with its arguments as a JSON array, then polls
 * JsOutput for a new line with that method's label and returns the rest of the line, which is a
 * resolve, a reject or an error. json and obj read a resolved JSON string back into org.json
 * values. signIn registers a fresh user and stores its email for later calls in the same test. The
 * last two tests reach the module's private rejectPromise and parseOutput by reflection.
 */
package com.calnolin.geeni

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JsOutput
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.pelnono.peppersdk.Cloud
import com.pelnono.peppersdk.infrastructure.ClientError
import com.pelnono.peppersdk.infrastructure.ClientException
import com.pelnono.peppersdk.infrastructure.ServerException
import com.pelnono.peppersdk.models.PepperActionSuccessResponse
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** PepperSdk's jobs, group by group, called through the bridge as the app registers the module. */
@RunWith(RobolectricTestRunner::class)
class PepperSdkModuleTest {
  /**
   * Passed wherever a call takes a brand, provider or app name.
   */
  private val brand = "geeni"
  /**
   * Set anew in startApp, so no test sees another test's bridge.
   */
  private lateinit var bridge: ReactInstanceManager
  /**
   * Set only by signIn, so a test must call signIn before it reads email.
   */
  private lateinit var email: String

  @Before
  fun startApp() {
    // Evaluated only for the effect of reading it, before the activity is built.
    Cloud.stub
    bridge = Robolectric.buildActivity(MainActivity::class.java).setup().get().reactInstanceManager
    // Drops the lines printed while the app started, so JsOutput holds only this test's output;
    // session relies on this when it checks the whole list.
    JsOutput.lines().clear()
  }

  /** The outcome line of PepperSdk.method (waiting for it), less its label. */
  private fun call(method: String, vararg args: Any?): String {
    val label = "PepperSdk.$method "
    // Only lines printed after this point are searched, so a second call of the same method cannot
    // pick up the first call's outcome, as when deleteRule is called twice.
    val seen = JsOutput.lines().size
    bridge.callMethod("PepperSdk", method, JSONArray(args.toList()))
    // Each idleFor(5) sleeps at least 10 ms, so 2000 rounds wait at least 20 s before the
    // AssertionError.
    repeat(2000) {
      // The return leaves call from inside the inline lambda. For example, "PepperSdk.listRules
      // reject ERROR_401 ..." yields "reject ERROR_401 ...".
      JsOutput.lines().drop(seen).firstOrNull { it.startsWith(label) }?.let { return it.removePrefix(label) }
      Start.idleFor(5)
    }
    throw AssertionError("no outcome of $method")
  }

  /** What the call resolved with: the JSON text the module hands JS, read back. */
  private fun json(method: String, vararg args: Any?): Any {
    val outcome = call(method, *args)
    // A resolve with a quoted JSON string is required, and a failure shows the whole outcome.
    assertTrue(outcome, outcome.startsWith("resolve \""))
    // The inner tokener reads the quoted literal into a String, and the outer one parses that
    // text. For example, resolve "{\"success\":true}" becomes the text {"success":true}, which
    // becomes a JSONObject.
    return JSONTokener(JSONTokener(outcome.removePrefix("resolve ")).nextValue() as String).nextValue()
  }

  /**
   * Throws ClassCastException when the result is a JSON array, so array results go through json
   * instead.
   */
  private fun obj(method: String, vararg args: Any?) = json(method, *args) as JSONObject

  /** A new user, signed up and signed in; the profile. */
  private fun signIn(): JSONObject {
    // nanoTime gives each signIn an address not registered before, so registerUser succeeds where
    // a reused address would get the 409 that account checks.
    email = "u${System.nanoTime()}@example.com"
    assertEquals("""{"success":true}""", obj("registerUser", """{"email":"$email","password":"pw1","firstName":"Ann"}""", brand).toString())
    // The profile returned holds the token, the email and pepperUser.account.
    return obj("authenticateByEmail", brand, email, "pw1")
  }

  private fun JSONObject.accountId() = getJSONObject("pepperUser").getJSONObject("account").getString("account_id")

  @Test
  fun session() {
    // An unknown environment name fails in enum lookup, and the module prints it as an error line
    // rather than a rejection.
    assertTrue(call("setEnvironment", "nowhere").startsWith("error java.lang.IllegalArgumentException: No enum constant"))
    // The error is the only line so far because startApp cleared JsOutput; substringBefore removes
    // the exception text.
    assertEquals(listOf("PepperSdk.setEnvironment error"), JsOutput.lines().map { it.substringBefore(" java") })
    assertEquals("resolve null", call("setEnvironment", "uat"))
    assertEquals("resolve null", call("setBearerToken", "b1"))
    signIn()
    // The URL comes back as a JSON string literal, so each slash is escaped.
    assertEquals("resolve \"wss:\\/\\/us-west-2.uat.socket.iot-service.example\"", call("getWebsocketUrl"))
    assertTrue(call("getPresignedS3Url", "photos/a.jpg").contains("X-Amz-Signature"))
    // Sent straight through the bridge without waiting for an outcome; the next call waits on its
    // own label instead.
    bridge.callMethod("PepperSdk", "setCredentials", JSONArray(listOf(null, null, null, null, null)))
    // Once the credentials are null, the presigned URL resolves to an empty string.
    assertEquals("resolve \"\"", call("getPresignedS3Url", "photos/a.jpg"))
    bridge.callMethod("PepperSdk", "logout", JSONArray())
    // After logout, a call that needs a session rejects with the 401 status and the server's body
    // in the message.
    assertEquals("""reject ERROR_401 Client error : 401 Unauthorized {"message":"Not signed in"}""", call("listRules"))
    // Sets the environment back to production before the test ends.
    call("setEnvironment", "production")
  }

  @Test
  fun signIn_wrongPasswordTokenSocialAndMfa() {
    val profile = signIn()
    // The wrong password rejects with code ERROR_401, and the body follows the message.
    assertEquals("""reject ERROR_401 Client error : 401 Unauthorized {"message":"Incorrect email or password"}""",
        call("authenticateByEmail", brand, email, "nope"))
    // Signed in already (credentials held), a token sign-in keeps its Basic header
    assertEquals(email, obj("authenticateByToken", brand, profile.getString("token")).getString("email"))
    // A unique idToken, so this social identity is new to the stub.
    val social = """{"socialCredential":{"idToken":"g-${System.nanoTime()}"},"socialProvider":"google"}"""
    // The first social sign-in, made before MFA is on.
    obj("authenticateViaSocial", brand, social)
    assertEquals("""{"success":true}""", obj("enableMFA", """{"phoneNumber":"+15550100"}""").toString())
    // With MFA enabled, the same social sign-in returns a challenge under mfaLoginInfo instead of
    // a session.
    val challenge = obj("authenticateViaSocial", brand, social).getJSONObject("mfaLoginInfo").getString("secondFactorAuthenticationToken")
    obj("mfaResendOTP", """{"brand":"$brand","secondFactorAuthenticationToken":"$challenge"}""")
    // The text "null" parses to no value, and the module rejects with a plain ERROR.
    assertEquals("reject ERROR No value to process", call("mfaValidateLoginOTP", "null"))
    // Unterminated JSON throws inside the module, so the outcome is an error line, not a
    // rejection.
    assertEquals("error java.io.EOFException: End of input", call("mfaValidateLoginOTP", "{"))
    // The stub supplies the passcode that matches this challenge.
    val otp = """{"brand":"$brand","oneTimePasscode":"${Cloud.stub.passcodeFor(challenge)}","secondFactorAuthenticationToken":"$challenge"}"""
    assertTrue(obj("mfaValidateLoginOTP", otp).has("token"))
  }

  @Test
  fun account() {
    signIn()
    // Registering the signed-in user's email again is refused with 409.
    assertEquals("""reject ERROR_409 Client error : 409 Conflict {"message":"User already exists"}""",
        call("registerUser", """{"email":"$email","password":"x"}""", brand))
    // Both methods take the same email body and brand.
    for (m in listOf("resendVerifyEmail", "forgotPassword")) obj(m, """{"email":"$email"}""", brand)
    obj("verifyEmail", """{"verificationToken":"v1","email":"$email"}""", brand)
    obj("verifyEmailByOTP", """{"email":"$email","oneTimePasscode":"123456"}""", brand)
    obj("resetPassword", """{"password":"pw1","resettoken":"r1"}""", brand)
    // A wrong old password rejects with 401, and the password stays pw1, which the next line
    // relies on.
    assertTrue(call("updatePassword", """{"oldPassword":"bad","password":"pw2"}""").startsWith("reject ERROR_401"))
    obj("updatePassword", """{"oldPassword":"pw1","password":"pw2"}""")
    // Signing in with the new password proves the change, and the token is kept for the check two
    // lines down.
    val token = obj("authenticateByEmail", brand, email, "pw2").getString("token")
    assertEquals("Anna", obj("updatePersonalDetails", """{"firstname":"Anna"}""").getString("firstName"))
    // A token sign-in returns the profile with the updated name.
    assertEquals("Anna", obj("authenticateByToken", brand, token).getString("firstName"))
    obj("updatePhoneNumber", """{"brand":"$brand","phoneNumber":"+15550101"}""")
    obj("verifyPhoneNumber", """{"brand":"$brand","otp":"1","phoneNumber":"+15550101"}""")
    assertEquals("+15550101", obj("getMFASettingsByUser").getJSONObject("userSettings").getString("phoneNumber"))
    obj("removePhoneNumber")
    obj("mfaUpdatePhoneNumber", """{"phoneNumber":"+15550102"}""")
    obj("mfaResendConfigureOTP", """{"phoneNumber":"+15550102"}""")
    obj("enableMFA", """{"phoneNumber":"+15550102"}""")
    obj("mfaTriggerEmailOTP")
    // After enableMFA, the settings show the newest number and a true phoneOTPStatus.
    assertEquals("+15550102 true", obj("getMFASettingsByUser").getJSONObject("userSettings").let { "${it["phoneNumber"]} ${it["phoneOTPStatus"]}" })
    obj("disableMFA")
    obj("updateContactInfo", """{"email":{"email_address":"$email"},"coordinates":{"latitude":"40.7","longitude":"-74.0"}}""")
    val contact = obj("getContactInfo")
    assertEquals(email, contact.getJSONObject("email").getString("email_address"))
    // The coordinates come back as the same strings that were sent, not as numbers.
    assertEquals("""{"latitude":"40.7","longitude":"-74.0"}""", contact.getJSONObject("coordinates").toString())
  }

  @Test
  fun devices() {
    signIn()
    val cam = "cam${System.nanoTime()}"
    assertTrue(obj("listDevices").has("devices"))
    assertTrue(obj("sendDeviceCommand", "on", cam).has("id"))
    obj("updateSettings", """{"provider":"$brand","value":"1"}""", "motion", cam)
    val timer = """{"timers":[{"command":{"name":"power","value":"off"},"duration":60}]}"""
    // Two different create methods, each cancelled below by its matching cancel method.
    val first = obj("createDeviceTimer", timer, cam).getString("id")
    val second = obj("createTimer", timer, cam).getString("id")
    assertEquals(first, obj("cancelDeviceTimer", first, cam).getString("id"))
    assertEquals(second, obj("cancelTimer", second, cam).getString("id"))
    // Cancelling a timer that is already cancelled gets a 404.
    assertTrue(call("cancelTimer", second, cam).startsWith("reject ERROR_404"))
    assertEquals("""{"success":true}""", obj("removeDevice", brand, cam, brand).toString())
  }

  @Test
  fun deviceGroups() {
    val account = signIn().accountId()
    val name = "Porch ${System.nanoTime()}"
    val group = obj("createDeviceGroup", """{"name":"$name","type":"light","devices":["cam1"]}""").getString("_id")
    obj("updateDeviceGroup", """{"name":"$name!"}""", account, group)
    obj("updateDeviceGroupSetting", """{"settingId":"brightness","value":"50"}""", account, group)
    // The group name now ends with the "!" added by updateDeviceGroup.
    assertTrue(obj("listDeviceGroups").toString().contains("$name!"))
    val timer = obj("createDeviceGroupTimer", """{"timers":[{"duration":5}]}""", group).getString("id")
    obj("cancelDeviceGroupTimer", timer, group)
    obj("removeDeviceGroup", account, group)
    // name is a prefix of the renamed "name!", so this also checks that the renamed group is gone.
    assertTrue(!obj("listDeviceGroups").toString().contains(name))
    assertEquals("{}", obj("getDeviceGroupModelsByBrandAndVersion", "1", brand).toString())
  }

  @Test
  fun rulesAndScenes() {
    signIn()
    val cam = "cam${System.nanoTime()}"
    val rule = obj("addRule", """{"rule_name":"porch","device_id":"$cam","enabled":true}""").getString("id")
    obj("updateRule", """{"id":"$rule","enabled":false}""")
    // The listed rule shows enabled false, so updateRule changed the stored rule.
    assertEquals("""[{"device_id":"$cam","enabled":false,"id":"$rule","rule_name":"porch"}]""", obj("listRulesByDeviceId", cam).getJSONArray("rules").toString())
    assertTrue(obj("listRules").toString().contains(rule))
    val scene = obj("addScene", """{"name":"Night"}""").getString("id")
    obj("updateScene", """{"scene_id":"$scene","name":"Late"}""")
    obj("triggerScene", scene)
    assertTrue(obj("listScenes").toString().contains("Late"))
    // deleteRule reports how many rules it removed: one here.
    assertEquals(1, obj("deleteRule", rule).getInt("deleted"))
    obj("deleteScene", scene)
    // These callbacks reject without rejectPromise: plain ERROR, no userInfo
    assertEquals("reject ERROR Client error : 404 Not Found", call("deleteRule", rule))
    // The text "null" as a rule throws NullPointerException inside the module, which prints as an
    // error.
    assertEquals("error java.lang.NullPointerException", call("addRule", "null"))
  }

  @Test
  fun activity() {
    signIn()
    assertEquals("""{"activity":[]}""", obj("listActivityByTime", "2026-01-01", "2026-12-31").toString())
    // The nulls fill optional arguments that are left unset.
    obj("listActivityV2", "2026-01-01", "2026-12-31", null, null, null, "20", null, null)
    obj("respondToEvent", """{"eventType":"dismissed"}""", "act1")
    obj("getActivity", "act1")
    assertEquals("""{"success":true}""", obj("deleteActivity", """{"activityIds":["act1"]}""", brand).toString())
  }

  @Test
  fun locations() {
    val account = signIn().accountId()
    val location = obj("createLocation", """{"accountId":"$account","name":"Home"}""").getString("locationId")
    obj("updateDeviceLocation", location, """{"deviceId":"cam1"}""")
    obj("updateLocation", location, """{"name":"Cabin"}""")
    obj("updateAccountPrimaryLocation", account, """{"locationId":"$location"}""")
    val listed = obj("listLocationsByAccount", account).getJSONArray("locations").getJSONObject(0)
    assertEquals("Cabin [\"cam1\"] false", "${listed["name"]} ${listed["devices"]} ${listed["isPristine"]}")
    obj("deleteLocation", location)
    assertEquals("""{"locations":[]}""", obj("listLocationsByAccount", account).toString())
  }

  @Test
  fun pushRegistration() {
    signIn()
    val token = "fcm-${System.nanoTime()}"
    assertEquals(token, obj("subscribeForNotifications", """{"token":"$token","platform":"android","userId":"u1"}""").getString("token"))
    assertEquals("""{"success":true}""", obj("unsubscribeFromNotifications", """{"token":"$token"}""", "u1", brand).toString())
    obj("snoozeNotifications", """{"snooze":true,"minutes":30}""", "u1")
  }

  @Test
  fun helpAndAlarms() {
    signIn()
    obj("enableSendHelpOnAccount", """{"enabled":true}""")
    assertEquals(true, obj("getSendHelpStatus").getBoolean("enabled"))
    assertEquals("cam1", obj("createAlarmRequest", """{"deviceId":"cam1","pin":"1234"}""").getString("deviceId"))
    obj("updateAlarmStatusRequest", """{"status":"CANCELED","pin":"1234"}""", "alarm1")
  }

  @Test
  fun sharing() {
    val account = signIn().accountId()
    val link = obj("createShareLink", account).getJSONObject("shareLink").getString("linkId")
    assertEquals(account, obj("addCurrentUserToAccountByShareLink", """{"linkId":"$link"}""").getJSONObject("sharedUser").getString("userAccountId"))
    assertEquals("viewer", obj("updateSharedUserWithAccount", """{"role":"viewer"}""", account, account).getJSONObject("sharedUser").getString("role"))
    assertEquals("""{"sharedAccounts":[{"accountId":"$account","role":"viewer"}]}""", obj("getSharedAccountsForUser", account).toString())
    assertEquals(1, obj("getSharedUsersForAccount", account).getJSONArray("sharedUsers").length())
    assertEquals(account, obj("deleteSharedUserFromAccount", account, account).getString("deletedUserId"))
    assertEquals("""{"sharedUsers":[]}""", obj("getSharedUsersForAccount", account).toString())
  }

  @Test
  fun plansAndSubscriptions() {
    val account = signIn().accountId()
    // listAvailablePlans resolves a JSON array, so json is used instead of obj.
    assertEquals("[]", json("listAvailablePlans", brand).toString())
    assertEquals("""{"plans":[]}""", obj("getPlansByBrand", brand).toString())
    assertEquals("""{"subscriptions":[],"trialEligibility":{"plans":[]}}""", obj("listSubscriptionsByAccount", account).toString())
    assertEquals("""{"subscriptions":[]}""", obj("listSubscriptions").toString())
    assertEquals("[]", json("getPaymentHistory").toString())
    assertEquals("""{"verified":false}""", obj("verifyReceipt", """{"latestReceiptData":"r"}""").toString())
    // Resolves a plain string, not JSON text, so only call can check it.
    assertEquals("resolve \"success\"", call("resumeSubscription", "sub1"))
  }

  @Test
  fun appConfig() {
    // No sign-in is needed, and each config call resolves an empty object here.
    assertEquals("{}", obj("getAppConfig", brand, brand).toString())
    assertEquals("{}", obj("getAppId", brand).toString())
    assertEquals("{}", obj("getAppMetadata", "3.18.0", brand, "android", brand).toString())
    assertEquals("{}", obj("getDeviceModelsByBrand", brand).toString())
    assertEquals("{}", obj("getDeviceSettingsForBrandModelVersion", "1", "cam", brand).toString())
  }

  @Test
  fun misc() {
    val account = signIn().accountId()
    // The short URL is built on the stub's own base URL.
    assertTrue(obj("shortenUrl", """{"url":"https://example.com/a"}""").getString("shortUrl").startsWith(Cloud.stub.baseUrl()))
    // The shop URL ends with the signed-in account's id.
    assertTrue(obj("getShopifyUrl").getString("shopifyUrl").endsWith(account))
    obj("createAccountDeletionRequest")
    assertEquals("""{"success":true}""", obj("cancelAccountDeletionRequest").toString())
  }

  /**
   * Looks up the module instance by its JS name.
   */
  private fun module() = bridge.getModule("PepperSdk")

  @Test
  fun rejectPromiseCodesAndUserInfo() {
    // getDeclaredMethod needs the exact parameter types; setting it accessible lets a private
    // method be invoked.
    val reject = module().javaClass.getDeclaredMethod("rejectPromise", Promise::class.java, Exception::class.java, String::class.java)
    reject.isAccessible = true
    // Each PromiseImpl prints with its own label. A ClientException gives code ERROR_ plus the
    // status and appends a JSON object body, but not the array body "[1]". A null message prints
    // as "null", and a ServerException gets a plain ERROR code.
    reject.invoke(module(), PromiseImpl("json"), ClientException("m", 403, ClientError<Any>(body = """{"a":{"b":[1,null,"x"]}}""")), "t")
    reject.invoke(module(), PromiseImpl("text"), ClientException("m", 400, ClientError<Any>(body = "[1]")), "t")
    reject.invoke(module(), PromiseImpl("none"), ClientException(null, 404), "t")
    reject.invoke(module(), PromiseImpl("server"), ServerException("boom", 500), "t")
    assertEquals(listOf("json reject ERROR_403 m {\"a\":{\"b\":[1,null,\"x\"]}}", "text reject ERROR_400 m",
        "none reject ERROR_404 null", "server reject ERROR boom"), JsOutput.lines())
  }

  @Test
  fun parseOutputUsesToJSONStringElseGsonWithBigDecimalAsDouble() {
    val parse = module().javaClass.getDeclaredMethod("parseOutput", Any::class.java)
    parse.isAccessible = true
    // A response model comes out as its JSON object text.
    assertEquals("""{"success":true}""", parse.invoke(module(), PepperActionSuccessResponse(success = true)))
    // Inside a map, 0.1 stays 0.1, but 12345678901234567890.5 becomes the double
    // 1.2345678901234567E19 and loses its fraction; nested models become JSON objects too.
    assertEquals("""{"a":0.1,"b":1.2345678901234567E19,"c":[{"success":false}]}""",
        parse.invoke(module(), linkedMapOf("a" to BigDecimal("0.1"), "b" to BigDecimal("12345678901234567890.5"),
            "c" to listOf(PepperActionSuccessResponse(success = false)))))
  }
}
