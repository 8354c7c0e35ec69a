/*
 * Wraps the subscription endpoints of a remote HTTP API in callback-style calls that run off the
 * main thread. Each public operation asks its matching RequestConfig method for the HTTP method,
 * path, query and body. It then builds an OkHttp request on the shared executor from that config,
 * the inherited baseUrl and client, and the auth hook, runs it synchronously, and sorts the
 * response into an ApiInfrastructureResponse. The outcome, or any exception caught on the way, is
 * posted to the main looper, where completionHandler gets either parsed data with a null error or
 * null data with an exception. The RequestConfig methods only build new objects, so they can be
 * called alone to see what an operation would send.
 */
package com.pelnono.peppersdk.apis

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.pelnono.peppersdk.infrastructure.ApiClient
import com.pelnono.peppersdk.infrastructure.ApiInfrastructureResponse
import com.pelnono.peppersdk.infrastructure.ClientError
import com.pelnono.peppersdk.infrastructure.Informational
import com.pelnono.peppersdk.infrastructure.RequestConfig
import com.pelnono.peppersdk.infrastructure.RequestMethod
import com.pelnono.peppersdk.infrastructure.ResponseType
import com.pelnono.peppersdk.infrastructure.Serializer
import com.pelnono.peppersdk.infrastructure.ServerError
import com.pelnono.peppersdk.infrastructure.Success
import com.pelnono.peppersdk.infrastructure.isClientError
import com.pelnono.peppersdk.infrastructure.isInformational
import com.pelnono.peppersdk.models.PepperCancelSubscriptionResponse
import com.pelnono.peppersdk.models.PepperListSubscriptionsByAccountResponse
import com.pelnono.peppersdk.models.PepperPaymentHistory
import com.pelnono.peppersdk.models.PepperPlanGroup
import com.pelnono.peppersdk.models.PepperPlansResponse
import com.pelnono.peppersdk.models.PepperSubscriptionPauseResponse
import com.pelnono.peppersdk.models.PepperSubscriptionResumeResponse
import com.pelnono.peppersdk.models.PepperVerifyPayload
import com.pelnono.peppersdk.models.PepperVerifyReceiptResponse
import com.squareup.moshi.Types
import java.io.File
import java.util.concurrent.ExecutorService
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Passes the base path to ApiClient, using the lazily built companion default when none is given.
 * Every operation below relies on members taken from that parent: baseUrl, client,
 * updateAuthParams, parameterToString and guessContentTypeFromFile. Instances differ only in the
 * base path handed over here.
 */
class PepperSubscriptionsApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {
    companion object {
        @JvmStatic
        val defaultBasePath: String by lazy {
            defaultBasePathInitializer()
        }
    }

