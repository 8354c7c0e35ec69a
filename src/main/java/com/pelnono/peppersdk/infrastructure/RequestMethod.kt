package com.pelnono.peppersdk.infrastructure

/**
 * The HTTP methods an operation may use; the name is sent as the request method.
 */
enum class RequestMethod {
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}
