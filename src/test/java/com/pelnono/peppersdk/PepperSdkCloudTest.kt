/*
 * One long test walks PepperSDK's shared session state against Cloud.stub. Touching Cloud.stub
 * starts the server and sets the base-URL property before any API object is made. It covers
 * registration, a refused login, email login, environment switching, one call per API object,
 * logout, token login, social login with MFA and setCredentials. signIn reads the SDK's token,
 * websocket URL and signing state inside the completion handler, proving they are set before the
 * caller is told. The test begins and ends with logout so no session leaks to other tests.
 */
package com.pelnono.peppersdk

import com.pelnono.peppersdk.infrastructure.ClientError
import com.pelnono.peppersdk.infrastructure.ClientException
import com.pelnono.peppersdk.models.PepperAccountapiGetAccountSharedUsersResponse
import com.pelnono.peppersdk.models.PepperActionSuccessResponse
import com.pelnono.peppersdk.models.PepperAddRule
import com.pelnono.peppersdk.models.PepperAddRuleResponse
import com.pelnono.peppersdk.models.PepperAppId
import com.pelnono.peppersdk.models.PepperAuthenticateViaSocialRequest
import com.pelnono.peppersdk.models.PepperAuthenticateViaSocialRequestSocialCredential
import com.pelnono.peppersdk.models.PepperEnableMFARequest
import com.pelnono.peppersdk.models.PepperListRulesResponse
import com.pelnono.peppersdk.models.PepperMFAValidateLoginOTPRequest
import com.pelnono.peppersdk.models.PepperProfileResponse
import com.pelnono.peppersdk.models.PepperRegisterUser
import com.pelnono.peppersdk.models.PepperVerifyPayload
import com.pelnono.peppersdk.models.PepperVerifyReceiptResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * PepperSDK's entry points and one call through each API object, against the stand-in cloud.
 */
@RunWith(RobolectricTestRunner::class)
class PepperSdkCloudTest {
    private val brand = "geeni"
    private val email = "ann@example.com"

    /** The SDK state the completion handler sees: token, websocket URL, whether S3 URLs sign. */
    private fun signIn(call: ((PepperProfileResponse?, Exception?) -> Unit) -> Unit): Pair<PepperProfileResponse?, String> {
        var seen = ""
        val (profile, error) = Cloud.await<PepperProfileResponse> { done ->
            call { p, e ->
                seen = "${PepperSDK.requestInterceptor.pepperToken} ${PepperSDK.getWebsocketUrl()} ${PepperSDK.getPresignedS3Url("b/k").isNotEmpty()}"
                // The SDK state is read first, then the result is handed on so that Cloud.await
                // can finish.
                done(p, e)
            }
        }
        println("sign-in -> token=${profile?.token} mfa=${profile?.mfaLoginInfo != null} error=$error | in completion: $seen")
        return profile to seen
    }

