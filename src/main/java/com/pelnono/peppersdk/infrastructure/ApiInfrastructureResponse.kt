/*
 * Models the non-exception side of an HTTP answer. Each concrete class passes its own ResponseType
 * to the base, so code holding only a Response can branch on responseType and then read statusCode
 * and headers.
 */
package com.pelnono.peppersdk.infrastructure

enum class ResponseType {
    Success, Informational, Redirection, ClientError, ServerError
}

/**
 * What ClientException and ServerException carry.
 */
interface Response

/**
 * responseType is set by the subclass constructor and never by the caller, so it always matches
 * the concrete class.
 */
abstract class ApiInfrastructureResponse<T>(val responseType: ResponseType) : Response {
    abstract val statusCode: Int
    /**
     * ApiClient fills this from OkHttp's toMultimap, which lowercases header names.
     */
    abstract val headers: Map<String, List<String>>
}

class Informational<T>(
    val statusText: String,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Informational)

class Redirection<T>(
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Redirection)

/**
 * body is the response text as the server sent it.
 */
class ClientError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.ClientError)

class ServerError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.ServerError)
