package com.pelnono.peppersdk

import android.util.Base64
import android.util.Log

import com.pelnono.peppersdk.apis.PepperAccountApi
import com.pelnono.peppersdk.apis.PepperAuthApi
import com.pelnono.peppersdk.apis.PepperConfigApi
import com.pelnono.peppersdk.apis.PepperSharedAccountApi
import com.pelnono.peppersdk.apis.PepperSubscriptionsApi
import com.pelnono.peppersdk.models.PepperAuthenticateViaSocialRequest
import com.pelnono.peppersdk.models.PepperMFAValidateLoginOTPRequest
import com.pelnono.peppersdk.models.PepperProfileResponse

/**
 * Host prefix per environment, e.g. "uatUsEast1" gives "us-east-1.uat."; production's empty prefix
 * leaves the base host unchanged.
 */
private val environmentMap = mapOf(
  "development" to "dev.",
  "development2" to "dev2.",
  "uat" to "uat.",
  "uatUsEast1" to "us-east-1.uat.",
  "uatUsEast2" to "us-east-2.uat.",
  "uatUsWest2" to "us-west-2.uat.",
  "staging" to "staging.",
  "stagingUsEast1" to "us-east-1.staging.",
  "stagingUsEast2" to "us-east-2.staging.",
  "stagingUsWest2" to "us-west-2.staging.",
  "production" to "",
  "productionUsEast1" to "us-east-1.",
  "productionUsEast2" to "us-east-2.",
  "productionUsWest2" to "us-west-2."
)

