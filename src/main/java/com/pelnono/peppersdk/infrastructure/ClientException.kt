package com.pelnono.peppersdk.infrastructure

/**
 * A 4xx answer: statusCode and the ClientError response (with its body) as the API classes pass
 * them.
 */
open class ClientException(message: String? = null, val statusCode: Int = -1, val response: Response? = null) : RuntimeException(message) {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
