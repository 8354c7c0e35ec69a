/*
 * Unchecked exception that carries a status code (-1 when not given) and an optional Response.
 */
package com.pelnono.peppersdk.infrastructure

open class ServerException(message: String? = null, val statusCode: Int = -1, val response: Response? = null) : RuntimeException(message) {
    companion object {
        private const val serialVersionUID: Long = 456
    }
}