    @Test
    fun entryPointsWorkAgainstTheStandInCloud() {
        Cloud.stub
        // Clears any session left in this class loader so the checks below start logged out.
        PepperSDK.logout()
        PepperSDK.setEnvironment(PepperEnvironment.PRODUCTION)
        // With no credentials the presigned URL is empty.
        assertEquals("", PepperSDK.getPresignedS3Url("photos/a/b.jpg"))
        val auth = PepperSDK.getAuthenticationApi()
        assertEquals(true, Cloud.await<PepperActionSuccessResponse> {
            auth.registerUser(PepperRegisterUser(email = email, password = "pw1", firstName = "Ann"), brand, it)
        }.first?.success)

        // A wrong password is refused with 401 and a JSON body; nothing is stored.
        val (_, refused) = Cloud.await<PepperProfileResponse> { PepperSDK.authenticateByEmail(brand, email, "nope", it) }
        assertEquals(401, (refused as ClientException).statusCode)
        assertTrue(((refused.response as ClientError<*>).body as String).contains("Incorrect email or password"))
        // The refused login leaves the token empty.
        assertEquals("", PepperSDK.requestInterceptor.pepperToken)

        // Credentials, token and region are in place when the completion runs.
        val (profile, seen) = signIn { PepperSDK.authenticateByEmail(brand, email, "pw1", it) }
        assertEquals("${profile!!.token} wss://us-west-2.socket.iot-service.example true", seen)
        val url = PepperSDK.getPresignedS3Url("photos/a/b.jpg")
        println("getPresignedS3Url -> $url")
        // A signed URL contains the bucket part, the key path and a signature.
        assertTrue(url, url.contains("photos") && url.contains("/a/b.jpg") && url.contains("Signature"))
        // The environment alone changes the websocket host. STAGINGUSEAST1 switches the region
        // too, and PRODUCTION is restored before the API calls.
        PepperSDK.setEnvironment(PepperEnvironment.UAT)
        assertEquals("wss://us-west-2.uat.socket.iot-service.example", PepperSDK.getWebsocketUrl())
        PepperSDK.setEnvironment(PepperEnvironment.STAGINGUSEAST1)
        assertEquals("wss://us-east-1.staging.socket.iot-service.example", PepperSDK.getWebsocketUrl())
        PepperSDK.setEnvironment(PepperEnvironment.PRODUCTION)

        // One call through each API object; the loopback base URL passes the host rewrite unchanged.
        val accountApi = PepperSDK.getAccountApi()
        val ruleId = Cloud.await<PepperAddRuleResponse> { accountApi.addRule(PepperAddRule(ruleName = "porch", deviceId = "cam1"), it) }.first!!.id
        // Listing by the same device returns exactly the rule just added.
        assertEquals(listOf(ruleId), Cloud.await<PepperListRulesResponse> { accountApi.listRulesByDeviceId("cam1", it) }.first!!.rules!!.map { it.id })
        assertEquals(false, Cloud.await<PepperVerifyReceiptResponse> { PepperSDK.getSubscriptionsApi().verifyReceipt(PepperVerifyPayload("r"), it) }.first!!.verified)
        assertNull(Cloud.await<PepperAppId> { PepperSDK.getConfigurationApi().getAppId(brand, it) }.second)
        val accountId = profile.pepperUser!!.account!!.accountId!!
        assertEquals(emptyList<Any>(), Cloud.await<PepperAccountapiGetAccountSharedUsersResponse> { PepperSDK.getSharedAccountApi().getSharedUsersForAccount(accountId, it) }.first!!.sharedUsers)

        // Logged out, API calls are refused; a token login (as at app start) signs in again.
        PepperSDK.logout()
        assertEquals("", PepperSDK.getPresignedS3Url("photos/a/b.jpg"))
        // The API object made while signed in is refused with 401 after logout, so the session is
        // not fixed when the object is created.
        assertEquals(401, (Cloud.await<PepperListRulesResponse> { accountApi.listRules(it) }.second as ClientException).statusCode)
        val (byToken, tokenSeen) = signIn { PepperSDK.authenticateByToken(brand, profile.token!!, it) }
        assertEquals("${profile.token} wss://us-west-2.socket.iot-service.example true", tokenSeen)
        // The token login returns the profile of the same email.
        assertEquals(email, byToken!!.email)

        // A social user turns MFA on: the next sign-in answers without credentials, so the
        // previous ones stay; the passcode then brings new ones.
        val social = PepperAuthenticateViaSocialRequest(PepperAuthenticateViaSocialRequestSocialCredential(idToken = "g-42"), PepperAuthenticateViaSocialRequest.SocialProvider.google)
        val (socialProfile, socialSeen) = signIn { PepperSDK.authenticateViaSocial(social, brand, it) }
        assertEquals("${socialProfile!!.token} wss://us-west-2.socket.iot-service.example true", socialSeen)
        assertNull(Cloud.await<PepperActionSuccessResponse> { auth.enableMFA(PepperEnableMFARequest("+15550100"), it) }.second)
        val (challenge, challengeSeen) = signIn { PepperSDK.authenticateViaSocial(social, brand, it) }
        // The MFA challenge returns without credentials, so the state string seen in the
        // completion matches the earlier social sign-in.
        assertEquals(socialSeen, challengeSeen)
        val secondFactor = challenge!!.mfaLoginInfo!!.secondFactorAuthenticationToken!!
        // The server provides the passcode for this second-factor token.
        val otp = PepperMFAValidateLoginOTPRequest(brand, Cloud.stub.passcodeFor(secondFactor), secondFactor)
        val (mfaProfile, mfaSeen) = signIn { PepperSDK.mfaValidateLoginOTP(otp, it) }
        assertEquals("${mfaProfile!!.token} wss://us-west-2.socket.iot-service.example true", mfaSeen)
        // Validating the passcode issues a new token.
        assertNotEquals(socialProfile.token, mfaProfile.token)

        // setCredentials without a token keeps the token.
        PepperSDK.setCredentials("AKIDEXAMPLE", "secret", "session", "us-east-1", null)
        // A null token argument leaves the current token in place.
        assertEquals(mfaProfile.token, PepperSDK.requestInterceptor.pepperToken)
        PepperSDK.logout()
    }
}
