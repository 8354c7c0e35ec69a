/*
 * Fetches configuration data from six read-only endpoints, each with an HTTP GET whose JSON answer
 * is decoded into a Pepper model. Each operation comes as a pair. A RequestConfig builder fills a
 * path template and returns empty header and query maps with a null body. An async method runs
 * that config on the shared executor, turns it into an OkHttp request, executes it while blocking
 * the worker thread, sorts the response by status, and posts the outcome to the main thread. The
 * config is changed between building and sending, by the auth hook and the default headers, so
 * every call builds its own. The callback gets either a decoded result with a null exception, or a
 * null result with an exception.
 */
package com.pelnono.peppersdk.apis

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.pelnono.peppersdk.infrastructure.ApiClient
import com.pelnono.peppersdk.infrastructure.ApiInfrastructureResponse
import com.pelnono.peppersdk.infrastructure.ClientError
import com.pelnono.peppersdk.infrastructure.ClientException
import com.pelnono.peppersdk.infrastructure.Informational
import com.pelnono.peppersdk.infrastructure.Redirection
import com.pelnono.peppersdk.infrastructure.RequestConfig
import com.pelnono.peppersdk.infrastructure.RequestMethod
import com.pelnono.peppersdk.infrastructure.ResponseType
import com.pelnono.peppersdk.infrastructure.Serializer
import com.pelnono.peppersdk.infrastructure.ServerError
import com.pelnono.peppersdk.infrastructure.ServerException
import com.pelnono.peppersdk.infrastructure.Success
import com.pelnono.peppersdk.infrastructure.isClientError
import com.pelnono.peppersdk.infrastructure.isInformational
import com.pelnono.peppersdk.models.PepperAppConfig
import com.pelnono.peppersdk.models.PepperAppId
import com.pelnono.peppersdk.models.PepperDeviceGroupModels
import com.pelnono.peppersdk.models.PepperDeviceModels
import com.pelnono.peppersdk.models.PepperDeviceSettings
import com.pelnono.peppersdk.models.PepperMetadataModel
import java.io.File
import java.util.Locale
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
 * The base path goes straight to ApiClient; when none is given, the companion's defaultBasePath is
 * read, which triggers its lazy initializer on first use. The six operations repeat the same
 * request-building and response-handling steps and differ only in path, parameters and result
 * type, so a change to that flow has to be made in each operation for them to keep behaving alike.
 */