class PepperSDK {
  // All SDK state lives here, so it is shared process-wide by every caller.
  companion object {
    val signer: RequestSigner = RequestSigner()
    /**
     * Built around the same signer, so credentials set on signer apply to intercepted requests.
     */
    var requestInterceptor: RequestInterceptor = RequestInterceptor(this.signer)
      private set
    /**
     * Region starts as "" rather than null, so getWebsocketUrl only warns after an authentication
     * response sets it to null.
     */
    private var environment: String = "production"
    private var region: String? = ""

    /**
     * Set the Pepper environment
     *
     * @param env
     */
    fun setEnvironment(env: PepperEnvironment) {
      val enviro: String = env.envStr
      // An unknown key keeps both the previous environment and the previous base path prefix.
      if (!environmentMap.containsKey(enviro)) {
        Log.w("PepperSDK", "Invalid environment '" + enviro + "', reverting to '" + this.environment + "'")
      } else {
        Log.d("PepperSDK", "Setting environment: " + enviro)
        this.environment = enviro
        // Only requests made after this call use the new prefix.
        requestInterceptor.basePathPrefix = environmentMap.getValue(enviro)
      }
    }

    /**
     * Set bearer token for Pepper
     *
     * @param token - Pepper bearer token
     */
    fun setBearerToken(token: String) {
      requestInterceptor.bearerToken = token
    }

    /**
     * Get websocket url based on environment and region
     *
     * @return websocket url
     */
    fun getWebsocketUrl(): String {
      // Only a warning; a null region falls through to the region-less URL.
      if (this.region == null) {
        Log.w("PepperSDK", "No region defined to determine websocket url")
      }
      // uat and staging pick a host by region; "production" has no case here and is resolved by
      // region below.
      when (environment) {
        "productionUsEast1" ->  return "wss://us-east-1.socket.iot-service.example"
        "productionUsEast2" ->  return "wss://us-east-2.socket.iot-service.example"
        "productionUsWest2" ->  return "wss://us-west-2.socket.iot-service.example"
        "development" ->  return "wss://dev.socket.iot-service.example"
        "uat" -> {
          return when (this.region) {
            "us-west-2" -> "wss://us-west-2.uat.socket.iot-service.example"
            "us-east-1" -> "wss://us-east-1.uat.socket.iot-service.example"
            "us-east-2" -> "wss://us-east-2.uat.socket.iot-service.example"
            else ->  "wss://uat.socket.iot-service.example"
          }
        }
        "uatUsEast1" ->  return "wss://us-east-1.uat.socket.iot-service.example"
        "uatUsEast2" ->  return "wss://us-east-2.uat.socket.iot-service.example"
        "uatUsWest2" ->  return "wss://us-west-2.uat.socket.iot-service.example"
        "development2" ->  return "wss://dev2.socket.iot-service.example"
        "staging" -> {
          return when (this.region) {
            "us-west-2" -> "wss://us-west-2.staging.socket.iot-service.example"
            "us-east-1" -> "wss://us-east-1.staging.socket.iot-service.example"
            "us-east-2" -> "wss://us-east-2.staging.socket.iot-service.example"
            else -> "wss://staging.socket.iot-service.example"
          }
        }
        "stagingUsEast1" ->  return "wss://us-east-1.staging.socket.iot-service.example"
        "stagingUsEast2" ->  return "wss://us-east-2.staging.socket.iot-service.example"
        "stagingUsWest2" ->  return "wss://us-west-2.staging.socket.iot-service.example"
      }
      return when(this.region) {
        "us-west-2" -> "wss://us-west-2.socket.iot-service.example"
        "us-east-1" -> "wss://us-east-1.socket.iot-service.example"
        "us-east-2" -> "wss://us-east-2.socket.iot-service.example"
        else -> "wss://socket.iot-service.example"
      }
    }

    /**
     * Set AWS credentials and pepperToken
     *
     * @param accessKey - aws access key
     * @param secretKey - aws secret key
     * @param sessionToken - aws session token
     * @param region - aws region
     * @param pepperToken - pepper token
     */
    fun setCredentials(
      accessKey: String?,
      secretKey: String?,
      sessionToken: String?,
      region: String?,
      pepperToken: String?
    ) {
      // Signer credentials are replaced even with nulls, but a null pepperToken keeps the previous
      // token.
      this.signer.setCredentials(accessKey, secretKey, sessionToken, region)
      if (pepperToken != null) {
        requestInterceptor.pepperToken = pepperToken
      }
    }

    /**
     * Logout user, invalidate AWS and Pepper credentials
     *
     */
    fun logout() {
      Log.i("PepperSDK", "Removing user credentials")
      this.signer.setCredentials(null, null, null, null)
      // An empty token is the unauthenticated marker that the get*Api methods check.
      requestInterceptor.pepperToken = ""
    }

    /**
     * Generate presigned S3Url
     *
     * @param resourcePath - object resource path for which presigned url needs to be generated
     * @return url - presignedS3 url string
     */
    fun getPresignedS3Url(resourcePath: String): String {
      return this.signer.getPresignedS3Url(resourcePath)
    }

    private fun makeAuthenticationCompletionHandler(
      completion: (PepperProfileResponse?, Exception?) -> Unit
    ): (PepperProfileResponse?, Exception?) -> Unit {
      // Stores credentials before calling completion, so the caller's callback already sees an
      // authenticated SDK.
      return { profileResponse: PepperProfileResponse?, exception: Exception? ->
        if (exception != null) {
          Log.d("PepperSDK", "Authentication FAILED: $exception")
        }
        if (profileResponse != null) {
          Log.d("PepperSDK", "Profile response received")
        }

        val pepperUser = profileResponse?.pepperUser
        val awsCreds = pepperUser?.awsUserCredentials

        // Without AWS credentials in the response, the previous credentials, token and region stay
        // in place, even on failure.
        if (awsCreds != null) {
          // Set first because getWebsocketUrl reads this field.
          this.region = awsCreds.region
          PepperSDK.setCredentials(
            awsCreds.accessKeyId,
            awsCreds.secretAccessKey,
            awsCreds.sessionToken,
            awsCreds.region,
            profileResponse?.token
          )
        }

        completion(profileResponse, exception)
      }
    }

    /**
     * Authenticate a user using email
     *
     * @param brand - brand id
     * @param email - email id
     * @param password - email password
     * @param completion - completion handler
     */
    fun authenticateByEmail(brand: String, email: String, password: String, completion: (PepperProfileResponse?, Exception?) -> Unit) {
      val input = "$brand:$email:$password"
      // NO_WRAP keeps the header value on one line; default flags add line breaks and a trailing
      // newline.
      val encodedAuth = Base64.encodeToString(input.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
      val basicAuth = "Basic $encodedAuth"

      val callback = makeAuthenticationCompletionHandler(completion)
      PepperAuthApi().authenticateByEmail(basicAuth, callback)
    }

    /**
     * Authenticate a user using token
     *
     * @param brand - brand id
     * @param token - pepper token
     * @param completion - completion handler
     */
    fun authenticateByToken(brand: String, token: String, completion: (PepperProfileResponse?, Exception?) -> Unit) {
      // Same Basic scheme as email login, with the token in place of email and password.
      val input = "$brand:$token"
      val encodedAuth = Base64.encodeToString(input.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
      val basicAuth = "Basic $encodedAuth"

      val callback = makeAuthenticationCompletionHandler(completion)
      PepperAuthApi().authenticateByToken(basicAuth, callback)
    }

    /**
     * Authenticate user using social accounts
     *
     * @param pepperAuthenticateViaSocialRequest - Social authentication request object
     * @param brand - brand id
     * @param completion - completion handler
     */
    fun authenticateViaSocial(
      pepperAuthenticateViaSocialRequest: PepperAuthenticateViaSocialRequest,
      brand: String,
      completion: (PepperProfileResponse?, Exception?) -> Unit
    ) {
      val callback = makeAuthenticationCompletionHandler(completion)
      PepperAuthApi().authenticateViaSocial(pepperAuthenticateViaSocialRequest, brand, callback)
    }

    /**
     * Validate a multi factor authentication login OTP
     *
     * @param pepperMFAValidateLoginOTPRequest - MFA request object
     * @param completion - completion handler
     */
    fun mfaValidateLoginOTP(
      pepperMFAValidateLoginOTPRequest: PepperMFAValidateLoginOTPRequest,
      completion: (PepperProfileResponse?, Exception?) -> Unit
    ) {
      val callback = makeAuthenticationCompletionHandler(completion)
      PepperAuthApi().mfaValidateLoginOTP(pepperMFAValidateLoginOTPRequest, callback)
    }

    /**
     * Get interface class for authentication related functionality
     *
     * @return Pepper authentication api interface object
     */
    fun getAuthenticationApi(): PepperAuthApi {
      // No token check here, since authentication runs before a token exists.
      return PepperAuthApi()
    }

    /**
     * Get interface class for account APIs
     *
     * @return Pepper account api interface object
     */
    fun getAccountApi(): PepperAccountApi {
      // Only warns; the API object is returned either way.
      if (this.requestInterceptor.pepperToken == "") {
        Log.w("PepperSDK", "WARNING - User is unauthenticated, API calls may fail")
      }
      return PepperAccountApi()
    }

    /**
     * Get interface class for subscriptions API
     *
     * @return Pepper subscriptions interface class
     */
    fun getSubscriptionsApi(): PepperSubscriptionsApi {
      if (this.requestInterceptor.pepperToken == "") {
        Log.w("PepperSDK", "WARNING - User is unauthenticated, API calls may fail")
      }
      return PepperSubscriptionsApi()
    }

    /**
     * Get interface class for configuration APIs
     *
     * @return Pepper Configuration api interface object
     */
    fun getConfigurationApi(): PepperConfigApi {
      if (requestInterceptor.pepperToken == "") {
        Log.w("PepperSDK", "WARNING - User is unauthenticated, API calls may fail")
      }
      return PepperConfigApi()
    }

    /**
     * Get Interface class for shared account API
     *
     * @return Pepper Shared Account API interface object
     */
    fun getSharedAccountApi(): PepperSharedAccountApi {
      if (requestInterceptor.pepperToken == "") {
        Log.w("PepperSDK", "WARNING - User is unauthenticated, API calls may fail")
      }
      return PepperSharedAccountApi()
    }
  }
}
