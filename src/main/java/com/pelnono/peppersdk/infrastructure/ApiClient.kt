package com.pelnono.peppersdk.infrastructure

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.pelnono.peppersdk.PepperSDK
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.nio.file.Files
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Base of the API classes: the base URL and one OkHttp client shared by all of them, which sends
 * every call through PepperSDK's request interceptor (environment host, tokens, AWS signing).
 */
open class ApiClient(val baseUrl: String, val client: OkHttpClient = defaultClient) {
    companion object {
        /**
         * System property holding the base URL, e.g. a loopback server for a run.
         */
        const val baseUrlKey = "com.pelnono.peppersdk.baseUrl"

        @JvmStatic
        val defaultClient: OkHttpClient by lazy {
            OkHttpClient.Builder().addInterceptor(PepperSDK.requestInterceptor).build()
        }

        /**
         * The base URL: the system property under baseUrlKey, else the production host that
         * RequestInterceptor rewrites per environment.
         */
        @JvmStatic
        fun defaultBasePathInitializer(): String = System.getProperty(baseUrlKey, "https://api.pepperos.io")

        /** The one pool every API class runs its requests on. */
        @JvmStatic
        protected val executorService: ExecutorService by lazy { Executors.newFixedThreadPool(6) }
        private val mainThreadHandler: Handler by lazy { HandlerCompat.createAsync(Looper.getMainLooper()) }
    }

    protected fun updateAuthParams(requestConfig: RequestConfig) {
        // Tokens and signatures are added by PepperSDK's RequestInterceptor, on every client call.
    }

    protected fun guessContentTypeFromFile(file: File): String {
        val contentType = try {
            Files.probeContentType(file.toPath())
        } catch (e: IOException) {
            null
        }
        return contentType ?: "application/octet-stream"
    }

    protected fun parameterToString(value: Any?): String = when (value) {
        null -> ""
        is Array<*> -> value.joinToString(",")
        is Iterable<*> -> value.joinToString(",")
        else -> value.toString()
    }

    /**
     * Runs an operation off the main thread and hands its result or failure to completionHandler
     * on the main thread, as the generated operations do inline: a JSON body, 2xx read as type,
     * 4xx a ClientException carrying the body, 5xx a ServerException.
     */
    protected fun <T> execute(requestConfig: RequestConfig, type: Type, completionHandler: (T?, Exception?) -> Unit) {
        executorService.execute {
            try {
                val data: T? = request(requestConfig, type)
                mainThreadHandler.post { completionHandler(data, null) }
            } catch (e: Exception) {
                mainThreadHandler.post { completionHandler(null, e) }
            }
        }
    }

    private fun <T> request(requestConfig: RequestConfig, type: Type): T? {
        val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        updateAuthParams(requestConfig)
        val urlBuilder = baseHttpUrl.newBuilder().addPathSegments(requestConfig.path.trimStart('/'))
        requestConfig.query.forEach { (key, values) -> values.forEach { urlBuilder.addQueryParameter(key, it) } }

        val headers = requestConfig.headers
        if (headers["Content-Type"].isNullOrEmpty()) headers["Content-Type"] = "application/json"
        if (headers["Accept"].isNullOrEmpty()) headers["Accept"] = "application/json"
        val body = when {
            requestConfig.body != null -> Serializer.moshi.adapter(Any::class.java).toJson(requestConfig.body)
                .toRequestBody(headers.getValue("Content-Type").toMediaTypeOrNull())
            requestConfig.method in listOf(RequestMethod.GET, RequestMethod.HEAD) -> null
            else -> ByteArray(0).toRequestBody(null, 0, 0)
        }
        val requestBuilder = Request.Builder().url(urlBuilder.build()).method(requestConfig.method.toString(), body)
        headers.forEach { (key, value) -> requestBuilder.addHeader(key, value) }

        client.newCall(requestBuilder.build()).execute().use { response ->
            val bodyText = response.body?.string()
            val headerMap = response.headers.toMultimap()
            when {
                response.isRedirect || response.isInformational ->
                    throw UnsupportedOperationException("Client does not support ${if (response.isRedirect) "Redirection" else "Informational"} responses.")
                response.isSuccessful -> {
                    if (bodyText.isNullOrEmpty()) return null
                    if (response.header("Content-Type")?.substringBefore(";")?.lowercase() != "application/json") {
                        throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                    }
                    return Serializer.moshi.adapter<T>(type).fromJson(bodyText)
                }
                response.isClientError -> throw ClientException(
                    "Client error : ${response.code} ${response.message}", response.code,
                    ClientError<T>(response.message, bodyText, response.code, headerMap)
                )
                else -> throw ServerException(
                    "Server error : ${response.code} ${response.message}", response.code,
                    ServerError<T>(response.message, bodyText, response.code, headerMap)
                )
            }
        }
    }
}
