/*
 * Result tagged ResponseType.Success that holds data, a status code (default -1) and headers.
 */
package com.pelnono.peppersdk.infrastructure

class Success<T>(
    val data: T,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiInfrastructureResponse<T>(ResponseType.Success)
