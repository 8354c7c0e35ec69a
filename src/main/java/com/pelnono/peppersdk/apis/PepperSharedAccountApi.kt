/*
 * Exposes six account-sharing HTTP operations as asynchronous calls: joining an account through a
 * share link, creating a share link, removing a shared user, listing a user's shared accounts,
 * listing an account's shared users, and updating a shared user. Each public operation first asks
 * its matching RequestConfig method for the verb, the path with IDs filled in, and an optional
 * body. It then hands the rest of the work to the shared executor. There the config becomes an
 * OkHttp request, runs synchronously, and its response is sorted by status class. The outcome, a
 * parsed model or an exception, is posted to a main-looper handler.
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
import com.pelnono.peppersdk.models.PepperAccountapiAddUserToAccountByInviteLinkRequest
import com.pelnono.peppersdk.models.PepperAccountapiAddUserToAccountByInviteLinkResponse
import com.pelnono.peppersdk.models.PepperAccountapiCreateShareLinkResponse
import com.pelnono.peppersdk.models.PepperAccountapiDeleteSharedUserResponse
import com.pelnono.peppersdk.models.PepperAccountapiGetAccountSharedUsersResponse
import com.pelnono.peppersdk.models.PepperAccountapiGetSharedAccountMembershipResponse
import com.pelnono.peppersdk.models.PepperAccountapiUpdateSharedUserResponse
import com.pelnono.peppersdk.models.PepperRequestToUpdateASharedUserForAnAccount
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
 * Inherits baseUrl, client, updateAuthParams, parameterToString and guessContentTypeFromFile from
 * ApiClient, and the operations below use all of them. The basePath argument goes straight to the
 * ApiClient constructor. When the caller omits it, the companion's defaultBasePath is read, which
 * is the first point at which that lazy value may be computed.
 */