    /**
     * Points at ApiClient's shared executor, so every operation of every instance queues work on
     * the same pool. How many requests run at once is set by that executor, not by this class.
     */
    val executorService: ExecutorService = ApiClient.executorService
    /**
     * Every completionHandler call below is posted through this handler, so callbacks always run
     * on the main thread. An async handler's messages are not held back by the looper's
     * synchronization barriers, so callbacks are not delayed behind pending layout passes.
     */
    val mainThreadHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    /**
    * Cancel an active subscription by ID
    * 
    * @param id The ID of the subscription to cancel 
    */
    @Suppress("UNCHECKED_CAST")
    fun cancelSubscription(id: kotlin.String, completionHandler: (data: PepperCancelSubscriptionResponse?, error: Exception?) -> Unit) {
        // Everything inside this block runs on a worker thread, so cancelSubscription returns at
        // once. The caller learns the result only when completionHandler is posted back later.
        executorService.execute {
            // Gets a freshly built DELETE config with a null body and empty header and query maps.
            // Because the maps are new on every call, the header defaults written below affect
            // only this request.
            val localVariableConfig = cancelSubscriptionRequestConfig(id = id)
            
            // From here to the catch, any exception is caught and handed to completionHandler as
            // (null, exception). That includes an unparseable baseUrl, a network IOException from
            // execute, a JSON parse failure and an unsupported content type.
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            // baseUrl must parse as an http or https URL. Otherwise toHttpUrlOrNull returns null
            // and the call ends with IllegalStateException before any network work starts.
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            // Runs after updateAuthParams, so any change it made to the config's path is used
            // here. addPathSegments splits on '/', which is why the leading slash is trimmed
            // first. With id "abc" this appends subscriptions, abc and cancel after baseUrl's own
            // path, and an id containing '/' would add extra segments.
            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            // Each key maps to a list, and each value in that list becomes its own repeated
            // key=value pair. This operation's config starts with no query entries.
            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            // Built only after auth handling and the query loop, so the URL carries both. Headers
            // are not part of the URL; they are added to the Request builder further down.
            val url = urlBuilder.build()

            // The two defaults fill a header only when it is missing or empty, so a value already
            // present in the config is kept. After this, a bodyless DELETE still carries
            // Content-Type application/json.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            // Both headers must be non-empty before a body encoding can be chosen. A blank value
            // throws IllegalStateException, which the catch passes to completionHandler.
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            // Keeps only the bare, lower-cased media type so the branches below can match it
            // exactly; "Application/JSON; charset=utf-8" becomes "application/json". The String
            // cast relies on the presence check just above.
            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // cancelSubscriptionRequestConfig always sets a null body, so this call always goes to
            // the bodyless else branch.
            val localVariableRequest: Request = if (localVariableBody != null) {
                // Branch order matters: a File body is streamed as-is whatever the Content-Type
                // says, and only non-File bodies are matched on the media type. The multipart and
                // form branches assume the body is a Map<String, Any> and throw ClassCastException
                // otherwise.
                val body: RequestBody = when {
                    // The file's bytes go out under the config's Content-Type. If that type does
                    // not parse, the body has no media type of its own.
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            // Each map entry becomes one form-data part named after its key. For
                            // example, key "doc" with File "a.pdf" gives Content-Disposition
                            // form-data; name="doc"; filename="a.pdf", with the media type from
                            // guessContentTypeFromFile.
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    // A non-file value becomes text via parameterToString and is
                                    // sent as a part with no media type of its own.
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    // A URL-encoded form body: one key=value pair per entry, added in the Map's
                    // iteration order.
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    // Serializes through the shared Moshi instance's adapter for Any. The body is
                    // labelled with the bare media type, so any charset parameter stripped above
                    // is not repeated on it.
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    // XML is recognised only so it can be rejected. Any other unknown media type
                    // falls through to the generic UnsupportedOperationException below.
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                // The method name comes from RequestMethod's toString, and every config header is
                // added. OkHttp's method() rejects a body on GET or HEAD, so a config pairing
                // those with a body would throw here.
                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                // This when has no else yet is used as an expression, so it covers every
                // RequestMethod value. PATCH, PUT and POST, which OkHttp will not build without a
                // body, get the zero-length emptyBody instead of null, and so does OPTIONS.
                when (localVariableConfig.method) {
                    // This is the branch taken by cancelSubscription, because its config method is
                    // DELETE.
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    // Content-Length 0 is added by hand to every bodyless request, GET and DELETE
                    // included.
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Blocks this worker thread until the response headers arrive. A connection failure or
            // a timeout throws IOException into the catch.
            val response = client.newCall(localVariableRequest).execute()

            // Null when the server sends no Content-Type; otherwise parameters are removed and the
            // rest lower-cased, matching how the request type was normalised.
            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            // Statuses are sorted in a fixed order: OkHttp's isRedirect (300–303, 307, 308) first,
            // then isInformational, then isSuccessful (200–299), then isClientError. Any status
            // that none of these match becomes a ServerError.
            val apiInfrastructureResponse: ApiInfrastructureResponse<PepperCancelSubscriptionResponse?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                // A 2xx with a missing or empty body gives data = null, which reaches
                // completionHandler as (null, null). A non-empty body must be labelled
                // application/json, or the call fails with UnsupportedOperationException.
                response.isSuccessful -> {
                    // string() reads the whole body into memory and closes it, so the body is read
                    // once here and never touched again.
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // Moshi builds PepperCancelSubscriptionResponse from the JSON text.
                            // Malformed JSON throws, and the catch delivers that exception.
                            Serializer.moshi.adapter(PepperCancelSubscriptionResponse::class.java).fromJson(it)
                        }
                    }

                    // The status code and headers are kept next to the data, but only the data
                    // reaches completionHandler.
                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // The error body is read as text and stored with the status and headers. The
                // ClientException built later carries this object, so callers can inspect the
                // server's error body.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            // Switches to the main thread for the callback. The response was fully read above, so
            // only values already in memory cross threads.
            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // as? turns a data value of an unexpected type into null rather than
                        // throwing ClassCastException on the main thread.
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? PepperCancelSubscriptionResponse, null)
                    }
                    ResponseType.Informational -> {
                        // Informational and redirect statuses are not followed or retried here.
                        // They reach the caller as UnsupportedOperationException.
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        // For example, a 404 with reason "Not Found" gives the message "Client
                        // error : 404 Not Found". An empty reason, as HTTP/2 responses have,
                        // leaves only the code and a trailing space.
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        // For example, a 503 with reason "Service Unavailable" reads "Server error
                        // : 503 Service Unavailable". The ServerError, body included, is attached
                        // as response.
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // Failures reach the caller on the main thread too, always as (null, exception).
                // completionHandler is never given both data and an error.
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation cancelSubscription
    * 
    * @param id The ID of the subscription to cancel 
    * @return RequestConfig
    */
    fun cancelSubscriptionRequestConfig(id: kotlin.String) : RequestConfig {
        // There is no request body for this operation. This null is what sends cancelSubscription
        // into the bodyless DELETE branch.
        val localVariableBody = null

        // New mutable maps on every call, so the header defaults written during one request never
        // carry over to the next.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // For example, id "s1" gives path "/subscriptions/s1/cancel". The id is inserted verbatim,
        // and encoding is left to addPathSegments when the URL is built.
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.DELETE,
            path = "/subscriptions/{id}/cancel".replace("{"+"id"+"}", "$id"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

    /**
    * Provides payment history.
    */
    @Suppress("UNCHECKED_CAST")
    fun getPaymentHistory(completionHandler: (data: kotlin.collections.List<PepperPaymentHistory>?, error: Exception?) -> Unit) {
        // Runs on the same shared executor as the other operations. It takes no arguments, so
        // apart from auth handling every call sends the same request.
        executorService.execute {
            // Builds a GET to /subscriptions/paymentHistory with no body and no query entries.
            val localVariableConfig = getPaymentHistoryRequestConfig()
            
            // The catch also covers list decoding, so a response of the wrong JSON shape comes
            // back as (null, exception) rather than crashing the worker.
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            // baseUrl is parsed again on each call rather than being cached in this class.
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            // Empty for this operation unless the config gained entries while auth data was
            // applied.
            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            val url = urlBuilder.build()

            // Even this bodyless GET gets Content-Type application/json by default, and the header
            // is sent with the request.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            // Used only to choose a body encoding, and this operation never needs one because its
            // config body is null.
            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // Always false for payment history, since getPaymentHistoryRequestConfig returns a
            // null body.
            val localVariableRequest: Request = if (localVariableBody != null) {
                val body: RequestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    // The part's filename comes from File.name, the last path
                                    // element only, never the full local path.
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                // Pairs are added in the Map's iteration order, so a map built
                                // with mutableMapOf keeps the order its entries were inserted.
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                // Every header in the config is added with addHeader, so each key in the map
                // produces one header line.
                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                // The config method is GET, so the GET branch is taken and no body is attached.
                when (localVariableConfig.method) {
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    // Request.Builder already defaults to GET, which is why this branch only sets
                    // the URL.
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Synchronous on the worker thread; the main thread waits on nothing here and only
            // receives the posted result.
            val response = client.newCall(localVariableRequest).execute()

            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            // Typed as List<*> because the payload is a generic list whose element type only the
            // adapter below knows.
            val apiInfrastructureResponse: ApiInfrastructureResponse<kotlin.collections.List<*>?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                response.isSuccessful -> {
                    // An empty 2xx body gives null data, not an empty list, so the callback sees
                    // (null, null) in that case.
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // The parameterized type List<PepperPaymentHistory> tells Moshi to
                            // decode a JSON array one element at a time. A JSON object instead of
                            // an array throws, and the catch delivers the exception.
                            Serializer.moshi.adapter<kotlin.collections.List<PepperPaymentHistory>>(Types.newParameterizedType(kotlin.collections.List::class.java, PepperPaymentHistory::class.java)).fromJson(it)
                        }
                    }

                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // Reading the body here uses it up; from then on it lives only as the String
                // inside ClientError.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // At run time the cast checks only that data is a List, because generic
                        // types are erased. The element type was already set by the adapter during
                        // decoding.
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? kotlin.collections.List<PepperPaymentHistory>, null)
                    }
                    ResponseType.Informational -> {
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // Posted rather than called directly, so failures, like results, reach the caller
                // on the main thread.
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation getPaymentHistory
    * 
    * @return RequestConfig
    */
    fun getPaymentHistoryRequestConfig() : RequestConfig {
        // A null body: payment history is requested with a plain GET.
        val localVariableBody = null

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // A fixed path with no placeholders, so no argument changes the URL.
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.GET,
            path = "/subscriptions/paymentHistory",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

    /**
    * retrieve subscription plans by brand
    * 
    * @param brand The brand for which to retrieve subscription plans. 
    */
    @Suppress("UNCHECKED_CAST")
    fun getPlansByBrand(brand: kotlin.String, completionHandler: (data: PepperPlansResponse?, error: Exception?) -> Unit) {
        // Queued on the shared executor; brand is captured for the config built next.
        executorService.execute {
            // brand goes into the query map, not into the path.
            val localVariableConfig = getPlansByBrandRequestConfig(brand = brand)
            
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            // An unusable baseUrl stops the call here, and no request is sent for the brand.
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            // The path has no placeholder, so the URL path is just baseUrl's own path followed by
            // subscriptions and plans.
            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            // This is where brand is applied. The config holds "brand" -> [brand], and
            // addQueryParameter percent-encodes the value, so brand "A&B" is sent as brand=A%26B.
            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            val url = urlBuilder.build()

            // The Content-Type default is written into the config's own header map, which is the
            // map read by the checks and by header copying below.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // The config body is null, so a bodyless GET is built in the else branch.
            val localVariableRequest: Request = if (localVariableBody != null) {
                val body: RequestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                when (localVariableConfig.method) {
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    // The branch this operation takes; the brand is already in the URL, so nothing
                    // else is needed.
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    // Content-Length 0 goes out alongside the defaulted Content-Type even though
                    // this GET has no body.
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Any IOException from the exchange goes to the catch and reaches completionHandler as
            // (null, exception).
            val response = client.newCall(localVariableRequest).execute()

            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            // Holds a single PepperPlansResponse, or null when a successful response has no body.
            val apiInfrastructureResponse: ApiInfrastructureResponse<PepperPlansResponse?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                response.isSuccessful -> {
                    // A 2xx with an empty body yields null data, and the callback gets (null,
                    // null).
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            // The response Content-Type must be application/json, with any
                            // parameters or letter case ignored; a missing header counts as not
                            // JSON.
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // Decodes one JSON object into PepperPlansResponse; parse errors throw
                            // into the catch.
                            Serializer.moshi.adapter(PepperPlansResponse::class.java).fromJson(it)
                        }
                    }

                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // A 4xx keeps the server's text body inside ClientError for the exception built on
                // the main thread.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // A successful result arrives as (PepperPlansResponse or null, null).
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? PepperPlansResponse, null)
                    }
                    ResponseType.Informational -> {
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // Exceptions thrown anywhere after the config was built are delivered here on the
                // main thread.
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation getPlansByBrand
    * 
    * @param brand The brand for which to retrieve subscription plans. 
    * @return RequestConfig
    */
    fun getPlansByBrandRequestConfig(brand: kotlin.String) : RequestConfig {
        val localVariableBody = null

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // A single-entry query map. Values are lists so a key could repeat, but here brand always
        // has exactly one value.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>()
                .apply {
                    put("brand", listOf(brand.toString()))
                }
        // GET /subscriptions/plans with brand carried only in the query string.
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.GET,
            path = "/subscriptions/plans",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

    /**
    * List all available plans
    * 
    * @param provider The provider for which available plans are being requested 
    */
    @Suppress("UNCHECKED_CAST")
    fun listAvailablePlans(provider: kotlin.String, completionHandler: (data: kotlin.collections.List<PepperPlanGroup>?, error: Exception?) -> Unit) {
        // Queued on the shared executor; provider becomes part of the path.
        executorService.execute {
            // provider fills the path placeholder rather than going into the query string.
            val localVariableConfig = listAvailablePlansRequestConfig(provider = provider)
            
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            // Without a usable baseUrl no plan groups are requested, and the error arrives through
            // completionHandler.
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            // For example, provider "p1" gives subscriptions, planGroups, providers and p1 as
            // segments. A provider with a space is percent-encoded by addPathSegments, and one
            // containing '/' splits into extra segments.
            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            // No query entries for this operation unless auth handling added some.
            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            val url = urlBuilder.build()

            // A GET with no body still gets the JSON Content-Type default here.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // The config body is null, so the bodyless GET branch follows.
            val localVariableRequest: Request = if (localVariableBody != null) {
                val body: RequestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                when (localVariableConfig.method) {
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    // This operation's branch; the URL already carries the provider.
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Blocking call on the worker; its failures are caught below.
            val response = client.newCall(localVariableRequest).execute()

            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            // List<*> because the concrete element type is known only to the list adapter below.
            val apiInfrastructureResponse: ApiInfrastructureResponse<kotlin.collections.List<*>?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                response.isSuccessful -> {
                    // An empty 2xx body gives null data, not an empty list of plan groups.
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // Decodes a JSON array into a List of PepperPlanGroup, one element at
                            // a time; a top-level object instead of an array throws.
                            Serializer.moshi.adapter<kotlin.collections.List<PepperPlanGroup>>(Types.newParameterizedType(kotlin.collections.List::class.java, PepperPlanGroup::class.java)).fromJson(it)
                        }
                    }

                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // A 4xx is not decoded as plan groups; its raw text is kept inside ClientError.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // The erased cast checks only that data is a List; element typing came
                        // from the adapter.
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? kotlin.collections.List<PepperPlanGroup>, null)
                    }
                    ResponseType.Informational -> {
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // The caller receives (null, exception) on the main thread for any failure caught
                // above.
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation listAvailablePlans
    * 
    * @param provider The provider for which available plans are being requested 
    * @return RequestConfig
    */
    fun listAvailablePlansRequestConfig(provider: kotlin.String) : RequestConfig {
        // No body: listing plan groups is a plain GET.
        val localVariableBody = null

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // For example, provider "p1" gives "/subscriptions/planGroups/providers/p1". The value is
        // inserted as given, and encoding happens later in addPathSegments.
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.GET,
            path = "/subscriptions/planGroups/providers/{provider}".replace("{"+"provider"+"}", "$provider"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

    /**
    * List all subscriptions for a given account
    * 
    * @param accountId The account ID for which subscription status is requested 
    */
    @Suppress("UNCHECKED_CAST")
    fun listSubscriptionsByAccount(accountId: kotlin.String, completionHandler: (data: PepperListSubscriptionsByAccountResponse?, error: Exception?) -> Unit) {
        // Queued on the shared executor; accountId fills the path placeholder.
        executorService.execute {
            // Builds a GET to /subscriptions/subscriptions/{accountId} with no body.
            val localVariableConfig = listSubscriptionsByAccountRequestConfig(accountId = accountId)
            
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            // An unparseable baseUrl ends the call here with IllegalStateException, delivered on
            // the main thread.
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            // For example, accountId "acc-1" gives segments subscriptions, subscriptions and
            // acc-1; "subscriptions" really appears twice in the config's path.
            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            // The config starts with no query entries for this operation.
            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            val url = urlBuilder.build()

            // A header the config already holds is left alone; only a missing or empty one gets
            // the JSON default.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // The config body is null, so the request is a bodyless GET.
            val localVariableRequest: Request = if (localVariableBody != null) {
                val body: RequestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                when (localVariableConfig.method) {
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    // The branch listSubscriptionsByAccount takes.
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Blocks until the response headers arrive; a network failure goes to the catch.
            val response = client.newCall(localVariableRequest).execute()

            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            // Holds a single PepperListSubscriptionsByAccountResponse on success.
            val apiInfrastructureResponse: ApiInfrastructureResponse<PepperListSubscriptionsByAccountResponse?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                response.isSuccessful -> {
                    // string() reads and closes the body in one step, so it cannot be read a
                    // second time.
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            // A successful response not labelled application/json fails with
                            // UnsupportedOperationException, even if its text is valid JSON.
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // Decodes one JSON object into
                            // PepperListSubscriptionsByAccountResponse.
                            Serializer.moshi.adapter(PepperListSubscriptionsByAccountResponse::class.java).fromJson(it)
                        }
                    }

                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // A 4xx, such as one for an unknown account, becomes a ClientError that keeps the
                // raw body.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // Delivers the decoded response with a null error, or (null, null) when
                        // the success body was empty.
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? PepperListSubscriptionsByAccountResponse, null)
                    }
                    ResponseType.Informational -> {
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // Any failure caught above arrives here as (null, exception) on the main thread.
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation listSubscriptionsByAccount
    * 
    * @param accountId The account ID for which subscription status is requested 
    * @return RequestConfig
    */
    fun listSubscriptionsByAccountRequestConfig(accountId: kotlin.String) : RequestConfig {
        // No body: listing an account's subscriptions is a plain GET.
        val localVariableBody = null

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // For example, accountId "acc-1" gives "/subscriptions/subscriptions/acc-1".
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.GET,
            path = "/subscriptions/subscriptions/{accountId}".replace("{"+"accountId"+"}", "$accountId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

    /**
    * Pauses an active subscription by ID
    * 
    * @param id The ID of the subscription to pause 
    */
    @Suppress("UNCHECKED_CAST")
    fun pauseSubscription(id: kotlin.String, completionHandler: (data: PepperSubscriptionPauseResponse?, error: Exception?) -> Unit) {
        // Queued on the shared executor; a POST with no payload.
        executorService.execute {
            // Builds a POST to /subscriptions/{id}/pause with a null body.
            val localVariableConfig = pauseSubscriptionRequestConfig(id = id)
            
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            // An unparseable baseUrl stops the call before any pause request is sent.
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            // For example, id "s1" gives segments subscriptions, s1 and pause after baseUrl's
            // path.
            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            val url = urlBuilder.build()

            // The JSON Content-Type default is sent even though the POST carries zero bytes.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // The config body is null, so the POST is built in the bodyless branch.
            val localVariableRequest: Request = if (localVariableBody != null) {
                val body: RequestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                when (localVariableConfig.method) {
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    // The branch pauseSubscription takes. OkHttp will not build a POST without a
                    // body, so the zero-length emptyBody is passed, and Content-Length 0 is added
                    // below.
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Blocking call; any IOException goes to the catch.
            val response = client.newCall(localVariableRequest).execute()

            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            val apiInfrastructureResponse: ApiInfrastructureResponse<PepperSubscriptionPauseResponse?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                // A 2xx with an empty body gives null data, so the callback gets (null, null).
                response.isSuccessful -> {
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // Decodes one JSON object into PepperSubscriptionPauseResponse.
                            Serializer.moshi.adapter(PepperSubscriptionPauseResponse::class.java).fromJson(it)
                        }
                    }

                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // A 4xx, such as a rejected pause, becomes a ClientError that keeps the response
                // body.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // Delivers the decoded pause response with a null error.
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? PepperSubscriptionPauseResponse, null)
                    }
                    ResponseType.Informational -> {
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // Failures reach the caller on the main thread as (null, exception).
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation pauseSubscription
    * 
    * @param id The ID of the subscription to pause 
    * @return RequestConfig
    */
    fun pauseSubscriptionRequestConfig(id: kotlin.String) : RequestConfig {
        // A null body: the pause request is a POST that carries only the id in its path.
        val localVariableBody = null

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // For example, id "s1" gives "/subscriptions/s1/pause"; the id is inserted as given.
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.POST,
            path = "/subscriptions/{id}/pause".replace("{"+"id"+"}", "$id"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

    /**
    * Resumes a paused subscription by ID
    * 
    * @param id The ID of the subscription to resume 
    */
    @Suppress("UNCHECKED_CAST")
    fun resumeSubscription(id: kotlin.String, completionHandler: (data: PepperSubscriptionResumeResponse?, error: Exception?) -> Unit) {
        // Queued on the shared executor; a bodyless POST like pauseSubscription but to the resume
        // path.
        executorService.execute {
            // Builds a POST to /subscriptions/{id}/resume with a null body.
            val localVariableConfig = resumeSubscriptionRequestConfig(id = id)
            
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            // For example, id "s1" gives segments subscriptions, s1 and resume after baseUrl's
            // path.
            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            val url = urlBuilder.build()

            // Both defaults are written into this call's own config map, so they do not affect
            // other calls.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // The config body is null, so the bodyless branch builds the POST.
            val localVariableRequest: Request = if (localVariableBody != null) {
                val body: RequestBody = when {
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                when (localVariableConfig.method) {
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    // The branch resumeSubscription takes: a POST with the zero-length emptyBody.
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Blocking call on the worker thread.
            val response = client.newCall(localVariableRequest).execute()

            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            val apiInfrastructureResponse: ApiInfrastructureResponse<PepperSubscriptionResumeResponse?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                // An empty 2xx body gives (null, null) in the callback.
                response.isSuccessful -> {
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // Decodes one JSON object into PepperSubscriptionResumeResponse.
                            Serializer.moshi.adapter(PepperSubscriptionResumeResponse::class.java).fromJson(it)
                        }
                    }

                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // A 4xx keeps its raw body inside ClientError, and later inside the
                // ClientException.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // Delivers the decoded resume response with a null error.
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? PepperSubscriptionResumeResponse, null)
                    }
                    ResponseType.Informational -> {
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // Failures reach the caller on the main thread as (null, exception).
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation resumeSubscription
    * 
    * @param id The ID of the subscription to resume 
    * @return RequestConfig
    */
    fun resumeSubscriptionRequestConfig(id: kotlin.String) : RequestConfig {
        // A null body: resuming sends only the id in the path.
        val localVariableBody = null

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // For example, id "s1" gives "/subscriptions/s1/resume".
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.POST,
            path = "/subscriptions/{id}/resume".replace("{"+"id"+"}", "$id"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

    /**
    * Verify a receipt
    */
    @Suppress("UNCHECKED_CAST")
    fun verifyReceipt(pepperVerifyPayload: PepperVerifyPayload, completionHandler: (data: PepperVerifyReceiptResponse?, error: Exception?) -> Unit) {
        // Queued on the shared executor. This is the one operation here whose config carries a
        // body, so it goes through the JSON encoding branch.
        executorService.execute {
            // The config holds the PepperVerifyPayload itself as its body, with POST and
            // /subscriptions/verifyReceipt.
            val localVariableConfig = verifyReceiptRequestConfig(pepperVerifyPayload = pepperVerifyPayload)
            
            try {
            
            @Suppress("LocalVariableName")
            val localVariableBody = localVariableConfig.body
            // An unparseable baseUrl stops the call before the payload is serialized.
            val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    
            // Updates the url and headers with any auth data
            updateAuthParams(requestConfig = localVariableConfig)

            // The path has no placeholder: baseUrl's own path followed by subscriptions and
            // verifyReceipt.
            val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))

            localVariableConfig.query.forEach { (key, values) ->
                values.forEach { urlBuilder.addQueryParameter(key, it) }
            }

            val url = urlBuilder.build()

            // With no Content-Type in the config, this default is what later selects the JSON
            // branch for the payload.
            if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
                localVariableConfig.headers["Content-Type"] = "application/json"
            }
            if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
                localVariableConfig.headers["Accept"] = "application/json"
            }

            val headerValues = localVariableConfig.headers
            if (headerValues["Content-Type"].orEmpty() == "") {
                throw IllegalStateException("Missing Content-Type header. This is required.")
            }
            if (headerValues["Accept"].orEmpty() == "") {
                throw IllegalStateException("Missing Accept header. This is required.")
            }

            // With the default in place this is "application/json", which picks the JSON branch
            // below.
            val contentTypeLower = (headerValues["Content-Type"] as String).substringBefore(";").lowercase()
            // Sent with PATCH, PUT, POST and OPTIONS when the operation has no body
            val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)

            // True here, because the payload parameter cannot be null, so the request is always
            // built with a body.
            val localVariableRequest: Request = if (localVariableBody != null) {
                val body: RequestBody = when {
                    // A PepperVerifyPayload is not a File, so matching moves on to the media type.
                    localVariableBody is File -> localVariableBody.asRequestBody(contentTypeLower.toMediaTypeOrNull())
                    contentTypeLower == "multipart/form-data" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            val multipartBodyB: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            partMap.forEach { (k, v) -> 
                                if (v is File) {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"; filename=\"${v.name}\"")
                                    val fileMediaType = guessContentTypeFromFile(v).toMediaTypeOrNull()
                                    multipartBodyB.addPart(partHeaders, v.asRequestBody(fileMediaType))
                                } else {
                                    val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$k\"")
                                    multipartBodyB.addPart(partHeaders, parameterToString(v).toRequestBody(null))
                                }
                            }
                            multipartBodyB.build()
                        }
                    }
                    contentTypeLower == "application/x-www-form-urlencoded" -> {
                        (localVariableBody as Map<String, Any>).let { partMap ->
                            FormBody.Builder().apply {
                                partMap.forEach { (k, v) -> add(k, parameterToString(v)) }
                            }.build()
                        }
                    }
                    // The branch taken by default: the payload becomes JSON text through the Moshi
                    // Any adapter and is sent as application/json.
                    contentTypeLower == "application/json" -> {
                        Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentTypeLower.toMediaTypeOrNull())
                    }
                    contentTypeLower == "application/xml" -> {
                        throw UnsupportedOperationException("xml not currently supported.")
                    }
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }

                // A POST carrying the JSON body and every config header, including the defaulted
                // Content-Type and Accept.
                Request.Builder().url(url).method(localVariableConfig.method.toString(), body).apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }.build()
            } else {
                // Never reached for verifyReceipt, because its body is always present.
                when (localVariableConfig.method) {
                    RequestMethod.DELETE -> Request.Builder().url(url).delete()
                    RequestMethod.GET -> Request.Builder().url(url)
                    RequestMethod.HEAD -> Request.Builder().url(url).head()
                    RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                    RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                    RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                    RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                }.apply {
                    headerValues.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                    addHeader("Content-Length", "0")
                }.build()
            }

            // Blocks until the response headers arrive; a serialization error above or a network
            // failure here goes to the catch.
            val response = client.newCall(localVariableRequest).execute()

            val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase()

            // Holds a single PepperVerifyReceiptResponse on success.
            val apiInfrastructureResponse: ApiInfrastructureResponse<PepperVerifyReceiptResponse?> = when {
                response.isRedirect -> com.pelnono.peppersdk.infrastructure.Redirection(
                    response.code,
                    response.headers.toMultimap()
                )
                response.isInformational -> Informational(
                    statusText = response.message,
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                response.isSuccessful -> {
                    // An empty 2xx body gives null data, and the callback gets (null, null).
                    val localVarBody = response.body?.string().let {
                        if (it.isNullOrEmpty()) {
                            null
                        }
                        else {
                            // The response must be labelled application/json before it is decoded.
                            if (responseContentType != "application/json") {
                                throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                            // Decodes one JSON object into PepperVerifyReceiptResponse; malformed
                            // JSON throws into the catch.
                            Serializer.moshi.adapter(PepperVerifyReceiptResponse::class.java).fromJson(it)
                        }
                    }

                    Success(
                        data = localVarBody,
                        statusCode = response.code,
                        headers = response.headers.toMultimap()
                    )
                }
                // A 4xx, such as a refused receipt, becomes a ClientError that keeps the response
                // body.
                response.isClientError -> ClientError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
                else -> ServerError(
                    message = response.message,
                    body = response.body?.string(),
                    statusCode = response.code,
                    headers = response.headers.toMultimap()
                )
            }

            mainThreadHandler.post {
                when (apiInfrastructureResponse.responseType) {
                    ResponseType.Success -> {
                        // Delivers the decoded verification result with a null error.
                        completionHandler((apiInfrastructureResponse as Success<*>).data as? PepperVerifyReceiptResponse, null)
                    }
                    ResponseType.Informational -> {
                        val exception = UnsupportedOperationException("Client does not support Informational responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.Redirection -> {
                        val exception = UnsupportedOperationException("Client does not support Redirection responses.")
                        completionHandler(null, exception)
                    }
                    ResponseType.ClientError -> {
                        val apiClientError = (apiInfrastructureResponse as ClientError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ClientException(
                            message = "Client error : ${apiClientError.statusCode} ${apiClientError.message.orEmpty()}",
                            statusCode = apiClientError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                    ResponseType.ServerError -> {
                        val apiServerError = (apiInfrastructureResponse as ServerError<*>)
                        val exception = com.pelnono.peppersdk.infrastructure.ServerException(
                            message = "Server error : ${apiServerError.statusCode} ${apiServerError.message.orEmpty()}",
                            statusCode = apiServerError.statusCode,
                            response = apiInfrastructureResponse
                        )
                        completionHandler(null, exception)
                    }
                }
            }

            } catch (exception: Exception){
                // Any failure, including one while serializing the payload, reaches the caller on
                // the main thread as (null, exception).
                mainThreadHandler.post {
                    completionHandler(null, exception)
                }
            }
        }
    }

    /**
    * To obtain the request config of the operation verifyReceipt
    * 
    * @return RequestConfig
    */
    fun verifyReceiptRequestConfig(pepperVerifyPayload: PepperVerifyPayload) : RequestConfig {
        // The payload object itself becomes the body. It is serialized later, in verifyReceipt,
        // not here.
        val localVariableBody = pepperVerifyPayload

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // POST /subscriptions/verifyReceipt with an empty query and no headers, which are filled
        // in later.
        return RequestConfig(
            method = com.pelnono.peppersdk.infrastructure.RequestMethod.POST,
            path = "/subscriptions/verifyReceipt",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

}
