/*
 * Rewrites each outgoing request to the host chosen by basePathPrefix, attaches credentials and
 * logs the call with its duration. intercept picks the credential path: config requests get a
 * bearer Authorization header. Requests that getRequiresSigning selects get the peppertoken
 * header, plus an AWS signature from RequestSigner when it holds credentials and the path is
 * outside account-api. Every request is sent through timeRequest.
 */
package com.pelnono.peppersdk

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestInterceptor(val signer: RequestSigner) : Interceptor {
    var basePathPrefix: String = "";
    /**
     * An empty token means its header is not added.
     */
    var pepperToken: String = "";
    var bearerToken: String = "";

    /**
     * Works on the URL as first built, before host rewriting. Authentication URLs are signed only
     * for the listed suffix and method pairs, subscription URLs are signed except a GET whose path
     * ends in /plans, and any other URL is signed.
     */
    private fun getRequiresSigning(request: Request): Boolean {
        val url = request.url.toString()
        val startsWithAuthenticationPrefix = url.contains("pepperos.io/authentication/", true)
        val startsWithSubscriptionPrefix = url.contains("pepperos.io/subscriptions/", true)

        return when {
            startsWithAuthenticationPrefix -> url.endsWith("/account") && request.method == "POST" ||
                    url.endsWith("/password") && request.method == "POST" ||
                    url.endsWith("/phone") && request.method == "PUT" ||
                    url.endsWith("/phone") && request.method == "DELETE" ||
                    url.endsWith("/phone/verify") && request.method == "POST" ||
                    url.endsWith("/createTuyaProfile") && request.method == "POST" ||
                    url.endsWith("/mfaUpdatePhoneNumber") && request.method == "PUT" ||
                    url.endsWith("/mfaResendConfigureOTP") && request.method == "PUT" ||
                    url.endsWith("/enableMFA") && request.method == "PUT" ||
                    url.endsWith("/disableMFA") && request.method == "DELETE" ||
                    url.endsWith("/getMFASettingsByUser") && request.method == "GET" ||
                    url.endsWith("/mfaTriggerEmailOTP") && request.method == "PUT"
            startsWithSubscriptionPrefix -> !(request.url.encodedPath.endsWith("/plans") && request.method == "GET")
            else -> true
        }
    }

    /**
     * Elapsed nanoseconds are divided by 1e9, so 1,500,000,000 ns is logged as 1.50s. If proceed
     * throws, the exception propagates and no completion line is logged.
     */
    private fun timeRequest(chain: Interceptor.Chain, request: Request): Response {
        val startTime = System.nanoTime()
        var logMessage = String.format("Sending request: %s %s", request.method, request.url)
        Log.d("PepperSDK", logMessage)

        val response = chain.proceed(request)

        val endTime = System.nanoTime()
        val seconds = (endTime - startTime) / 1e9
        logMessage = String.format(
            "Request completed: %s %s, status %d, %.2fs",
            request.method, request.url, response.code, seconds
        )
        Log.d("PepperSDK", logMessage)
        return response
    }

    public override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url.toString()
        val updatedUrl = "https://${basePathPrefix}api.pepperos.io"
        // Each known environment host is replaced by the configured one, so a request built for
        // any of them reaches basePathPrefix's host.
        val rewrittenUrl = originalUrl.replace("https://dev.api.pepperos.io", updatedUrl)
            .replace("https://staging.api.pepperos.io", updatedUrl)
            .replace("https://uat.api.pepperos.io", updatedUrl)
            .replace("https://api.pepperos.io", updatedUrl)
        val updatedRequestBuilder = originalRequest.newBuilder()
            .url(rewrittenUrl)
        // Config requests take only the bearer path and are never AWS signed.
        if (rewrittenUrl.contains("$updatedUrl/config/", true)) {
            if (bearerToken.isNotEmpty()) {
                updatedRequestBuilder.addHeader("Authorization", "Bearer $bearerToken")
            } else {
                Log.w("PepperSDK", "Config request has no bearer token")
            }
        } else if (getRequiresSigning(originalRequest)) {
            if (pepperToken.isNotEmpty()) {
                updatedRequestBuilder.addHeader("peppertoken", pepperToken)
            }
            // account-api requests keep the peppertoken header but get no AWS signature.
            val startsWithAccountPrefix = rewrittenUrl.contains("pepperos.io/account-api/", true)
            if (signer.hasCredentials() && !startsWithAccountPrefix) {
                return timeRequest(chain, signer.sign(updatedRequestBuilder.build()))
            }
        }
        // Allow proceeding through the chain even if we can't sign
        return timeRequest(chain, updatedRequestBuilder.build())
    }
}
