/*
 * An HttpServer on a loopback port answers with the status code taken from the path segment after
 * /s/. Using a base URL ending in /s/404 therefore makes every call under it get 404. The loop
 * sends two calls through each of 200, 404 and 503 and checks how the answers turn into data or
 * exceptions. A 200 base then checks list and date-time models. Cloud.await runs the main looper
 * until each completion handler fires.
 */
package com.pelnono.peppersdk

import com.pelnono.peppersdk.apis.PepperAccountApi
import com.pelnono.peppersdk.apis.PepperConfigApi
import com.pelnono.peppersdk.apis.PepperSubscriptionsApi
import com.pelnono.peppersdk.infrastructure.ClientError
import com.pelnono.peppersdk.infrastructure.ClientException
import com.pelnono.peppersdk.infrastructure.ServerException
import com.pelnono.peppersdk.models.PepperAppId
import com.pelnono.peppersdk.models.PepperPaymentHistory
import com.pelnono.peppersdk.models.PepperPlanGroup
import com.pelnono.peppersdk.models.PepperRpcStatus
import com.pelnono.peppersdk.models.PepperShopifyUrlResponse
import com.pelnono.peppersdk.models.PepperSubscriptionPauseResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * 2xx answers become data, 4xx a ClientException carrying the body, 5xx a ServerException: in the
 * shared handling of the new API classes and in a generated one; list and date-time answers
 * become their models.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStatusTest {
    @Test
    fun statusCodesMapToDataOrExceptions() {
        // Answers with the status code that follows /s/ in the path.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val code = exchange.requestURI.path.split("/")[2].toInt()
            // Any code other than 200 gets a JSON message body; a 200 picks a body by path so each
            // model receives its shape.
            val body = when {
                code != 200 -> """{"message":"no $code"}"""
                exchange.requestURI.path.contains("/paymentHistory") -> """[{"invoiceId":"i1","status":"past_due"}]"""
                exchange.requestURI.path.contains("/planGroups/") -> """[{"_id":{"_id":"g1"},"name":"Pro"}]"""
                exchange.requestURI.path.contains("/pause") -> """{"id":"s1","paused_until":"2026-03-01T00:00Z"}"""
                else -> """{"shopifyUrl":"https://shop","brand":"geeni"}"""
            }.toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json")
            // The content length is the byte count of the encoded body.
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            for (code in listOf(200, 404, 503)) {
                val base = "http://127.0.0.1:${server.address.port}/s/$code"
                val account = Cloud.await<PepperShopifyUrlResponse> { PepperAccountApi(base).getShopifyUrl(it) }
                val config = Cloud.await<PepperAppId> { PepperConfigApi(base).getAppId(code.toString(), it) }
                // Pairs data and error from both calls so that the same per-code checks apply to
                // each.
                for ((data, error) in listOf(account.first?.shopifyUrl to account.second, config.first?.brand to config.second)) {
                    when (code) {
                        200 -> assertEquals(true, data != null && error == null)
                        // A 4xx answer yields a ClientException whose response is a ClientError
                        // holding the raw body text; one string checks the code and the body
                        // together.
                        404 -> assertEquals("404 {\"message\":\"no 404\"}", (error as ClientException).statusCode.toString() + " " + (error.response as ClientError<*>).body)
                        else -> assertEquals(503, (error as ServerException).statusCode)
                    }
                }
            }
            val subscriptions = PepperSubscriptionsApi("http://127.0.0.1:${server.address.port}/s/200")
            // The JSON value "past_due" must map to the enum constant pastDue.
            assertEquals(PepperPaymentHistory.Status.pastDue, Cloud.await<List<PepperPaymentHistory>> { subscriptions.getPaymentHistory(it) }.first!![0].status)
            // The nested "_id" object becomes an id whose own id is "g1".
            assertEquals("g1", Cloud.await<List<PepperPlanGroup>> { subscriptions.listAvailablePlans("recurly", it) }.first!![0].id!!.id)
            val pause = Cloud.await<PepperSubscriptionPauseResponse> { subscriptions.pauseSubscription("s1", it) }.first!!
            // Writing the parsed response back and parsing it again must give an equal object,
            // which covers the paused_until date-time.
            assertEquals(pause, PepperSubscriptionPauseResponse.fromJSONString(pause.toJSONString()))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun rpcStatusDetailsKeepEveryField() {
        // The details entry carries "@type" and a field of its own; the round trip must return the
        // identical string, key order included.
        val json = """{"code":3,"details":[{"@type":"type.example/BadRequest","field":"email"}]}"""
        assertEquals(json, PepperRpcStatus.fromJSONString(json)!!.toJSONString())
    }
}