class PepperConfigApi(
    basePath: kotlin.String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * Read through the ApiClient class name, so this is a class-level member: every instance of
     * this API queues its blocking network work on the same pool, and the calling thread only
     * submits the task.
     */
    val executorService: ExecutorService = ApiClient.executorService
    /**
     * Delivers completion callbacks to the main looper. createAsync builds an asynchronous
     * handler, whose messages are not held back by synchronization barriers in the main queue.
     * Each instance makes its own handler, but all of them feed the same main thread.
     */
    val mainThreadHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    /**
     * Gets the app config.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getAppConfig(provider: kotlin.String, brand: kotlin.String, completionHandler: (result: PepperAppConfig?, exception: Exception?) -> Unit) : Unit {

        // The whole request runs as one task on a worker thread, and the method returns as soon as
        // the task is queued. If the executor refuses the task, for example after shutdown,
        // ExecutorService.execute throws RejectedExecutionException on the caller's thread and no
        // callback follows.
        executorService.execute({
            // Built before the try block, so this is the one step whose failure would not reach
            // the callback. The result has method GET, a filled path, a null body and empty
            // mutable header and query maps.
            val localVariableRequestConfig = getAppConfigRequestConfig(provider = provider, brand = brand)

            try {
                // Null for this operation, so the request is built by the bodiless branch further
                // down.
                val body = localVariableRequestConfig.body

                // take the RequestConfig, and add query parameters/auth before it's cast to an immutable Request object
                // Create URL
                val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

                // Runs before the URL and headers are read, because any query entries or headers
                // it puts into the config are picked up only by the steps that follow.
                updateAuthParams(localVariableRequestConfig)
                // addPathSegments splits its input on slashes and percent-encodes each piece,
                // which is why the leading slash is trimmed first. For example,
                // '/config/appConfig/brand/acme/provider/p1' becomes six segments (config,
                // appConfig, brand, acme, provider, p1) appended after the base URL's own path.
                val url =
                    baseHttpUrl
                        .newBuilder()
                        .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                        .apply {
                            // A key may carry several values, and each value becomes its own pair,
                            // so a key 'tag' with values a and b yields tag=a&tag=b. The map
                            // starts empty here, so any entries come from updateAuthParams.
                            localVariableRequestConfig.query.forEach { query ->
                                query.value.forEach { queryValue ->
                                        this.addQueryParameter(query.key, queryValue)
                                }
                            }
                        }
                        .build()

                // The default is written back into the config's own header map. This is why every
                // call needs a freshly built config. An empty string counts as missing, the same
                // as an absent key.
                if (localVariableRequestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Content-Type"] = "application/json"
                }
                // Accept is defaulted the same way, asking the server for JSON, the only response
                // format that is decoded below.
                if (localVariableRequestConfig.headers["Accept"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Accept"] = "application/json"
                }
                val headers = localVariableRequestConfig.headers
                if ((headers["Content-Type"] ?: "") == "") {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if ((headers["Accept"] ?: "") == "") {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // Drops parameters and case so the comparisons below match: 'Application/JSON;
                // charset=utf-8' becomes 'application/json'. The cast to String holds because
                // Content-Type was given a non-empty value above.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
                // body sent by PATCH, PUT, POST and OPTIONS when the request has none
                val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)
                // A non-null body chooses its encoder from its own type and the content type. A
                // null body, which every config built in this class has, takes the else branch,
                // where each HTTP method gets a fixed request with no payload.
                val request: Request = if (body != null) {
                    val contentBody: RequestBody = when {
                        // A File is checked before the content type and is streamed as-is,
                        // labelled with the request's content type whatever that is.
                        body is File -> body.asRequestBody(contentType.toMediaTypeOrNull())
                        // Multipart expects a map from field names to values. A body of any other
                        // type fails the cast with ClassCastException, and the catch at the end
                        // reports that through the callback.
                        contentType == "multipart/form-data" -> {
                            val mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            (body as Map<String, Any>).forEach { (key, value) ->
                                when (value) {
                                    is File -> {
                                        // A File value becomes a file part named after the map key
                                        // and carrying the file's own name. For example, key
                                        // 'logo' with /tmp/a.png gives 'form-data; name="logo";
                                        // filename="a.png"'.
                                        val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                        // The media type is guessed from the file by ApiClient. If
                                        // OkHttp cannot parse the guess, it yields null and the
                                        // part is sent without a type.
                                        val fileMediaType = guessContentTypeFromFile(value).toMediaTypeOrNull()
                                        mpBuilder.addPart(partHeaders, value.asRequestBody(fileMediaType))
                                    }
                                    else -> mpBuilder.addPart(
                                        Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                        parameterToString(value).toRequestBody(null)
                                    )
                                }
                            }
                            // Every entry that is not a File was added above as a plain text part
                            // through parameterToString. OkHttp's build throws
                            // IllegalStateException for an empty map, because a multipart body
                            // needs at least one part.
                            mpBuilder.build()
                        }
                        // Form encoding also expects a map. Each value is turned to text with
                        // parameterToString, and FormBody URL-encodes both keys and values.
                        contentType == "application/x-www-form-urlencoded" -> {
                            val builder = FormBody.Builder()
                            (body as Map<String, Any>).forEach { (key, value) -> builder.add(key, parameterToString(value)) }
                            builder.build()
                        }

                        // Any other body is written as JSON by the shared Moshi instance through
                        // an adapter for Any, which serializes by the body's runtime class. OkHttp
                        // encodes the string as UTF-8 and adds that charset to the media type,
                        // since the stripped type has none.
                        contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(body).toRequestBody(contentType.toMediaTypeOrNull())
                        // An XML content type, or any type not matched above, ends the call with
                        // UnsupportedOperationException, delivered through the callback.
                        contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }

                    // The body variant passes RequestMethod's string form to
                    // Request.Builder.method. OkHttp rejects a body on GET or HEAD with
                    // IllegalArgumentException, which would surface through the callback.
                    val requestBuilder = Request.Builder().url(url)
                    requestBuilder.method(localVariableRequestConfig.method.toString(), contentBody)
                    // addHeader appends instead of replacing, so each map entry, including the
                    // defaulted Content-Type and Accept, is added once to the request.
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    requestBuilder.build()
                } else {
                    // Without a body, each method gets the builder call OkHttp accepts. GET and
                    // HEAD carry nothing and DELETE is sent bodiless. PATCH, PUT and POST must
                    // carry a body in OkHttp, so they get the shared zero-length one, and OPTIONS
                    // is given the same.
                    val requestBuilder = when (localVariableRequestConfig.method) {
                        RequestMethod.DELETE -> Request.Builder().url(url).delete()
                        // This is the path every operation in this class takes, since each config
                        // is a GET with a null body; the builder's default method is already GET.
                        RequestMethod.GET -> Request.Builder().url(url)
                        RequestMethod.HEAD -> Request.Builder().url(url).head()
                        RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                        RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                        RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                        RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                    }
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    // Added after the map headers. A GET from this class therefore goes out with
                    // Content-Type and Accept both set to application/json and Content-Length: 0,
                    // plus any headers added by updateAuthParams.
                    requestBuilder.addHeader("Content-Length", "0")
                    requestBuilder.build()
                }

                // Blocks this worker thread until the response headers arrive, using the client
                // that ApiClient provides. Connection failures and timeouts surface as IOException
                // and land in the catch.
                val response = client.newCall(request).execute()

                // Taken from the response's Content-Type, not from the request's Accept header:
                // 'application/json;charset=UTF-8' becomes 'application/json', and a response
                // without that header gives null.
                val accept = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                // The checks run in order and the first match wins. OkHttp's isRedirect matches
                // 300, 301, 302, 303, 307 and 308, and isSuccessful matches 200 to 299. A status
                // that none of the checks before else accepts, such as 500, becomes a ServerError.
                val localVarResponse: ApiInfrastructureResponse<PepperAppConfig?> =
                    when {
                        // The body of a redirect is not read; only the status code and headers are
                        // kept.
                        response.isRedirect -> Redirection(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        response.isInformational -> Informational(
                            statusText = response.message,
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // A 2xx answer with no body or an empty one, such as a 204, gives null
                        // data, so the callback receives null for both the result and the
                        // exception rather than an error.
                        response.isSuccessful -> Success(
                            data = response.body?.string().let { bodyContent ->
                                if (bodyContent.isNullOrEmpty()) null
                                else {
                                    // The body is decoded only when the response says it is JSON.
                                    // A non-empty body of any other type, or one with no
                                    // Content-Type, throws here on the worker thread and reaches
                                    // the callback as UnsupportedOperationException. Malformed
                                    // JSON fails inside Moshi and is reported through the same
                                    // catch.
                                    when (accept) {
                                        "application/json" -> Serializer.moshi.adapter(PepperAppConfig::class.java).fromJson(bodyContent)
                                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                                    }
                                }
                            },
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // The error body is read into a string and stored on the response object,
                        // which is later handed to the exception, so it stays available after the
                        // stream is gone.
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
                // Results reach the caller only through post, so completionHandler runs on the
                // main thread. An exception thrown by the handler itself happens there, outside
                // this try, and is not caught by it.
                localVarResponse.let { apiInfraResponse ->
                    // always execute the callback on the mainThread
                    mainThreadHandler.post {
                         // Dispatches on responseType and casts to the matching class in each
                         // branch, relying on each response object reporting the type that belongs
                         // to its own class.
                         when(apiInfraResponse.responseType) {
                             ResponseType.Success -> {
                                 // The safe cast turns a value that is not a PepperAppConfig into
                                 // null instead of throwing, so the caller then sees a null result
                                 // with a null exception.
                                 val resultData: PepperAppConfig? = (apiInfraResponse as Success<*>).data as? PepperAppConfig
                                 completionHandler(resultData, null)
                             }
                             // Informational statuses are not waited out or retried here; they end
                             // the call with a null result and an UnsupportedOperationException.
                             ResponseType.Informational -> {
                                completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                             }
                             ResponseType.Redirection -> {
                                 // A redirect that reaches this point ends the call; this code
                                 // does not follow the Location header.
                                 completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                             }
                             ResponseType.ClientError -> {
                                 val clientErrorResponse = apiInfraResponse as ClientError<*>
                                 // The message joins the status code and the reason phrase: 404
                                 // with 'Not Found' gives 'Client error : 404 Not Found'. An empty
                                 // reason phrase, which OkHttp reports for HTTP/2 responses,
                                 // leaves 'Client error : 404 ' with a trailing space.
                                 completionHandler(null, ClientException("Client error : ${clientErrorResponse.statusCode} ${clientErrorResponse.message.orEmpty()}", clientErrorResponse.statusCode, apiInfraResponse))

                             }
                             ResponseType.ServerError -> {
                                 val serverErrorResponse = apiInfraResponse as ServerError<*>
                                 // Built the same way for server errors: 503 with 'Service
                                 // Unavailable' gives 'Server error : 503 Service Unavailable'.
                                 // The status code and the whole response object, including its
                                 // saved body, are passed along with the message.
                                 completionHandler(null, ServerException("Server error : ${serverErrorResponse.statusCode} ${serverErrorResponse.message.orEmpty()}", serverErrorResponse.statusCode, apiInfraResponse))
                             }
                         }
                     }
                }
            } catch (e: Exception) {
                // alert the exception on the mainThread
                mainThreadHandler.post {
                    // Any Exception thrown between reading the base URL and decoding the body ends
                    // up here with a null result. Throwables that are not Exceptions, such as
                    // OutOfMemoryError, are not caught.
                    completionHandler(null, e)
                }
            }
        })
    }

    /**
     * To obtain the request config of the operation getAppConfig
     *
     * @return RequestConfig
     */
    fun getAppConfigRequestConfig(provider: kotlin.String, brand: kotlin.String) : RequestConfig {
        // The body, query map and header map are created anew on each call. The header map is
        // changed later by the defaults, so reusing one map would carry one call's headers into
        // the next.
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // Placeholders are filled by plain text replacement, provider first and then brand, with
        // no encoding at this stage. For example, provider 'p1' and brand 'acme' give
        // '/config/appConfig/brand/acme/provider/p1'. Encoding, and splitting on any '/' inside a
        // value, happen later in addPathSegments.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/config/appConfig/brand/{brand}/provider/{provider}".replace("{"+"provider"+"}", "$provider").replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }


    /**
     * Gets the app id.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getAppId(brand: kotlin.String, completionHandler: (result: PepperAppId?, exception: Exception?) -> Unit) : Unit {

        // Follows the same worker-thread sequence as getAppConfig, with PepperAppId as the decoded
        // type and brand as the only path value.
        executorService.execute({
            // For brand 'acme' this config carries the path '/config/appId/acme' with method GET.
            val localVariableRequestConfig = getAppIdRequestConfig(brand = brand)

            try {
                val body = localVariableRequestConfig.body

                // take the RequestConfig, and add query parameters/auth before it's cast to an immutable Request object
                // Create URL
                val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

                // The auth hook works on this call's own config, before its query map and headers
                // are read below.
                updateAuthParams(localVariableRequestConfig)
                // With a base URL ending in /api and brand 'acme', the result is
                // .../api/config/appId/acme. A brand containing a space is sent with the space
                // encoded as %20.
                val url =
                    baseHttpUrl
                        .newBuilder()
                        .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                        .apply {
                            // mutableMapOf creates a LinkedHashMap, so keys are emitted in
                            // insertion order and each key's values in list order.
                            localVariableRequestConfig.query.forEach { query ->
                                query.value.forEach { queryValue ->
                                        this.addQueryParameter(query.key, queryValue)
                                }
                            }
                        }
                        .build()

                // Only an absent or empty Content-Type is replaced here; a non-empty value already
                // in the map is kept as it is.
                if (localVariableRequestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Content-Type"] = "application/json"
                }
                if (localVariableRequestConfig.headers["Accept"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Accept"] = "application/json"
                }
                val headers = localVariableRequestConfig.headers
                if ((headers["Content-Type"] ?: "") == "") {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if ((headers["Accept"] ?: "") == "") {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // Any charset or other parameter in the request content type is dropped before the
                // value is used to choose the body encoder.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
                // body sent by PATCH, PUT, POST and OPTIONS when the request has none
                val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)
                // The config from getAppIdRequestConfig has a null body, so this request is built
                // by the else branch.
                val request: Request = if (body != null) {
                    val contentBody: RequestBody = when {
                        body is File -> body.asRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "multipart/form-data" -> {
                            val mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            (body as Map<String, Any>).forEach { (key, value) ->
                                when (value) {
                                    is File -> {
                                        val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                        val fileMediaType = guessContentTypeFromFile(value).toMediaTypeOrNull()
                                        mpBuilder.addPart(partHeaders, value.asRequestBody(fileMediaType))
                                    }
                                    else -> mpBuilder.addPart(
                                        Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                        parameterToString(value).toRequestBody(null)
                                    )
                                }
                            }
                            // Parts are written in the map's iteration order, which for a
                            // LinkedHashMap is insertion order.
                            mpBuilder.build()
                        }
                        contentType == "application/x-www-form-urlencoded" -> {
                            // The source is a map, so each field name appears at most once in the
                            // encoded form.
                            val builder = FormBody.Builder()
                            (body as Map<String, Any>).forEach { (key, value) -> builder.add(key, parameterToString(value)) }
                            builder.build()
                        }

                        // Serialization uses the same Moshi instance that later decodes the
                        // response.
                        contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(body).toRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }

                    val requestBuilder = Request.Builder().url(url)
                    // The method name is checked by OkHttp against the body here, before any
                    // network activity.
                    requestBuilder.method(localVariableRequestConfig.method.toString(), contentBody)
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    requestBuilder.build()
                } else {
                    // This when has no else branch, so a new RequestMethod value needs its own
                    // case here before the code compiles again.
                    val requestBuilder = when (localVariableRequestConfig.method) {
                        RequestMethod.DELETE -> Request.Builder().url(url).delete()
                        RequestMethod.GET -> Request.Builder().url(url)
                        RequestMethod.HEAD -> Request.Builder().url(url).head()
                        RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                        RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                        RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                        RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                    }
                    // Headers from the map are added first, then the fixed Content-Length below.
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    // A zero length is declared even for GET, where no body follows.
                    requestBuilder.addHeader("Content-Length", "0")
                    requestBuilder.build()
                }

                // No per-call timeout or cancellation is set here; the call uses whatever the
                // shared client is configured with.
                val response = client.newCall(request).execute()

                // Used only to decode a successful body; error bodies are kept as raw strings
                // whatever their type.
                val accept = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                // Typed as nullable PepperAppId because a successful response may carry no body to
                // decode.
                val localVarResponse: ApiInfrastructureResponse<PepperAppId?> =
                    when {
                        response.isRedirect -> Redirection(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // For informational responses the reason phrase is stored as statusText.
                        response.isInformational -> Informational(
                            statusText = response.message,
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // string() loads the whole body into memory and closes it, so the body can
                        // be read only once.
                        response.isSuccessful -> Success(
                            data = response.body?.string().let { bodyContent ->
                                if (bodyContent.isNullOrEmpty()) null
                                else {
                                    // Only the exact type 'application/json' is decoded;
                                    // 'application/problem+json' or 'text/json' with a non-empty
                                    // body fall to the exception branch.
                                    when (accept) {
                                        "application/json" -> Serializer.moshi.adapter(PepperAppId::class.java).fromJson(bodyContent)
                                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                                    }
                                }
                            },
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // Client error bodies are kept as raw text and are not decoded into a
                        // model.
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
                // One post is made per completed response, so each request that reaches this point
                // produces one callback.
                localVarResponse.let { apiInfraResponse ->
                    // always execute the callback on the mainThread
                    mainThreadHandler.post {
                         when(apiInfraResponse.responseType) {
                             ResponseType.Success -> {
                                 // The decoded PepperAppId comes out of the Success wrapper; any
                                 // other value type turns into null.
                                 val resultData: PepperAppId? = (apiInfraResponse as Success<*>).data as? PepperAppId
                                 completionHandler(resultData, null)
                             }
                             ResponseType.Informational -> {
                                // Like redirects, informational codes are reported through the
                                // callback, not thrown, and the result stays null.
                                completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                             }
                             ResponseType.Redirection -> {
                                 completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                             }
                             ResponseType.ClientError -> {
                                 val clientErrorResponse = apiInfraResponse as ClientError<*>
                                 // The response object goes to ClientException together with the
                                 // status code, so the stored error body and headers travel with
                                 // the error.
                                 completionHandler(null, ClientException("Client error : ${clientErrorResponse.statusCode} ${clientErrorResponse.message.orEmpty()}", clientErrorResponse.statusCode, apiInfraResponse))

                             }
                             ResponseType.ServerError -> {
                                 val serverErrorResponse = apiInfraResponse as ServerError<*>
                                 // The status code is passed separately from the message text, so
                                 // it is available without parsing the string.
                                 completionHandler(null, ServerException("Server error : ${serverErrorResponse.statusCode} ${serverErrorResponse.message.orEmpty()}", serverErrorResponse.statusCode, apiInfraResponse))
                             }
                         }
                     }
                }
            } catch (e: Exception) {
                // alert the exception on the mainThread
                mainThreadHandler.post {
                    // A failure for getAppId reaches the main thread by the same post mechanism as
                    // a normal result.
                    completionHandler(null, e)
                }
            }
        })
    }

    /**
     * To obtain the request config of the operation getAppId
     *
     * @return RequestConfig
     */
    fun getAppIdRequestConfig(brand: kotlin.String) : RequestConfig {
        // This operation sends nothing in the body or the query string; brand is its only input
        // and it goes into the path.
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // A brand containing '/', such as 'a/b', becomes two path segments and is sent as
        // /config/appId/a/b, because the splitting happens when the path is added to the URL.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/config/appId/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }


    /**
     * Gets the app metadata.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getAppMetadata(appversion: kotlin.String, provider: kotlin.String, os: kotlin.String, brand: kotlin.String, completionHandler: (result: PepperMetadataModel?, exception: Exception?) -> Unit) : Unit {

        // Takes four path values and decodes one PepperMetadataModel; the submit, build, execute,
        // classify and post sequence is the same as in the other operations.
        executorService.execute({
            // Arguments are passed by name, so their order here does not have to match the
            // builder's parameter order.
            val localVariableRequestConfig = getAppMetadataRequestConfig(appversion = appversion, provider = provider, os = os, brand = brand)

            try {
                val body = localVariableRequestConfig.body

                // take the RequestConfig, and add query parameters/auth before it's cast to an immutable Request object
                // Create URL
                val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

                // Called on the config before it is read, so any headers or query entries it adds
                // are part of this request.
                updateAuthParams(localVariableRequestConfig)
                // The four filled placeholders and the fixed words give ten segments: config,
                // appMetadata, brand, the brand, os, the os, appversion, the version, provider and
                // the provider. OkHttp resolves '.' and '..' segments, so a value that is exactly
                // one of those does not appear literally in the path.
                val url =
                    baseHttpUrl
                        .newBuilder()
                        .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                        .apply {
                            // Any query entries appear after the full ten-segment path, in the
                            // map's order.
                            localVariableRequestConfig.query.forEach { query ->
                                query.value.forEach { queryValue ->
                                        this.addQueryParameter(query.key, queryValue)
                                }
                            }
                        }
                        .build()

                // The Content-Type default fills only an empty slot, so a non-empty value already
                // in the map is kept.
                if (localVariableRequestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Content-Type"] = "application/json"
                }
                // With Accept defaulted, the server is asked for JSON, which is the only format
                // the success branch decodes.
                if (localVariableRequestConfig.headers["Accept"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Accept"] = "application/json"
                }
                val headers = localVariableRequestConfig.headers
                if ((headers["Content-Type"] ?: "") == "") {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if ((headers["Accept"] ?: "") == "") {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // Normalization makes the body-type checks below ignore case and parameters.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
                // body sent by PATCH, PUT, POST and OPTIONS when the request has none
                val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)
                // The metadata config has a null body, so this request is built by the bodiless
                // branch.
                val request: Request = if (body != null) {
                    val contentBody: RequestBody = when {
                        body is File -> body.asRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "multipart/form-data" -> {
                            val mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            (body as Map<String, Any>).forEach { (key, value) ->
                                when (value) {
                                    is File -> {
                                        val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                        val fileMediaType = guessContentTypeFromFile(value).toMediaTypeOrNull()
                                        mpBuilder.addPart(partHeaders, value.asRequestBody(fileMediaType))
                                    }
                                    else -> mpBuilder.addPart(
                                        Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                        parameterToString(value).toRequestBody(null)
                                    )
                                }
                            }
                            // An empty map makes this build throw IllegalStateException, which the
                            // catch reports.
                            mpBuilder.build()
                        }
                        // URL-encoded form bodies are built only from maps whose values
                        // parameterToString can render.
                        contentType == "application/x-www-form-urlencoded" -> {
                            val builder = FormBody.Builder()
                            (body as Map<String, Any>).forEach { (key, value) -> builder.add(key, parameterToString(value)) }
                            builder.build()
                        }

                        // The shared Moshi instance writes the body with an adapter for Any, so
                        // the body's runtime type decides the JSON shape.
                        contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(body).toRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }

                    // In the body branch every header from the map is added after the method and
                    // body are set.
                    val requestBuilder = Request.Builder().url(url)
                    requestBuilder.method(localVariableRequestConfig.method.toString(), contentBody)
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    requestBuilder.build()
                } else {
                    // GET builds no body, matching the GET method in this operation's config.
                    val requestBuilder = when (localVariableRequestConfig.method) {
                        RequestMethod.DELETE -> Request.Builder().url(url).delete()
                        RequestMethod.GET -> Request.Builder().url(url)
                        RequestMethod.HEAD -> Request.Builder().url(url).head()
                        RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                        RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                        RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                        RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                    }
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    // The explicit zero length sits alongside any headers that updateAuthParams
                    // put into the map.
                    requestBuilder.addHeader("Content-Length", "0")
                    requestBuilder.build()
                }

                // The worker thread waits here; the main thread is not involved until a result is
                // posted.
                val response = client.newCall(request).execute()

                // A response declaring 'application/json; charset=utf-8' is treated as JSON after
                // this step.
                val accept = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                // Typed as nullable PepperMetadataModel, the same type the callback receives.
                val localVarResponse: ApiInfrastructureResponse<PepperMetadataModel?> =
                    when {
                        response.isRedirect -> Redirection(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        response.isInformational -> Informational(
                            statusText = response.message,
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // A blank 2xx body means a null metadata result with no exception.
                        response.isSuccessful -> Success(
                            data = response.body?.string().let { bodyContent ->
                                if (bodyContent.isNullOrEmpty()) null
                                else {
                                    // The model class is decoded directly by Moshi; the decoder
                                    // does not check for unknown or missing fields here.
                                    when (accept) {
                                        "application/json" -> Serializer.moshi.adapter(PepperMetadataModel::class.java).fromJson(bodyContent)
                                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                                    }
                                }
                            },
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // A client error keeps the reason phrase and raw body for the exception
                        // built on the main thread.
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
                // The classification is finished on the worker thread; only building the exception
                // and calling the handler happen on the main thread.
                localVarResponse.let { apiInfraResponse ->
                    // always execute the callback on the mainThread
                    mainThreadHandler.post {
                         when(apiInfraResponse.responseType) {
                             ResponseType.Success -> {
                                 // The safe cast gives null rather than failing if the stored data
                                 // is not a PepperMetadataModel.
                                 val resultData: PepperMetadataModel? = (apiInfraResponse as Success<*>).data as? PepperMetadataModel
                                 completionHandler(resultData, null)
                             }
                             ResponseType.Informational -> {
                                // No retry is attempted for informational statuses.
                                completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                             }
                             ResponseType.Redirection -> {
                                 completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                             }
                             ResponseType.ClientError -> {
                                 val clientErrorResponse = apiInfraResponse as ClientError<*>
                                 // For example, a 400 with reason 'Bad Request' yields 'Client
                                 // error : 400 Bad Request'.
                                 completionHandler(null, ClientException("Client error : ${clientErrorResponse.statusCode} ${clientErrorResponse.message.orEmpty()}", clientErrorResponse.statusCode, apiInfraResponse))

                             }
                             ResponseType.ServerError -> {
                                 val serverErrorResponse = apiInfraResponse as ServerError<*>
                                 // For example, a 502 with reason 'Bad Gateway' yields 'Server
                                 // error : 502 Bad Gateway'.
                                 completionHandler(null, ServerException("Server error : ${serverErrorResponse.statusCode} ${serverErrorResponse.message.orEmpty()}", serverErrorResponse.statusCode, apiInfraResponse))
                             }
                         }
                     }
                }
            } catch (e: Exception) {
                // alert the exception on the mainThread
                mainThreadHandler.post {
                    // The handler gets the original exception object unchanged, not a wrapper.
                    completionHandler(null, e)
                }
            }
        })
    }

    /**
     * To obtain the request config of the operation getAppMetadata
     *
     * @return RequestConfig
     */
    fun getAppMetadataRequestConfig(appversion: kotlin.String, provider: kotlin.String, os: kotlin.String, brand: kotlin.String) : RequestConfig {
        // All three values are fixed per call; the four inputs go only into the path.
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // Placeholders are replaced in the order appversion, provider, os, brand, and a value that
        // itself contains text such as '{os}' is rewritten by a later replacement. For example,
        // version '2.1', provider 'p', os 'android' and brand 'acme' give
        // '/config/appMetadata/brand/acme/os/android/appversion/2.1/provider/p'.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/config/appMetadata/brand/{brand}/os/{os}/appversion/{appversion}/provider/{provider}".replace("{"+"appversion"+"}", "$appversion").replace("{"+"provider"+"}", "$provider").replace("{"+"os"+"}", "$os").replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }


    /**
     * Gets the device group models of a brand and version.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getDeviceGroupModelsByBrandAndVersion(version: kotlin.String, brand: kotlin.String, completionHandler: (result: PepperDeviceGroupModels?, exception: Exception?) -> Unit) : Unit {

        // Decodes PepperDeviceGroupModels from a GET keyed by brand and version, using the same
        // worker-thread flow as the other operations.
        executorService.execute({
            // For version '3' and brand 'acme' this config yields the path
            // '/config/deviceGroupModels/brand/acme/version/3'.
            val localVariableRequestConfig = getDeviceGroupModelsByBrandAndVersionRequestConfig(version = version, brand = brand)

            try {
                val body = localVariableRequestConfig.body

                // take the RequestConfig, and add query parameters/auth before it's cast to an immutable Request object
                // Create URL
                val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

                // Auth parameters are applied to this call's own config only, since each call
                // builds a new one.
                updateAuthParams(localVariableRequestConfig)
                // The path above becomes five segments after the base path: config,
                // deviceGroupModels, brand, acme and 3 in the example.
                val url =
                    baseHttpUrl
                        .newBuilder()
                        .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                        .apply {
                            // With the config's empty query map, the URL has no query string
                            // unless updateAuthParams added entries.
                            localVariableRequestConfig.query.forEach { query ->
                                query.value.forEach { queryValue ->
                                        this.addQueryParameter(query.key, queryValue)
                                }
                            }
                        }
                        .build()

                // The default Content-Type is placed into this call's header map and sent with the
                // request.
                if (localVariableRequestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Content-Type"] = "application/json"
                }
                if (localVariableRequestConfig.headers["Accept"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Accept"] = "application/json"
                }
                val headers = localVariableRequestConfig.headers
                if ((headers["Content-Type"] ?: "") == "") {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if ((headers["Accept"] ?: "") == "") {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // The lowercased, parameter-free value decides how a body would be encoded.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
                // body sent by PATCH, PUT, POST and OPTIONS when the request has none
                val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)
                // A null body, as here, means the request is built per method with no payload.
                val request: Request = if (body != null) {
                    val contentBody: RequestBody = when {
                        body is File -> body.asRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "multipart/form-data" -> {
                            val mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            (body as Map<String, Any>).forEach { (key, value) ->
                                when (value) {
                                    is File -> {
                                        val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                        val fileMediaType = guessContentTypeFromFile(value).toMediaTypeOrNull()
                                        mpBuilder.addPart(partHeaders, value.asRequestBody(fileMediaType))
                                    }
                                    else -> mpBuilder.addPart(
                                        Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                        parameterToString(value).toRequestBody(null)
                                    )
                                }
                            }
                            // The multipart body takes its boundary from OkHttp's builder.
                            mpBuilder.build()
                        }
                        // Both multipart and form branches expect a map; other body types fail
                        // their cast and end in the catch.
                        contentType == "application/x-www-form-urlencoded" -> {
                            val builder = FormBody.Builder()
                            (body as Map<String, Any>).forEach { (key, value) -> builder.add(key, parameterToString(value)) }
                            builder.build()
                        }

                        // JSON bodies are labelled application/json, with OkHttp adding a UTF-8
                        // charset when it encodes the string.
                        contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(body).toRequestBody(contentType.toMediaTypeOrNull())
                        // XML bodies are refused with UnsupportedOperationException.
                        contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }

                    // Once built, a Request cannot be changed, so every header has to be in place
                    // before build.
                    val requestBuilder = Request.Builder().url(url)
                    requestBuilder.method(localVariableRequestConfig.method.toString(), contentBody)
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    requestBuilder.build()
                } else {
                    // Each method in the when is paired with the builder call OkHttp accepts for a
                    // request without a body.
                    val requestBuilder = when (localVariableRequestConfig.method) {
                        RequestMethod.DELETE -> Request.Builder().url(url).delete()
                        RequestMethod.GET -> Request.Builder().url(url)
                        RequestMethod.HEAD -> Request.Builder().url(url).head()
                        RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                        RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                        RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                        RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                    }
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    // Content-Length is added here and not by the body, because there is no body
                    // object to report a length.
                    requestBuilder.addHeader("Content-Length", "0")
                    requestBuilder.build()
                }

                // Any IOException from execute skips classification entirely and goes straight to
                // the catch.
                val response = client.newCall(request).execute()

                // A response without Content-Type gives null here, which only matters if a
                // successful body is not empty.
                val accept = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                // Typed as nullable PepperDeviceGroupModels to allow an empty successful body.
                val localVarResponse: ApiInfrastructureResponse<PepperDeviceGroupModels?> =
                    when {
                        // Redirect responses keep only the status code and headers.
                        response.isRedirect -> Redirection(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        response.isInformational -> Informational(
                            statusText = response.message,
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // A 2xx body is read fully and decoded only when it is not blank.
                        response.isSuccessful -> Success(
                            data = response.body?.string().let { bodyContent ->
                                if (bodyContent.isNullOrEmpty()) null
                                else {
                                    // The JSON decode targets PepperDeviceGroupModels; other
                                    // content types throw before any decoding.
                                    when (accept) {
                                        "application/json" -> Serializer.moshi.adapter(PepperDeviceGroupModels::class.java).fromJson(bodyContent)
                                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                                    }
                                }
                            },
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // 4xx-style errors as judged by isClientError carry their raw body,
                        // message and headers.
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
                // From here on nothing else runs on the worker thread for this call.
                localVarResponse.let { apiInfraResponse ->
                    // always execute the callback on the mainThread
                    mainThreadHandler.post {
                         when(apiInfraResponse.responseType) {
                             ResponseType.Success -> {
                                 // The result is null when the successful body was empty or not a
                                 // PepperDeviceGroupModels.
                                 val resultData: PepperDeviceGroupModels? = (apiInfraResponse as Success<*>).data as? PepperDeviceGroupModels
                                 completionHandler(resultData, null)
                             }
                             ResponseType.Informational -> {
                                completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                             }
                             ResponseType.Redirection -> {
                                 // Redirects are reported to the caller as unsupported instead of
                                 // being followed.
                                 completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                             }
                             ResponseType.ClientError -> {
                                 val clientErrorResponse = apiInfraResponse as ClientError<*>
                                 // The exception carries the status code and the whole response
                                 // object along with the message.
                                 completionHandler(null, ClientException("Client error : ${clientErrorResponse.statusCode} ${clientErrorResponse.message.orEmpty()}", clientErrorResponse.statusCode, apiInfraResponse))

                             }
                             ResponseType.ServerError -> {
                                 val serverErrorResponse = apiInfraResponse as ServerError<*>
                                 // Server failures carry the same data as client failures, in a
                                 // ServerException.
                                 completionHandler(null, ServerException("Server error : ${serverErrorResponse.statusCode} ${serverErrorResponse.message.orEmpty()}", serverErrorResponse.statusCode, apiInfraResponse))
                             }
                         }
                     }
                }
            } catch (e: Exception) {
                // alert the exception on the mainThread
                mainThreadHandler.post {
                    // Any Exception from this call, including decoding failures, reaches the
                    // handler here with a null result.
                    completionHandler(null, e)
                }
            }
        })
    }

    /**
     * To obtain the request config of the operation getDeviceGroupModelsByBrandAndVersion
     *
     * @return RequestConfig
     */
    fun getDeviceGroupModelsByBrandAndVersionRequestConfig(version: kotlin.String, brand: kotlin.String) : RequestConfig {
        // A new header map per call keeps one call's defaulted headers out of the next.
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // Version is replaced before brand. For example, version '3' and brand 'acme' produce
        // '/config/deviceGroupModels/brand/acme/version/3'.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/config/deviceGroupModels/brand/{brand}/version/{version}".replace("{"+"version"+"}", "$version").replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }


    /**
     * Gets the device models of a brand.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getDeviceModelsByBrand(brand: kotlin.String, completionHandler: (result: PepperDeviceModels?, exception: Exception?) -> Unit) : Unit {

        // Decodes PepperDeviceModels for one brand, using the same flow as getAppId with a
        // different path and result type.
        executorService.execute({
            // For brand 'acme' the path becomes '/config/deviceModels/acme'.
            val localVariableRequestConfig = getDeviceModelsByBrandRequestConfig(brand = brand)

            try {
                val body = localVariableRequestConfig.body

                // take the RequestConfig, and add query parameters/auth before it's cast to an immutable Request object
                // Create URL
                val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

                // Runs before the URL is built, so its additions reach the request.
                updateAuthParams(localVariableRequestConfig)
                // Appends config, deviceModels and the brand as three segments; a '/' inside the
                // brand adds further segments.
                val url =
                    baseHttpUrl
                        .newBuilder()
                        .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                        .apply {
                            // Each query value is encoded separately by addQueryParameter.
                            localVariableRequestConfig.query.forEach { query ->
                                query.value.forEach { queryValue ->
                                        this.addQueryParameter(query.key, queryValue)
                                }
                            }
                        }
                        .build()

                // The header defaults only apply when the value is absent or empty.
                if (localVariableRequestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Content-Type"] = "application/json"
                }
                if (localVariableRequestConfig.headers["Accept"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Accept"] = "application/json"
                }
                val headers = localVariableRequestConfig.headers
                if ((headers["Content-Type"] ?: "") == "") {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if ((headers["Accept"] ?: "") == "") {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // The normalized type is checked against multipart, form, JSON and XML in that
                // order, after the File case.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
                // body sent by PATCH, PUT, POST and OPTIONS when the request has none
                val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)
                // The config for this operation has a null body, so the request is built by the
                // per-method branch.
                val request: Request = if (body != null) {
                    val contentBody: RequestBody = when {
                        body is File -> body.asRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "multipart/form-data" -> {
                            val mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            (body as Map<String, Any>).forEach { (key, value) ->
                                when (value) {
                                    is File -> {
                                        val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                        val fileMediaType = guessContentTypeFromFile(value).toMediaTypeOrNull()
                                        mpBuilder.addPart(partHeaders, value.asRequestBody(fileMediaType))
                                    }
                                    else -> mpBuilder.addPart(
                                        Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                        parameterToString(value).toRequestBody(null)
                                    )
                                }
                            }
                            // Multipart parts appear in the order the map is iterated.
                            mpBuilder.build()
                        }
                        // Form fields follow the map's iteration order.
                        contentType == "application/x-www-form-urlencoded" -> {
                            val builder = FormBody.Builder()
                            (body as Map<String, Any>).forEach { (key, value) -> builder.add(key, parameterToString(value)) }
                            builder.build()
                        }

                        // The adapter for Any chooses how to write the body from its runtime
                        // class.
                        contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(body).toRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }

                    // In the body branch the URL is set first, then the method and body, then the
                    // headers.
                    val requestBuilder = Request.Builder().url(url)
                    requestBuilder.method(localVariableRequestConfig.method.toString(), contentBody)
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    requestBuilder.build()
                } else {
                    // The when maps every RequestMethod value to a builder; GET needs no extra
                    // call.
                    val requestBuilder = when (localVariableRequestConfig.method) {
                        RequestMethod.DELETE -> Request.Builder().url(url).delete()
                        RequestMethod.GET -> Request.Builder().url(url)
                        RequestMethod.HEAD -> Request.Builder().url(url).head()
                        RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                        RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                        RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                        RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                    }
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    // The fixed zero length goes out even though GET sends no body.
                    requestBuilder.addHeader("Content-Length", "0")
                    requestBuilder.build()
                }

                // The response is read on this worker thread before anything is posted.
                val response = client.newCall(request).execute()

                // Reading the response's own Content-Type lets a server answer in a type different
                // from the requested Accept.
                val accept = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                // Typed as nullable PepperDeviceModels because a blank success body decodes to
                // null.
                val localVarResponse: ApiInfrastructureResponse<PepperDeviceModels?> =
                    when {
                        response.isRedirect -> Redirection(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        response.isInformational -> Informational(
                            statusText = response.message,
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // The success branch consumes the body with string(), so it cannot be read
                        // again later.
                        response.isSuccessful -> Success(
                            data = response.body?.string().let { bodyContent ->
                                if (bodyContent.isNullOrEmpty()) null
                                else {
                                    // Only a response labelled exactly 'application/json' is
                                    // decoded into PepperDeviceModels.
                                    when (accept) {
                                        "application/json" -> Serializer.moshi.adapter(PepperDeviceModels::class.java).fromJson(bodyContent)
                                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                                    }
                                }
                            },
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // The error body is read eagerly, before the response is passed on.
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
                // All handler calls for this operation happen on the main thread.
                localVarResponse.let { apiInfraResponse ->
                    // always execute the callback on the mainThread
                    mainThreadHandler.post {
                         when(apiInfraResponse.responseType) {
                             ResponseType.Success -> {
                                 // The safe cast yields null instead of throwing on an unexpected
                                 // type.
                                 val resultData: PepperDeviceModels? = (apiInfraResponse as Success<*>).data as? PepperDeviceModels
                                 completionHandler(resultData, null)
                             }
                             ResponseType.Informational -> {
                                // Informational responses are turned into an
                                // UnsupportedOperationException with a null result.
                                completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                             }
                             ResponseType.Redirection -> {
                                 completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                             }
                             ResponseType.ClientError -> {
                                 val clientErrorResponse = apiInfraResponse as ClientError<*>
                                 // The response object is passed so the exception carries the
                                 // status code, headers and saved body.
                                 completionHandler(null, ClientException("Client error : ${clientErrorResponse.statusCode} ${clientErrorResponse.message.orEmpty()}", clientErrorResponse.statusCode, apiInfraResponse))

                             }
                             ResponseType.ServerError -> {
                                 val serverErrorResponse = apiInfraResponse as ServerError<*>
                                 // For example, a 500 with an empty reason phrase yields 'Server
                                 // error : 500 ' with a trailing space.
                                 completionHandler(null, ServerException("Server error : ${serverErrorResponse.statusCode} ${serverErrorResponse.message.orEmpty()}", serverErrorResponse.statusCode, apiInfraResponse))
                             }
                         }
                     }
                }
            } catch (e: Exception) {
                // alert the exception on the mainThread
                mainThreadHandler.post {
                    // Exceptions are posted rather than thrown, so the caller never sees them on
                    // its own thread.
                    completionHandler(null, e)
                }
            }
        })
    }

    /**
     * To obtain the request config of the operation getDeviceModelsByBrand
     *
     * @return RequestConfig
     */
    fun getDeviceModelsByBrandRequestConfig(brand: kotlin.String) : RequestConfig {
        // The brand is the only input, and it goes into the path.
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // For brand 'acme' the path is '/config/deviceModels/acme'; the value is inserted without
        // encoding, which happens later in addPathSegments.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/config/deviceModels/{brand}".replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }


    /**
     * Gets the device settings of a brand, model and version.
     *
     * @param completionHandler callback to be executed on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getDeviceSettingsForBrandModelVersion(version: kotlin.String, model: kotlin.String, brand: kotlin.String, completionHandler: (result: PepperDeviceSettings?, exception: Exception?) -> Unit) : Unit {

        // Decodes PepperDeviceSettings for a brand, model and version, through the same submit,
        // execute and post sequence.
        executorService.execute({
            // For version '5', model 'x1' and brand 'acme' the path becomes
            // '/config/settings/models/x1/brands/acme/versions/5'.
            val localVariableRequestConfig = getDeviceSettingsForBrandModelVersionRequestConfig(version = version, model = model, brand = brand)

            try {
                val body = localVariableRequestConfig.body

                // take the RequestConfig, and add query parameters/auth before it's cast to an immutable Request object
                // Create URL
                val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

                // Any auth query entries or headers are merged into this config before the request
                // is built.
                updateAuthParams(localVariableRequestConfig)
                // The example path becomes seven segments: config, settings, models, x1, brands,
                // acme, versions and 5 counted as config through 5, that is eight pieces in all,
                // each encoded on its own.
                val url =
                    baseHttpUrl
                        .newBuilder()
                        .addPathSegments(localVariableRequestConfig.path.trimStart('/'))
                        .apply {
                            // Repeated query values are sent as repeated keys, one pair for each
                            // value.
                            localVariableRequestConfig.query.forEach { query ->
                                query.value.forEach { queryValue ->
                                        this.addQueryParameter(query.key, queryValue)
                                }
                            }
                        }
                        .build()

                // A non-empty Content-Type already in the map is kept; otherwise JSON is assumed.
                if (localVariableRequestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Content-Type"] = "application/json"
                }
                if (localVariableRequestConfig.headers["Accept"].isNullOrEmpty()) {
                    localVariableRequestConfig.headers["Accept"] = "application/json"
                }
                val headers = localVariableRequestConfig.headers
                if ((headers["Content-Type"] ?: "") == "") {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if ((headers["Accept"] ?: "") == "") {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // Parameters such as charset are dropped before the content type is compared.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())
                // body sent by PATCH, PUT, POST and OPTIONS when the request has none
                val emptyBody = ByteArray(0).toRequestBody(null, 0, 0)
                // The settings config has no body, so the request is built in the else branch.
                val request: Request = if (body != null) {
                    val contentBody: RequestBody = when {
                        body is File -> body.asRequestBody(contentType.toMediaTypeOrNull())
                        contentType == "multipart/form-data" -> {
                            val mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            (body as Map<String, Any>).forEach { (key, value) ->
                                when (value) {
                                    is File -> {
                                        val partHeaders = Headers.headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                        val fileMediaType = guessContentTypeFromFile(value).toMediaTypeOrNull()
                                        mpBuilder.addPart(partHeaders, value.asRequestBody(fileMediaType))
                                    }
                                    else -> mpBuilder.addPart(
                                        Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                        parameterToString(value).toRequestBody(null)
                                    )
                                }
                            }
                            // Building the multipart body throws if the map produced no parts.
                            mpBuilder.build()
                        }
                        // Form bodies are built only from a map body.
                        contentType == "application/x-www-form-urlencoded" -> {
                            val builder = FormBody.Builder()
                            (body as Map<String, Any>).forEach { (key, value) -> builder.add(key, parameterToString(value)) }
                            builder.build()
                        }

                        // JSON serialization uses the same Moshi instance that decodes the
                        // settings response.
                        contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(body).toRequestBody(contentType.toMediaTypeOrNull())
                        // An XML content type stops the call with UnsupportedOperationException.
                        contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }

                    val requestBuilder = Request.Builder().url(url)
                    // OkHttp checks here that the method and the body fit together.
                    requestBuilder.method(localVariableRequestConfig.method.toString(), contentBody)
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    requestBuilder.build()
                } else {
                    // Each method is mapped to a bodiless builder call or to the shared empty
                    // body.
                    val requestBuilder = when (localVariableRequestConfig.method) {
                        RequestMethod.DELETE -> Request.Builder().url(url).delete()
                        RequestMethod.GET -> Request.Builder().url(url)
                        RequestMethod.HEAD -> Request.Builder().url(url).head()
                        RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyBody)
                        RequestMethod.PUT -> Request.Builder().url(url).put(emptyBody)
                        RequestMethod.POST -> Request.Builder().url(url).post(emptyBody)
                        RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyBody)
                    }
                    headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }
                    // Content-Length: 0 is added after the copied map headers.
                    requestBuilder.addHeader("Content-Length", "0")
                    requestBuilder.build()
                }

                // Blocks until the response headers arrive; a failure here lands in the catch.
                val response = client.newCall(request).execute()

                // A missing response Content-Type means only an empty successful body can succeed.
                val accept = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                // Typed as nullable PepperDeviceSettings to allow for an empty success body.
                val localVarResponse: ApiInfrastructureResponse<PepperDeviceSettings?> =
                    when {
                        response.isRedirect -> Redirection(
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        response.isInformational -> Informational(
                            statusText = response.message,
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // A successful status with a blank body yields null settings and no
                        // exception.
                        response.isSuccessful -> Success(
                            data = response.body?.string().let { bodyContent ->
                                if (bodyContent.isNullOrEmpty()) null
                                else {
                                    // A non-JSON success body with content raises
                                    // UnsupportedOperationException on the worker thread.
                                    when (accept) {
                                        "application/json" -> Serializer.moshi.adapter(PepperDeviceSettings::class.java).fromJson(bodyContent)
                                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                                    }
                                }
                            },
                            statusCode = response.code,
                            headers = response.headers.toMultimap()
                        )
                        // For a client error the response body is stored as a string for the
                        // exception.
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
                // Classification ends here; only the dispatch and the handler call run on the main
                // thread.
                localVarResponse.let { apiInfraResponse ->
                    // always execute the callback on the mainThread
                    mainThreadHandler.post {
                         when(apiInfraResponse.responseType) {
                             ResponseType.Success -> {
                                 // A null or mismatched data value reaches the handler as a null
                                 // PepperDeviceSettings.
                                 val resultData: PepperDeviceSettings? = (apiInfraResponse as Success<*>).data as? PepperDeviceSettings
                                 completionHandler(resultData, null)
                             }
                             ResponseType.Informational -> {
                                // A result-less informational response still ends the call with an
                                // exception.
                                completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                             }
                             ResponseType.Redirection -> {
                                 // A redirect is surfaced to the caller rather than followed.
                                 completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                             }
                             ResponseType.ClientError -> {
                                 val clientErrorResponse = apiInfraResponse as ClientError<*>
                                 // The message is built from the stored status code and reason
                                 // phrase, falling back to an empty string when the phrase is
                                 // null.
                                 completionHandler(null, ClientException("Client error : ${clientErrorResponse.statusCode} ${clientErrorResponse.message.orEmpty()}", clientErrorResponse.statusCode, apiInfraResponse))

                             }
                             ResponseType.ServerError -> {
                                 val serverErrorResponse = apiInfraResponse as ServerError<*>
                                 // Server errors go to the handler as ServerException, carrying
                                 // the code and the response.
                                 completionHandler(null, ServerException("Server error : ${serverErrorResponse.statusCode} ${serverErrorResponse.message.orEmpty()}", serverErrorResponse.statusCode, apiInfraResponse))
                             }
                         }
                     }
                }
            } catch (e: Exception) {
                // alert the exception on the mainThread
                mainThreadHandler.post {
                    // Worker-side failures reach the handler on the main thread with a null
                    // result.
                    completionHandler(null, e)
                }
            }
        })
    }

    /**
     * To obtain the request config of the operation getDeviceSettingsForBrandModelVersion
     *
     * @return RequestConfig
     */
    fun getDeviceSettingsForBrandModelVersionRequestConfig(version: kotlin.String, model: kotlin.String, brand: kotlin.String) : RequestConfig {
        // Fresh objects on each call keep later changes to the headers local to that call.
        val localVariableBody: Any? = null
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // Replacement order is version, model, brand. For example, model 'x1', brand 'acme' and
        // version '5' give '/config/settings/models/x1/brands/acme/versions/5'.
        return RequestConfig(
            method = RequestMethod.GET,
            path = "/config/settings/models/{model}/brands/{brand}/versions/{version}".replace("{"+"version"+"}", "$version").replace("{"+"model"+"}", "$model").replace("{"+"brand"+"}", "$brand"),
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = localVariableBody
        )
    }


    /**
     * Holds the fallback base path that the constructor uses when none is given.
     */
    companion object {

        @JvmStatic
        val defaultBasePath: String by lazy {
            // If defaultBasePathInitializer throws, the exception propagates from the first read
            // of defaultBasePath, and lazy tries the initializer again on the next read since no
            // value was stored.
            defaultBasePathInitializer()
        }
    }
}
