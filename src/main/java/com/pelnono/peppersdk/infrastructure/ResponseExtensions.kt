package com.pelnono.peppersdk.infrastructure

import okhttp3.Response

/**
 * 1xx status codes.
 */
val Response.isInformational: Boolean get() = this.code in 100..199

/**
 * 4xx status codes.
 */
val Response.isClientError: Boolean get() = this.code in 400..499