class PepperSharedAccountApi(
    basePath: kotlin.String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * Holds only the default base path and no per-instance state, so every instance built without
     * an explicit basePath gets the same value.
     */
    companion object {

        @JvmStatic
        val defaultBasePath: String by lazy {
            defaultBasePathInitializer()
        }
    }

    /**
     * Refers to ApiClient's companion executor rather than creating a new one. Every instance of
     * this class therefore queues its network work on the same threads, as does any other client
     * using that field. How many calls run at once, and in what order they start, is decided by
     * that shared executor.
     */
    val executorService: ExecutorService = ApiClient.executorService

    /**
     * Handler bound to the main looper; every completion handler below is posted through it, so
     * callbacks run on the main thread even though the request ran on a worker. createAsync marks
     * its messages asynchronous, which lets them pass synchronization barriers in the main message
     * queue instead of waiting behind them.
     */
    val mainThreadHandler: Handler = HandlerCompat.createAsync(Looper.getMainLooper())

    /**
     * Adds the current user to an account through a share link.
     * @param body the share link request
     * @param completionHandler receives the response, or the exception on failure, on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun addCurrentUserToAccountByShareLink(body: PepperAccountapiAddUserToAccountByInviteLinkRequest, completionHandler: (response: com.pelnono.peppersdk.models.PepperAccountapiAddUserToAccountByInviteLinkResponse?, exception: java.lang.Exception?) -> Unit) {
        // The whole request, including the blocking call.execute(), runs inside this task on the
        // executor. The method returns to its caller at once, and the result arrives only through
        // completionHandler.
        executorService.execute {
            // Produces a POST config whose body is the request model and whose query and header
            // maps are new, empty and mutable. The defaults written into those maps below
            // therefore affect this call only.
            val requestConfig = addCurrentUserToAccountByShareLinkRequestConfig(body)

            try {
                // Read before updateAuthParams runs, so it holds the request model the caller
                // supplied. It is typed Any? because the encoding below is chosen from its runtime
                // type and the Content-Type. A non-null model takes the body branch.
                val localVariableBody = requestConfig.body
                // OkHttp returns null for a base URL it cannot parse. The resulting
                // IllegalStateException is caught at the end of this task and handed to
                // completionHandler instead of escaping to the caller.
                val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
                // Called before the path, query map and headers are read, so any entries it writes
                // into requestConfig end up in the URL and headers built next. Moving it below
                // those steps would leave such entries out of the request.
                updateAuthParams(requestConfig)

                val localVariableUrlBuilder = localVariableUrl.newBuilder()
                    .addPathSegments(requestConfig.path.trimStart('/'))

                // Each value in a key's list becomes its own query parameter, so {"k": ["a", "b"]}
                // yields ?k=a&k=b, and addQueryParameter percent-encodes keys and values. This
                // operation's config starts with an empty query map, so nothing is added unless
                // updateAuthParams put entries in.
                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
                    }
                }

                // The URL is fixed at this point; anything added to requestConfig.query after this
                // line would not reach the request.
                val url = localVariableUrlBuilder.build()
                // Defaults fill only an absent or empty value, so a Content-Type already present
                // in the config is kept. Both defaults are JSON because JSON is the only encoding
                // this pipeline applies to a model body.
                if (requestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    requestConfig.headers["Content-Type"] = "application/json"
                }
                if (requestConfig.headers["Accept"].isNullOrEmpty()) {
                    requestConfig.headers["Accept"] = "application/json"
                }
                // A second reference to the same mutable map, not a copy, so it already includes
                // the two defaults written just above.
                val headers = requestConfig.headers
                if (headers["Content-Type"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if (headers["Accept"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // Drops parameters and lowercases the value for the comparisons below, so
                // "Application/JSON; charset=utf-8" becomes "application/json". The checks above
                // ensure a non-empty value is present for the cast.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

                // Zero-byte body with no media type, used in the bodiless branch below. OkHttp's
                // builder rejects POST, PUT and PATCH without a body, and rejects GET and HEAD
                // with one.
                val emptyRequestBody = ByteArray(0).toRequestBody(null, 0, 0)
                // Chooses between two ways of building the request. A config with a body has it
                // encoded according to its type and the Content-Type. A bodiless config gets a
                // builder that matches its HTTP method.
                val localVariableBuilder: Request.Builder = when {
                    localVariableBody != null -> {
                        val localVariableOkhttp3body: RequestBody = when {
                            // A File body is streamed as it is and labelled with the request's
                            // Content-Type. It is checked first, so a File is never sent as
                            // multipart or JSON, even when the Content-Type names one of those.
                            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                            // Multipart requires the body to be a Map<String, Any?>. Any other
                            // type fails the cast with ClassCastException, which the catch below
                            // hands to completionHandler. Each map entry becomes one form-data
                            // part, in the map's iteration order.
                            contentType == "multipart/form-data" -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        if (value is File) {
                                            // File values get a filename taken from File.name, not
                                            // the full path. For example, key "avatar" with
                                            // /tmp/me.png produces form-data; name="avatar";
                                            // filename="me.png".
                                            val partHeaders = Headers.headersOf(
                                                "Content-Disposition",
                                                "form-data; name=\"$key\"; filename=\"${value.name}\""
                                            )
                                            // The part's media type comes from the inherited
                                            // guessContentTypeFromFile. If that string does not
                                            // parse, toMediaTypeOrNull gives null and the part is
                                            // sent without its own Content-Type.
                                            addPart(partHeaders, value.asRequestBody(guessContentTypeFromFile(value).toMediaTypeOrNull()))
                                        } else {
                                            // Any other value, including null, is converted by the
                                            // inherited parameterToString and sent as a plain part
                                            // that has a name but no media type.
                                            addPart(
                                                Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                                parameterToString(value).toRequestBody(null)
                                            )
                                        }
                                    }
                                }.build()
                            // URL-encoded forms also require a Map body. Each value is converted
                            // by parameterToString, and FormBody then percent-encodes keys and
                            // values.
                            contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        add(key, parameterToString(value))
                                    }
                                }.build()
                            // This is the branch this operation takes. The model body, under the
                            // default application/json Content-Type, is serialized by
                            // Serializer.moshi's adapter for Any, which picks an adapter for the
                            // value's runtime type, and is sent labelled application/json.
                            contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                            // XML and every other unlisted Content-Type are rejected before
                            // anything is sent. The UnsupportedOperationException reaches
                            // completionHandler through the catch.
                            contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }

                        // The verb is the string form of the config's RequestMethod, and OkHttp
                        // checks it against the body. This operation sends POST with the JSON
                        // body.
                        Request.Builder()
                            .url(url)
                            .method(requestConfig.method.toString(), localVariableOkhttp3body)
                    }
                    else -> {
                        // This when is an expression with no else branch, so it must cover every
                        // RequestMethod value for the code to compile. GET gets no body and HEAD
                        // uses head(). DELETE uses OkHttp's delete() default, and the remaining
                        // methods receive the zero-byte body above.
                        when (requestConfig.method) {
                            RequestMethod.DELETE -> Request.Builder().url(url).delete()
                            RequestMethod.GET -> Request.Builder().url(url)
                            RequestMethod.HEAD -> Request.Builder().url(url).head()
                            RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyRequestBody)
                            RequestMethod.PUT -> Request.Builder().url(url).put(emptyRequestBody)
                            RequestMethod.POST -> Request.Builder().url(url).post(emptyRequestBody)
                            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyRequestBody)
                        }
                    }
                }

                // Copies every config header onto the request. That includes the defaulted
                // Content-Type and Accept and anything updateAuthParams added. Map keys are
                // unique, so each name is added once here.
                headers.forEach { header -> localVariableBuilder.addHeader(header.key, header.value) }
                // Requests without a body announce an empty payload explicitly
                if (localVariableBody == null) {
                    // For this operation the body is the request model, so this header is skipped
                    // and the length comes from the encoded JSON body instead.
                    localVariableBuilder.addHeader("Content-Length", "0")
                }

                // Runs synchronously on the executor thread using the inherited client. Network
                // failures and timeouts surface as IOException, which the catch turns into a
                // completionHandler call.
                val call = client.newCall(localVariableBuilder.build())
                val response = call.execute()
                // Normalized the same way as the request Content-Type, so "application/json;
                // charset=utf-8" matches. It is null when the server sends no Content-Type, and
                // then any non-empty success body fails the JSON check below.
                val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                // The checks run in order and the first match wins: OkHttp's isRedirect, then the
                // isInformational extension, then isSuccessful (200–299), then the isClientError
                // extension. Any response none of them matched becomes a ServerError.
                val apiResponse: ApiInfrastructureResponse<PepperAccountapiAddUserToAccountByInviteLinkResponse?> = when {
                    // OkHttp's isRedirect is true for 300, 301, 302, 303, 307 and 308. Only the
                    // code and headers are kept; the body is not read.
                    response.isRedirect -> Redirection(
                        response.code,
                        response.headers.toMultimap()
                    )
                    // Keeps the status message, code and headers; as with redirects, the body is
                    // left unread.
                    response.isInformational -> Informational(
                        response.message,
                        response.code,
                        response.headers.toMultimap()
                    )
                    // The body is read in full as a string, which consumes it. An empty body
                    // becomes null data, so a 200 with no content reaches completionHandler as
                    // (null, null). A JSON body is parsed into the response model, and any other
                    // content type throws inside the try and is reported as an exception.
                    response.isSuccessful -> Success(
                        response.body?.let {
                            val bodyContent = it.string()
                            when {
                                bodyContent.isEmpty() -> null
                                // If the JSON is malformed or does not fit the model, Moshi
                                // throws, and that exception reaches completionHandler with a null
                                // response.
                                responseContentType == "application/json" -> Serializer.moshi.adapter(PepperAccountapiAddUserToAccountByInviteLinkResponse::class.java).fromJson(bodyContent)
                                else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                        },
                        response.code,
                        response.headers.toMultimap()
                    )
                    // Client errors keep the raw body text unparsed, along with the message, code
                    // and headers, so callers can inspect the server's error payload through the
                    // exception.
                    response.isClientError -> ClientError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                    else -> ServerError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                }

                // Classification happens on the worker thread; only the completionHandler calls
                // run on the main thread. Exactly one branch of this when runs, so a classified
                // response invokes the handler once.
                mainThreadHandler.post {
                    when (apiResponse.responseType) {
                        // as? turns anything other than the expected model into null instead of
                        // throwing. With the parsing above, data is either that model or null.
                        ResponseType.Success -> completionHandler((apiResponse as Success<*>).data as? PepperAccountapiAddUserToAccountByInviteLinkResponse, null)
                        // Informational and redirect responses carry no result for the caller.
                        // Both are reported as UnsupportedOperationException with a null response.
                        ResponseType.Informational -> completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                        ResponseType.Redirection -> completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                        // The exception wraps the whole ClientError, raw body included. A 404 with
                        // message "Not Found" yields "Client error : 404 Not Found", and a null
                        // message adds nothing after the code because of orEmpty.
                        ResponseType.ClientError -> {
                            val localVarError = apiResponse as ClientError<*>
                            val localException = ClientException(
                                "Client error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode,
                                apiResponse
                            )
                            completionHandler(null, localException)
                        }
                        // Built the same way as the client case: status 503 with message "Service
                        // Unavailable" gives "Server error : 503 Service Unavailable", with the
                        // ServerError attached.
                        ResponseType.ServerError -> {
                            val localVarError = apiResponse as ServerError<*>
                            val localException = ServerException(
                                "Server error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode, apiResponse
                            )
                            completionHandler(null, localException)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any Exception thrown inside the try reaches the caller only here, on the main
                // thread, with a null response. That covers an unparsable base URL, a rejected
                // body type, a failed cast, an I/O failure and a parse error. Throwables that are
                // not Exceptions are not caught.
                mainThreadHandler.post {
                    completionHandler(null, e)
                }
            }
        }
    }

    /**
     * To obtain the request config of the operation addCurrentUserToAccountByShareLink
     *
     * @param body the share link request
     * @return RequestConfig
     */
    fun addCurrentUserToAccountByShareLinkRequestConfig(body: PepperAccountapiAddUserToAccountByInviteLinkRequest) : RequestConfig {

        // The model is stored untyped; the operation method later chooses its encoding, which is
        // JSON under the default Content-Type.
        val localVariableBody: kotlin.Any? = body

        // Empty: this operation adds no query parameters of its own.
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        // A new map on every call. The operation method writes default headers into this config,
        // and a fresh map keeps those writes from reaching any other request.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()

        // POST to a path with no placeholders, so no substitution is needed. Unlike the other POST
        // in this class, this request carries a body.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/account-api/accounts/shared-users",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )

        return localVariableConfig
    }

    /**
     * Creates a share link for the given account.
     * @param accountId Target account's ID
     * @param completionHandler receives the response, or the exception on failure, on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createShareLink(accountId: kotlin.String, completionHandler: (response: com.pelnono.peppersdk.models.PepperAccountapiCreateShareLinkResponse?, exception: java.lang.Exception?) -> Unit) {
        // Same asynchronous pipeline as the share-link join, but this operation has no body, which
        // changes the branches taken further down.
        executorService.execute {
            // The accountId is placed into the path at this point. The returned config has method
            // POST and a null body.
            val requestConfig = createShareLinkRequestConfig(accountId)

            try {
                // Null for this operation, so the encoding branches below are skipped and the
                // bodiless POST builder is used.
                val localVariableBody = requestConfig.body
                val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
                updateAuthParams(requestConfig)

                val localVariableUrlBuilder = localVariableUrl.newBuilder()
                    .addPathSegments(requestConfig.path.trimStart('/'))

                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
                    }
                }

                val url = localVariableUrlBuilder.build()
                // The JSON Content-Type default is applied even though no body is sent, so this
                // request still carries a Content-Type header line.
                if (requestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    requestConfig.headers["Content-Type"] = "application/json"
                }
                if (requestConfig.headers["Accept"].isNullOrEmpty()) {
                    requestConfig.headers["Accept"] = "application/json"
                }
                val headers = requestConfig.headers
                if (headers["Content-Type"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if (headers["Accept"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                // Still computed for a bodiless request, where no branch reads it; only the body
                // branch compares against it.
                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

                val emptyRequestBody = ByteArray(0).toRequestBody(null, 0, 0)
                val localVariableBuilder: Request.Builder = when {
                    // Never true for createShareLink, because its config always has a null body
                    // and this value is read before updateAuthParams runs.
                    localVariableBody != null -> {
                        val localVariableOkhttp3body: RequestBody = when {
                            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "multipart/form-data" -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        if (value is File) {
                                            val partHeaders = Headers.headersOf(
                                                "Content-Disposition",
                                                "form-data; name=\"$key\"; filename=\"${value.name}\""
                                            )
                                            addPart(partHeaders, value.asRequestBody(guessContentTypeFromFile(value).toMediaTypeOrNull()))
                                        } else {
                                            addPart(
                                                Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                                parameterToString(value).toRequestBody(null)
                                            )
                                        }
                                    }
                                }.build()
                            contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        add(key, parameterToString(value))
                                    }
                                }.build()
                            contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }

                        Request.Builder()
                            .url(url)
                            .method(requestConfig.method.toString(), localVariableOkhttp3body)
                    }
                    else -> {
                        when (requestConfig.method) {
                            RequestMethod.DELETE -> Request.Builder().url(url).delete()
                            RequestMethod.GET -> Request.Builder().url(url)
                            RequestMethod.HEAD -> Request.Builder().url(url).head()
                            RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyRequestBody)
                            RequestMethod.PUT -> Request.Builder().url(url).put(emptyRequestBody)
                            // This is the branch this operation takes. OkHttp's builder rejects
                            // POST without a body, so the zero-byte body is supplied and the
                            // request goes out with no payload.
                            RequestMethod.POST -> Request.Builder().url(url).post(emptyRequestBody)
                            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyRequestBody)
                        }
                    }
                }

                // For this request the headers are the defaulted Content-Type and Accept, plus
                // whatever updateAuthParams added.
                headers.forEach { header -> localVariableBuilder.addHeader(header.key, header.value) }
                // Requests without a body announce an empty payload explicitly
                if (localVariableBody == null) {
                    // Reached here because the body is null, so alongside the zero-byte POST body
                    // the request states Content-Length: 0.
                    localVariableBuilder.addHeader("Content-Length", "0")
                }

                val call = client.newCall(localVariableBuilder.build())
                // Blocks this executor thread until the response arrives; the body is read later,
                // during the classification below.
                val response = call.execute()
                val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                val apiResponse: ApiInfrastructureResponse<PepperAccountapiCreateShareLinkResponse?> = when {
                    response.isRedirect -> Redirection(
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isInformational -> Informational(
                        response.message,
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isSuccessful -> Success(
                        response.body?.let {
                            val bodyContent = it.string()
                            when {
                                bodyContent.isEmpty() -> null
                                // A successful JSON body is parsed as the share-link creation
                                // model; an empty body leaves the data null instead.
                                responseContentType == "application/json" -> Serializer.moshi.adapter(PepperAccountapiCreateShareLinkResponse::class.java).fromJson(bodyContent)
                                else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                        },
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isClientError -> ClientError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                    else -> ServerError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                }

                mainThreadHandler.post {
                    when (apiResponse.responseType) {
                        // The handler gets the parsed share-link response, or null when the
                        // success body was empty, together with a null exception.
                        ResponseType.Success -> completionHandler((apiResponse as Success<*>).data as? PepperAccountapiCreateShareLinkResponse, null)
                        ResponseType.Informational -> completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                        ResponseType.Redirection -> completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                        ResponseType.ClientError -> {
                            val localVarError = apiResponse as ClientError<*>
                            val localException = ClientException(
                                "Client error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode,
                                apiResponse
                            )
                            completionHandler(null, localException)
                        }
                        ResponseType.ServerError -> {
                            val localVarError = apiResponse as ServerError<*>
                            val localException = ServerException(
                                "Server error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode, apiResponse
                            )
                            completionHandler(null, localException)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in this task reaches the handler here with a null response,
                // including a malformed base URL or a non-JSON success body.
                mainThreadHandler.post {
                    completionHandler(null, e)
                }
            }
        }
    }

    /**
     * To obtain the request config of the operation createShareLink
     *
     * @param accountId Target account's ID
     * @return RequestConfig
     */
    fun createShareLinkRequestConfig(accountId: kotlin.String) : RequestConfig {

        // No body: the operation method therefore builds a bodiless POST with a zero-byte payload
        // and a Content-Length: 0 header.
        val localVariableBody: kotlin.Any? = null

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()

        // The ID is inserted verbatim: accountId "acc-42" gives
        // "/account-api/accounts/acc-42/share". The later addPathSegments call splits on '/', so
        // an ID containing a slash would become several path segments.
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/account-api/accounts/{accountId}/share".replace("{"+"accountId"+"}", "$accountId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )

        return localVariableConfig
    }

    /**
     * Removes a shared user from the given account.
     * @param accountId Target account's ID
     * @param userId User's ID
     * @param completionHandler receives the response, or the exception on failure, on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun deleteSharedUserFromAccount(accountId: kotlin.String, userId: kotlin.String, completionHandler: (response: com.pelnono.peppersdk.models.PepperAccountapiDeleteSharedUserResponse?, exception: java.lang.Exception?) -> Unit) {
        // Removal runs on the executor like the other operations; the two IDs are used only to
        // build the path.
        executorService.execute {
            // Yields a DELETE config with both IDs substituted into the path and a null body.
            val requestConfig = deleteSharedUserFromAccountRequestConfig(accountId, userId)

            try {
                // Always null here, since the delete config has no body, so the method-specific
                // branch below decides the shape of the request.
                val localVariableBody = requestConfig.body
                val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
                updateAuthParams(requestConfig)

                val localVariableUrlBuilder = localVariableUrl.newBuilder()
                    .addPathSegments(requestConfig.path.trimStart('/'))

                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
                    }
                }

                val url = localVariableUrlBuilder.build()
                // Content-Type defaults to JSON even for this bodiless DELETE, so the header is
                // sent without any payload.
                if (requestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    requestConfig.headers["Content-Type"] = "application/json"
                }
                if (requestConfig.headers["Accept"].isNullOrEmpty()) {
                    requestConfig.headers["Accept"] = "application/json"
                }
                val headers = requestConfig.headers
                if (headers["Content-Type"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if (headers["Accept"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

                val emptyRequestBody = ByteArray(0).toRequestBody(null, 0, 0)
                val localVariableBuilder: Request.Builder = when {
                    localVariableBody != null -> {
                        val localVariableOkhttp3body: RequestBody = when {
                            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "multipart/form-data" -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        if (value is File) {
                                            val partHeaders = Headers.headersOf(
                                                "Content-Disposition",
                                                "form-data; name=\"$key\"; filename=\"${value.name}\""
                                            )
                                            addPart(partHeaders, value.asRequestBody(guessContentTypeFromFile(value).toMediaTypeOrNull()))
                                        } else {
                                            addPart(
                                                Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                                parameterToString(value).toRequestBody(null)
                                            )
                                        }
                                    }
                                }.build()
                            contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        add(key, parameterToString(value))
                                    }
                                }.build()
                            contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }

                        Request.Builder()
                            .url(url)
                            .method(requestConfig.method.toString(), localVariableOkhttp3body)
                    }
                    else -> {
                        when (requestConfig.method) {
                            // This is the branch this operation takes. delete() is called without
                            // an argument, so OkHttp's own default applies and no config body is
                            // involved.
                            RequestMethod.DELETE -> Request.Builder().url(url).delete()
                            RequestMethod.GET -> Request.Builder().url(url)
                            RequestMethod.HEAD -> Request.Builder().url(url).head()
                            RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyRequestBody)
                            RequestMethod.PUT -> Request.Builder().url(url).put(emptyRequestBody)
                            RequestMethod.POST -> Request.Builder().url(url).post(emptyRequestBody)
                            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyRequestBody)
                        }
                    }
                }

                // Only the config's header map is copied here: the two JSON defaults plus any
                // updateAuthParams entries.
                headers.forEach { header -> localVariableBuilder.addHeader(header.key, header.value) }
                // Requests without a body announce an empty payload explicitly
                if (localVariableBody == null) {
                    // A bodiless DELETE, so Content-Length: 0 is added after the config headers.
                    localVariableBuilder.addHeader("Content-Length", "0")
                }

                val call = client.newCall(localVariableBuilder.build())
                // Blocks the worker until the server answers; an I/O failure jumps straight to the
                // catch, and no classification takes place.
                val response = call.execute()
                val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                val apiResponse: ApiInfrastructureResponse<PepperAccountapiDeleteSharedUserResponse?> = when {
                    response.isRedirect -> Redirection(
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isInformational -> Informational(
                        response.message,
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isSuccessful -> Success(
                        response.body?.let {
                            val bodyContent = it.string()
                            when {
                                bodyContent.isEmpty() -> null
                                // A JSON success body is parsed into the delete response model; an
                                // empty success body produces null data instead.
                                responseContentType == "application/json" -> Serializer.moshi.adapter(PepperAccountapiDeleteSharedUserResponse::class.java).fromJson(bodyContent)
                                else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                        },
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isClientError -> ClientError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                    else -> ServerError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                }

                mainThreadHandler.post {
                    when (apiResponse.responseType) {
                        // On success the handler receives the delete response model, or null when
                        // the body was empty or not that model.
                        ResponseType.Success -> completionHandler((apiResponse as Success<*>).data as? PepperAccountapiDeleteSharedUserResponse, null)
                        ResponseType.Informational -> completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                        ResponseType.Redirection -> completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                        ResponseType.ClientError -> {
                            val localVarError = apiResponse as ClientError<*>
                            val localException = ClientException(
                                "Client error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode,
                                apiResponse
                            )
                            completionHandler(null, localException)
                        }
                        ResponseType.ServerError -> {
                            val localVarError = apiResponse as ServerError<*>
                            val localException = ServerException(
                                "Server error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode, apiResponse
                            )
                            completionHandler(null, localException)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures anywhere in this task arrive here and are reported on the main thread
                // with a null response.
                mainThreadHandler.post {
                    completionHandler(null, e)
                }
            }
        }
    }

    /**
     * To obtain the request config of the operation deleteSharedUserFromAccount
     *
     * @param accountId Target account's ID
     * @param userId User's ID
     * @return RequestConfig
     */
    fun deleteSharedUserFromAccountRequestConfig(accountId: kotlin.String, userId: kotlin.String) : RequestConfig {

        // No body: the removal is identified entirely by the two IDs in the path.
        val localVariableBody: kotlin.Any? = null

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()

        // Each replace swaps every occurrence of its placeholder, accountId first, so ("A1", "U7")
        // gives "/account-api/accounts/A1/shared-users/U7". Because the second replace scans the
        // already-substituted string, an accountId containing the text {userId} would also be
        // replaced by the user ID.
        val localVariableConfig = RequestConfig(
            RequestMethod.DELETE,
            "/account-api/accounts/{accountId}/shared-users/{userId}".replace("{"+"accountId"+"}", "$accountId").replace("{"+"userId"+"}", "$userId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )

        return localVariableConfig
    }

    /**
     * Retrieves the shared accounts of the given user.
     * @param userAccountId target user's account ID
     * @param completionHandler receives the response, or the exception on failure, on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getSharedAccountsForUser(userAccountId: kotlin.String, completionHandler: (response: com.pelnono.peppersdk.models.PepperAccountapiGetSharedAccountMembershipResponse?, exception: java.lang.Exception?) -> Unit) {
        // A read-only lookup keyed by a user account ID rather than an account ID; otherwise it
        // uses the same executor pipeline.
        executorService.execute {
            // Gives a GET config with the user ID in the path, no body, and empty query and header
            // maps.
            val requestConfig = getSharedAccountsForUserRequestConfig(userAccountId)

            try {
                // Null for this GET, so the method switch below, not the body encoders, builds the
                // request.
                val localVariableBody = requestConfig.body
                val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
                updateAuthParams(requestConfig)

                val localVariableUrlBuilder = localVariableUrl.newBuilder()
                    .addPathSegments(requestConfig.path.trimStart('/'))

                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
                    }
                }

                val url = localVariableUrlBuilder.build()
                // The JSON Content-Type default applies here too, so this GET carries
                // Content-Type: application/json without a body.
                if (requestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    requestConfig.headers["Content-Type"] = "application/json"
                }
                if (requestConfig.headers["Accept"].isNullOrEmpty()) {
                    requestConfig.headers["Accept"] = "application/json"
                }
                val headers = requestConfig.headers
                if (headers["Content-Type"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if (headers["Accept"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

                val emptyRequestBody = ByteArray(0).toRequestBody(null, 0, 0)
                val localVariableBuilder: Request.Builder = when {
                    localVariableBody != null -> {
                        val localVariableOkhttp3body: RequestBody = when {
                            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "multipart/form-data" -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        if (value is File) {
                                            val partHeaders = Headers.headersOf(
                                                "Content-Disposition",
                                                "form-data; name=\"$key\"; filename=\"${value.name}\""
                                            )
                                            addPart(partHeaders, value.asRequestBody(guessContentTypeFromFile(value).toMediaTypeOrNull()))
                                        } else {
                                            addPart(
                                                Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                                parameterToString(value).toRequestBody(null)
                                            )
                                        }
                                    }
                                }.build()
                            contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        add(key, parameterToString(value))
                                    }
                                }.build()
                            contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }

                        Request.Builder()
                            .url(url)
                            .method(requestConfig.method.toString(), localVariableOkhttp3body)
                    }
                    else -> {
                        when (requestConfig.method) {
                            RequestMethod.DELETE -> Request.Builder().url(url).delete()
                            // This is the branch this operation takes: a GET builder with no body,
                            // as OkHttp requires for GET.
                            RequestMethod.GET -> Request.Builder().url(url)
                            RequestMethod.HEAD -> Request.Builder().url(url).head()
                            RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyRequestBody)
                            RequestMethod.PUT -> Request.Builder().url(url).put(emptyRequestBody)
                            RequestMethod.POST -> Request.Builder().url(url).post(emptyRequestBody)
                            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyRequestBody)
                        }
                    }
                }

                headers.forEach { header -> localVariableBuilder.addHeader(header.key, header.value) }
                // Requests without a body announce an empty payload explicitly
                if (localVariableBody == null) {
                    // Also added to this GET, because the rule depends on the missing body, not on
                    // the method.
                    localVariableBuilder.addHeader("Content-Length", "0")
                }

                val call = client.newCall(localVariableBuilder.build())
                // Blocks the worker until the response arrives; the main thread is not involved
                // until the result is posted.
                val response = call.execute()
                val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                val apiResponse: ApiInfrastructureResponse<PepperAccountapiGetSharedAccountMembershipResponse?> = when {
                    response.isRedirect -> Redirection(
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isInformational -> Informational(
                        response.message,
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isSuccessful -> Success(
                        response.body?.let {
                            val bodyContent = it.string()
                            when {
                                bodyContent.isEmpty() -> null
                                // Parses a JSON success body as the shared-account membership
                                // model for the given user.
                                responseContentType == "application/json" -> Serializer.moshi.adapter(PepperAccountapiGetSharedAccountMembershipResponse::class.java).fromJson(bodyContent)
                                else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                        },
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isClientError -> ClientError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                    else -> ServerError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                }

                mainThreadHandler.post {
                    when (apiResponse.responseType) {
                        // Delivers the membership model, or null for an empty success body, with
                        // no exception.
                        ResponseType.Success -> completionHandler((apiResponse as Success<*>).data as? PepperAccountapiGetSharedAccountMembershipResponse, null)
                        ResponseType.Informational -> completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                        ResponseType.Redirection -> completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                        ResponseType.ClientError -> {
                            val localVarError = apiResponse as ClientError<*>
                            val localException = ClientException(
                                "Client error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode,
                                apiResponse
                            )
                            completionHandler(null, localException)
                        }
                        ResponseType.ServerError -> {
                            val localVarError = apiResponse as ServerError<*>
                            val localException = ServerException(
                                "Server error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode, apiResponse
                            )
                            completionHandler(null, localException)
                        }
                    }
                }
            } catch (e: Exception) {
                // Reports any failure from this task, such as a network error or unparsable JSON,
                // with a null response.
                mainThreadHandler.post {
                    completionHandler(null, e)
                }
            }
        }
    }

    /**
     * To obtain the request config of the operation getSharedAccountsForUser
     *
     * @param userAccountId target user's account ID
     * @return RequestConfig
     */
    fun getSharedAccountsForUserRequestConfig(userAccountId: kotlin.String) : RequestConfig {

        // GET sends no body, so this stays null and the bodiless GET branch is taken.
        val localVariableBody: kotlin.Any? = null

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()

        // Unlike the account-scoped paths, this one sits under /account-api/users: userAccountId
        // "u1" gives "/account-api/users/u1/shared-accounts".
        val localVariableConfig = RequestConfig(
            RequestMethod.GET,
            "/account-api/users/{userAccountId}/shared-accounts".replace("{"+"userAccountId"+"}", "$userAccountId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )

        return localVariableConfig
    }

    /**
     * Retrieves the users the given account is shared with.
     * @param accountId Target account's ID
     * @param completionHandler receives the response, or the exception on failure, on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getSharedUsersForAccount(accountId: kotlin.String, completionHandler: (response: com.pelnono.peppersdk.models.PepperAccountapiGetAccountSharedUsersResponse?, exception: java.lang.Exception?) -> Unit) {
        // Lists an account's shared users. It follows the same steps as the user-side lookup above
        // and differs only in path and response model.
        executorService.execute {
            // Builds a GET config with accountId in the path and no body.
            val requestConfig = getSharedUsersForAccountRequestConfig(accountId)

            try {
                val localVariableBody = requestConfig.body
                val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
                updateAuthParams(requestConfig)

                val localVariableUrlBuilder = localVariableUrl.newBuilder()
                    .addPathSegments(requestConfig.path.trimStart('/'))

                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
                    }
                }

                val url = localVariableUrlBuilder.build()
                // The default is written into this call's own header map, so it does not leak into
                // later requests.
                if (requestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    requestConfig.headers["Content-Type"] = "application/json"
                }
                if (requestConfig.headers["Accept"].isNullOrEmpty()) {
                    requestConfig.headers["Accept"] = "application/json"
                }
                val headers = requestConfig.headers
                if (headers["Content-Type"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if (headers["Accept"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

                val emptyRequestBody = ByteArray(0).toRequestBody(null, 0, 0)
                val localVariableBuilder: Request.Builder = when {
                    localVariableBody != null -> {
                        val localVariableOkhttp3body: RequestBody = when {
                            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "multipart/form-data" -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        if (value is File) {
                                            val partHeaders = Headers.headersOf(
                                                "Content-Disposition",
                                                "form-data; name=\"$key\"; filename=\"${value.name}\""
                                            )
                                            addPart(partHeaders, value.asRequestBody(guessContentTypeFromFile(value).toMediaTypeOrNull()))
                                        } else {
                                            addPart(
                                                Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                                parameterToString(value).toRequestBody(null)
                                            )
                                        }
                                    }
                                }.build()
                            contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        add(key, parameterToString(value))
                                    }
                                }.build()
                            contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }

                        Request.Builder()
                            .url(url)
                            .method(requestConfig.method.toString(), localVariableOkhttp3body)
                    }
                    else -> {
                        when (requestConfig.method) {
                            RequestMethod.DELETE -> Request.Builder().url(url).delete()
                            // This is the branch taken here: a GET with no body.
                            RequestMethod.GET -> Request.Builder().url(url)
                            RequestMethod.HEAD -> Request.Builder().url(url).head()
                            RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyRequestBody)
                            RequestMethod.PUT -> Request.Builder().url(url).put(emptyRequestBody)
                            RequestMethod.POST -> Request.Builder().url(url).post(emptyRequestBody)
                            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyRequestBody)
                        }
                    }
                }

                headers.forEach { header -> localVariableBuilder.addHeader(header.key, header.value) }
                // Requests without a body announce an empty payload explicitly
                if (localVariableBody == null) {
                    // Content-Length: 0 is added because the config body is null.
                    localVariableBuilder.addHeader("Content-Length", "0")
                }

                val call = client.newCall(localVariableBuilder.build())
                val response = call.execute()
                val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                val apiResponse: ApiInfrastructureResponse<PepperAccountapiGetAccountSharedUsersResponse?> = when {
                    response.isRedirect -> Redirection(
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isInformational -> Informational(
                        response.message,
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isSuccessful -> Success(
                        response.body?.let {
                            val bodyContent = it.string()
                            when {
                                bodyContent.isEmpty() -> null
                                // A JSON success body is parsed as the account's shared-users
                                // model.
                                responseContentType == "application/json" -> Serializer.moshi.adapter(PepperAccountapiGetAccountSharedUsersResponse::class.java).fromJson(bodyContent)
                                else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                        },
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isClientError -> ClientError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                    else -> ServerError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                }

                mainThreadHandler.post {
                    when (apiResponse.responseType) {
                        // Hands over the shared-users model, or null if the success body was empty
                        // or parsed to something else.
                        ResponseType.Success -> completionHandler((apiResponse as Success<*>).data as? PepperAccountapiGetAccountSharedUsersResponse, null)
                        ResponseType.Informational -> completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                        ResponseType.Redirection -> completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                        ResponseType.ClientError -> {
                            val localVarError = apiResponse as ClientError<*>
                            val localException = ClientException(
                                "Client error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode,
                                apiResponse
                            )
                            completionHandler(null, localException)
                        }
                        ResponseType.ServerError -> {
                            val localVarError = apiResponse as ServerError<*>
                            val localException = ServerException(
                                "Server error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode, apiResponse
                            )
                            completionHandler(null, localException)
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors from URL building, the network call or parsing all end here, delivered on
                // the main thread.
                mainThreadHandler.post {
                    completionHandler(null, e)
                }
            }
        }
    }

    /**
     * To obtain the request config of the operation getSharedUsersForAccount
     *
     * @param accountId Target account's ID
     * @return RequestConfig
     */
    fun getSharedUsersForAccountRequestConfig(accountId: kotlin.String) : RequestConfig {

        val localVariableBody: kotlin.Any? = null

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()

        // Uses the same {accountId} placeholder as the share-link path, but under /shared-users
        // with GET: "acc-42" gives "/account-api/accounts/acc-42/shared-users". The DELETE and PUT
        // paths extend this one with a user segment.
        val localVariableConfig = RequestConfig(
            RequestMethod.GET,
            "/account-api/accounts/{accountId}/shared-users".replace("{"+"accountId"+"}", "$accountId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )

        return localVariableConfig
    }

    /**
     * Updates a shared user of the given account.
     * @param body the update request
     * @param accountId Target account's ID
     * @param userAccountId target user's account ID
     * @param completionHandler receives the response, or the exception on failure, on the main thread
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun updateSharedUserWithAccount(body: PepperRequestToUpdateASharedUserForAnAccount, accountId: kotlin.String, userAccountId: kotlin.String, completionHandler: (response: com.pelnono.peppersdk.models.PepperAccountapiUpdateSharedUserResponse?, exception: java.lang.Exception?) -> Unit) {
        // Updates use PUT with a JSON body, so this operation and the share-link join are the two
        // that take the body-encoding branch.
        executorService.execute {
            // The public signature takes body first, but the config method expects accountId,
            // userAccountId, body, so the arguments are reordered here to match.
            val requestConfig = updateSharedUserWithAccountRequestConfig(accountId, userAccountId, body)

            try {
                // Non-null: it is the update model the caller supplied.
                val localVariableBody = requestConfig.body
                val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
                updateAuthParams(requestConfig)

                val localVariableUrlBuilder = localVariableUrl.newBuilder()
                    .addPathSegments(requestConfig.path.trimStart('/'))

                requestConfig.query.forEach { query ->
                    query.value.forEach { queryValue ->
                        localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
                    }
                }

                val url = localVariableUrlBuilder.build()
                if (requestConfig.headers["Content-Type"].isNullOrEmpty()) {
                    requestConfig.headers["Content-Type"] = "application/json"
                }
                if (requestConfig.headers["Accept"].isNullOrEmpty()) {
                    requestConfig.headers["Accept"] = "application/json"
                }
                val headers = requestConfig.headers
                if (headers["Content-Type"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Content-Type header. This is required.")
                }
                if (headers["Accept"].isNullOrEmpty()) {
                    throw IllegalStateException("Missing Accept header. This is required.")
                }

                val contentType = (headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

                val emptyRequestBody = ByteArray(0).toRequestBody(null, 0, 0)
                val localVariableBuilder: Request.Builder = when {
                    localVariableBody != null -> {
                        val localVariableOkhttp3body: RequestBody = when {
                            // Not taken for this operation, whose body is always the update model
                            // and never a File.
                            localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "multipart/form-data" -> MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        if (value is File) {
                                            val partHeaders = Headers.headersOf(
                                                "Content-Disposition",
                                                "form-data; name=\"$key\"; filename=\"${value.name}\""
                                            )
                                            addPart(partHeaders, value.asRequestBody(guessContentTypeFromFile(value).toMediaTypeOrNull()))
                                        } else {
                                            addPart(
                                                Headers.headersOf("Content-Disposition", "form-data; name=\"$key\""),
                                                parameterToString(value).toRequestBody(null)
                                            )
                                        }
                                    }
                                }.build()
                            contentType == "application/x-www-form-urlencoded" -> FormBody.Builder()
                                .apply {
                                    (localVariableBody as Map<String, Any?>).forEach { (key, value) ->
                                        add(key, parameterToString(value))
                                    }
                                }.build()
                            // This is the branch taken here: the update model is serialized
                            // through Moshi's Any adapter and sent as application/json.
                            contentType == "application/json" -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                            contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }

                        // Uses the config's PUT verb together with the encoded JSON body.
                        Request.Builder()
                            .url(url)
                            .method(requestConfig.method.toString(), localVariableOkhttp3body)
                    }
                    else -> {
                        when (requestConfig.method) {
                            RequestMethod.DELETE -> Request.Builder().url(url).delete()
                            RequestMethod.GET -> Request.Builder().url(url)
                            RequestMethod.HEAD -> Request.Builder().url(url).head()
                            RequestMethod.PATCH -> Request.Builder().url(url).patch(emptyRequestBody)
                            RequestMethod.PUT -> Request.Builder().url(url).put(emptyRequestBody)
                            RequestMethod.POST -> Request.Builder().url(url).post(emptyRequestBody)
                            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", emptyRequestBody)
                        }
                    }
                }

                headers.forEach { header -> localVariableBuilder.addHeader(header.key, header.value) }
                // Requests without a body announce an empty payload explicitly
                if (localVariableBody == null) {
                    // Skipped for updates, since the body is present.
                    localVariableBuilder.addHeader("Content-Length", "0")
                }

                val call = client.newCall(localVariableBuilder.build())
                // Blocks the worker until the PUT completes; an IOException from here reaches the
                // handler through the catch.
                val response = call.execute()
                val responseContentType = response.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

                val apiResponse: ApiInfrastructureResponse<PepperAccountapiUpdateSharedUserResponse?> = when {
                    response.isRedirect -> Redirection(
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isInformational -> Informational(
                        response.message,
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isSuccessful -> Success(
                        response.body?.let {
                            val bodyContent = it.string()
                            when {
                                bodyContent.isEmpty() -> null
                                // A JSON success body is parsed as the update response model.
                                responseContentType == "application/json" -> Serializer.moshi.adapter(PepperAccountapiUpdateSharedUserResponse::class.java).fromJson(bodyContent)
                                else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                            }
                        },
                        response.code,
                        response.headers.toMultimap()
                    )
                    response.isClientError -> ClientError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                    else -> ServerError(
                        response.message,
                        response.body?.string(),
                        response.code,
                        response.headers.toMultimap()
                    )
                }

                mainThreadHandler.post {
                    when (apiResponse.responseType) {
                        // On success the handler receives the update response model or null. No
                        // call in this method passes both a model and an exception.
                        ResponseType.Success -> completionHandler((apiResponse as Success<*>).data as? PepperAccountapiUpdateSharedUserResponse, null)
                        ResponseType.Informational -> completionHandler(null, UnsupportedOperationException("Client does not support Informational responses."))
                        ResponseType.Redirection -> completionHandler(null, UnsupportedOperationException("Client does not support Redirection responses."))
                        ResponseType.ClientError -> {
                            val localVarError = apiResponse as ClientError<*>
                            val localException = ClientException(
                                "Client error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode,
                                apiResponse
                            )
                            completionHandler(null, localException)
                        }
                        ResponseType.ServerError -> {
                            val localVarError = apiResponse as ServerError<*>
                            val localException = ServerException(
                                "Server error : " + localVarError.statusCode + ' ' + localVarError.message.orEmpty(),
                                localVarError.statusCode, apiResponse
                            )
                            completionHandler(null, localException)
                        }
                    }
                }
            } catch (e: Exception) {
                // Posts any exception raised while building, sending or parsing the update, with a
                // null response.
                mainThreadHandler.post {
                    completionHandler(null, e)
                }
            }
        }
    }

    /**
     * To obtain the request config of the operation updateSharedUserWithAccount
     *
     * @param accountId Target account's ID
     * @param userAccountId target user's account ID
     * @param body the update request
     * @return RequestConfig
     */
    fun updateSharedUserWithAccountRequestConfig(accountId: kotlin.String, userAccountId: kotlin.String, body: PepperRequestToUpdateASharedUserForAnAccount) : RequestConfig {

        // Carries the update model; the operation method later serializes it to JSON.
        val localVariableBody: kotlin.Any? = body

        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf()
        // A fresh header map, so the defaults the operation method adds belong to this request
        // alone.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()

        // PUT to the same path shape as the DELETE operation, but the second placeholder is named
        // userAccountId: ("A1", "U7") gives "/account-api/accounts/A1/shared-users/U7".
        val localVariableConfig = RequestConfig(
            RequestMethod.PUT,
            "/account-api/accounts/{accountId}/shared-users/{userAccountId}".replace("{"+"accountId"+"}", "$accountId").replace("{"+"userAccountId"+"}", "$userAccountId"),
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )

        return localVariableConfig
    }
}
