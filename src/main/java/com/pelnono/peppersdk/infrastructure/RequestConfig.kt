package com.pelnono.peppersdk.infrastructure

/**
 * What an operation sends: method, path below the base URL, headers, query and an optional body
 * (a model serialized as JSON, a File, or a Map of form fields).
 */
data class RequestConfig(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: MutableMap<String, List<String>> = mutableMapOf(),
    val body: Any? = null
)
