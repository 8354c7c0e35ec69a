/*
 * Sends requests through an OkHttp client whose chain holds RequestInterceptor and then a final
 * interceptor that records the request and answers 200 itself, so each assertion inspects the
 * request after host rewrite, headers and signing. The signer is shared by the interceptor and by
 * the direct sign calls. Credentials set on it, and the interceptor's basePathPrefix, bearerToken
 * and pepperToken, persist across every later send in the same test. The order of assignments
 * within a test therefore decides what each send sees.
 */
package com.pelnono.peppersdk

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * RequestInterceptor's host rewrite and header rules, and RequestSigner's signing, on the request
 * that would leave the client (nothing is sent).
 */
@RunWith(RobolectricTestRunner::class)
class RequestRoutingTest {
    private val signer = RequestSigner()
    private val interceptor = RequestInterceptor(signer)
    /**
     * Interceptors run in the order added, so this lambda sees the request only after
     * RequestInterceptor has changed it. It never calls proceed, so nothing reaches the network,
     * and the empty 200 response is enough for execute to return.
     */
    private val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
        sent = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("".toResponseBody()).build()
    }.build()
    /**
     * Holds only the latest request seen by the capturing interceptor, so send reads it right
     * after each execute.
     */
    private var sent: Request? = null

    private fun send(method: String, url: String): Request {
        // OkHttp refuses a body on GET and requires one for POST and PUT; an empty JSON object
        // satisfies the latter.
        val body = if (method == "GET" || method == "DELETE") null else "{}".toRequestBody()
        // The chain runs synchronously inside execute, so sent is already set when this returns;
        // close releases the empty response.
        client.newCall(Request.Builder().url(url).method(method, body).build()).execute().close()
        return sent!!
    }

    /**
     * Counts as signed only when Authorization uses the SigV4 scheme, as opposed to a Bearer value
     * or no header at all.
     */
    private fun Request.signed() = header("Authorization")?.startsWith("AWS4-HMAC-SHA256") == true

    @Test
    fun hostFollowsEnvironmentAndConfigGetsOnlyTheBearerToken() {
        interceptor.basePathPrefix = "us-east-1.uat."
        // With a prefix set, the host on the API domain is replaced by the prefixed one while the
        // path stays the same.
        assertEquals("https://us-east-1.uat.api.pepperos.io/config/appId/geeni", send("GET", "https://staging.api.pepperos.io/config/appId/geeni").url.toString())
        // A loopback host and port are left untouched even though a prefix is set.
        assertEquals("http://127.0.0.1:9/config/appId/geeni", send("GET", "http://127.0.0.1:9/config/appId/geeni").url.toString())
        interceptor.basePathPrefix = ""
        // With no tokens set yet, a config request carries no Authorization header.
        assertNull(send("GET", "https://api.pepperos.io/config/appId/geeni").header("Authorization"))

        interceptor.bearerToken = "b1"
        interceptor.pepperToken = "p1"
        signer.setCredentials("AKIDEXAMPLE", "secret", "session", "us-east-2")
        val config = send("GET", "https://dev.api.pepperos.io/config/appId/geeni")
        // Even with a pepper token and credentials available, a config path gets only the Bearer
        // value: no peppertoken header, and no signature replacing it.
        assertEquals("Bearer b1" to null, config.header("Authorization") to config.header("peppertoken"))
        // headers() checks every Authorization value, not just the last, so this proves no Bearer
        // value leaks outside config.
        assertNull(send("GET", "https://api.pepperos.io/subscriptions/x").headers("Authorization").find { it.startsWith("Bearer") })
    }

    @Test
    fun peppertokenAndSigningFollowThePathRules() {
        interceptor.pepperToken = "p1"
        signer.setCredentials("AKIDEXAMPLE", "secret", "session", "us-east-2")
        val login = send("POST", "https://api.pepperos.io/authentication/login")
        // Login gets neither the pepper token nor a signature, although both are available.
        assertEquals(null to false, login.header("peppertoken") to login.signed())
        // The other authentication paths get both under GET, POST, PUT and DELETE alike, so here
        // the rule follows the path rather than the method.
        for ((method, path) in listOf("POST" to "account", "PUT" to "phone", "DELETE" to "disableMFA", "GET" to "getMFASettingsByUser")) {
            val request = send(method, "https://api.pepperos.io/authentication/$path")
            assertTrue(path, request.header("peppertoken") == "p1" && request.signed())
        }
        // Under subscriptions the method matters: GET on plans stays unsigned, while POST to the
        // same path is signed.
        assertEquals(false, send("GET", "https://api.pepperos.io/subscriptions/plans?brand=geeni").signed())
        assertEquals(true, send("POST", "https://api.pepperos.io/subscriptions/plans").signed())
        val account = send("GET", "https://api.pepperos.io/account-api/rules")
        // account-api paths carry the pepper token but are never signed.
        assertEquals("p1" to false, account.header("peppertoken") to account.signed())

        // Without credentials the token still goes out, unsigned.
        signer.setCredentials(null, null, null, null)
        val unsigned = send("GET", "https://api.pepperos.io/subscriptions/x")
        assertEquals("p1" to false, unsigned.header("peppertoken") to unsigned.signed())
    }

    @Test
    fun signerAddsTrailingSlashAndSignsTheQuery() {
        val plain = Request.Builder().url("https://api.pepperos.io/subscriptions/a?x=1").build()
        // With no credentials set yet, sign hands back the very same Request instance.
        assertSame(plain, signer.sign(plain))
        assertEquals("", signer.getPresignedS3Url("photos/a.jpg"))

        signer.setCredentials("AKIDEXAMPLE", "secret", "session", "us-east-2")
        val root = signer.sign(Request.Builder().url("https://api.pepperos.io/").build())
        // A root path is left as is, without a second slash.
        assertEquals("https://api.pepperos.io/", root.url.toString())
        var one: Request
        var two: Request
        // X-Amz-Date enters the signature, so this retries until both requests share one
        // timestamp; any difference between the two signatures can then only come from the query.
        do {
            one = signer.sign(Request.Builder().url("https://api.pepperos.io/subscriptions/a?x=1").build())
            two = signer.sign(Request.Builder().url("https://api.pepperos.io/subscriptions/a?x=2").build())
        } while (one.header("X-Amz-Date") != two.header("X-Amz-Date"))
        // A non-root path gains a trailing slash before the query string.
        assertEquals("https://api.pepperos.io/subscriptions/a/?x=1", one.url.toString())
        // The credential scope holds the access key id and the region given to setCredentials,
        // with execute-api as the service.
        assertTrue(one.header("Authorization")!!.contains("Credential=AKIDEXAMPLE/") && one.header("Authorization")!!.contains("/us-east-2/execute-api/"))
        // Same date, different query value: the query string is part of what is signed.
        assertNotEquals(one.header("Authorization"), two.header("Authorization"))
    }
}
