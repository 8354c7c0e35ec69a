/*
 * Signs OkHttp requests with AWS4Signer for the execute-api service and builds presigned S3 URLs,
 * both using credentials kept in a shared session. setCredentials must run first. Until the
 * provider yields an access key id, sign returns the request unchanged and getPresignedS3Url
 * returns an empty string. sign mirrors the URL, query, method and body into an AWS
 * DefaultRequest, signs it, then copies the resulting headers back onto the OkHttp request.
 */
package com.pelnono.peppersdk

import android.util.Log
import com.amazonaws.DefaultRequest
import com.amazonaws.auth.AWS4Signer
import com.amazonaws.http.HttpMethodName
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import java.io.ByteArrayInputStream
import java.util.Date
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

class RequestSigner {
    private val signer = AWS4Signer()
    private val session = AWSSession()
    private val credentialsProvider = MyAWSCredentialsProvider(session)
    private val serviceName = "execute-api"

    /**
     * Writes to the session the provider was built with. sign reads the region from this session
     * on every call.
     */
    fun setCredentials(accessKey: String?, secretKey: String?, sessionToken: String?, region: String?) {
        session.access_key_id = accessKey
        session.secret_access_key = secretKey
        session.session_token = sessionToken
        session.region = region
    }

    fun hasCredentials(): Boolean {
        return credentialsProvider.getCredentials().getAWSAccessKeyId() != null
    }

    /**
     * Splits off the first segment: "bucket/dir/file.jpg" gives bucket "bucket" and key
     * "dir/file.jpg", and a path without "/" gives an empty key.
     */
    private fun getBucketKeyFromPath(resourcePath: String): Map<String, String> {
        val s3NameSnsPath: MutableList<String> = resourcePath.split("/").toMutableList()
        val bucket = s3NameSnsPath[0]
        s3NameSnsPath.removeAt(0)

        return mapOf("key" to s3NameSnsPath.joinToString("/"), "bucket" to bucket)
    }

    fun getPresignedS3Url(resourcePath: String): String {
        if (!hasCredentials()) {
            Log.w("PepperSDK-RequestSigner", "Failed to sign s3 url: no credentials")
            return ""
        }

        val bucketKeyData = getBucketKeyFromPath(resourcePath)

        // Uses the fixed us-east-2 region, not the session region.
        val s3Client = AmazonS3Client(
            credentialsProvider.getCredentials(), Region.getRegion("us-east-2")
        )

        val expiration = Date()
        var msec = expiration.getTime()
        // Adds 86,400,000 ms, so the URL stays valid for 24 hours.
        msec = msec + (1000 * 60 * 60 * 24)

        expiration.setTime(msec)

        return s3Client.generatePresignedUrl(
            bucketKeyData.getValue("bucket"), bucketKeyData.getValue("key"), expiration
        ).toString()
    }

    fun sign(request: Request): Request {
        if (!hasCredentials()) {
            Log.w("PepperSDK-RequestSigner", "Failed to sign request: no credentials")
            return request
        }

        val requestBuilder = request.newBuilder()
        val defaultRequest = DefaultRequest<Any?>(this.serviceName)

        // Runs before signing because ensureTrailingSlash may change the builder's URL, and the
        // signed endpoint must match the URL that is sent.
        setEndpoint(requestBuilder, defaultRequest, request.url)
        setQueryParams(defaultRequest, request.url)
        setHttpMethod(defaultRequest, request.method)
        setBody(defaultRequest, request.body)

        signer.setRegionName(session.region)
        signer.setServiceName(serviceName)
        signer.sign(defaultRequest, credentialsProvider.getCredentials())

        val headers = defaultRequest.headers
        applyAWSHeaders(requestBuilder, headers)

        return requestBuilder.build()
    }

    private fun setEndpoint(
        requestBuilder: Request.Builder, defaultRequest: DefaultRequest<*>, url: HttpUrl
    ): HttpUrl {
        val updatedUrl = ensureTrailingSlash(requestBuilder, url)
        defaultRequest.setEndpoint(updatedUrl.toUri())
        return updatedUrl
    }

    private fun setQueryParams(defaultRequest: DefaultRequest<*>, url: HttpUrl) {
        for (query in url.queryParameterNames) {
            defaultRequest.addParameter(query, url.queryParameter(query))
        }
    }

    private fun setHttpMethod(defaultRequest: DefaultRequest<*>, method: String) {
        // valueOf throws IllegalArgumentException for a method with no HttpMethodName constant.
        defaultRequest.setHttpMethod(HttpMethodName.valueOf(method))
    }

    private fun setBody(defaultRequest: DefaultRequest<*>, body: RequestBody?) {
        if (body == null) return
        val buffer = Buffer()
        // The body is written fully into memory so its bytes can be hashed into the signature.
        body.writeTo(buffer)

        defaultRequest.setContent(ByteArrayInputStream(buffer.readByteArray()))
        defaultRequest.addHeader("Content-Length", body.contentLength().toString())
        buffer.close()
    }

    private fun applyAWSHeaders(requestBuilder: Request.Builder, headers: Map<String, String>) {
        for ((key, value) in headers) {
            // header replaces any existing value, so the signature headers override same-named
            // ones.
            requestBuilder.header(key, value)
        }
    }

    private fun ensureTrailingSlash(requestBuilder: Request.Builder, url: HttpUrl): HttpUrl {
        // OkHttp always has at least one path segment. A root or slash-ended path has an empty
        // last segment and is kept, while /v1/devices becomes /v1/devices/.
        val lastSegment = url.pathSegments[url.pathSize - 1]
        if (lastSegment.isNotEmpty()) {
            val updatedUrl = url.newBuilder().addPathSegment("").build()
            requestBuilder.url(updatedUrl)
            return updatedUrl
        }
        return url
    }
}
