/*
 * Mutable holder of AWS session fields, all nullable, read by MyAWSCredentialsProvider.
 */
package com.pelnono.peppersdk

internal class AWSSession {
    var access_key_id: String? = null
    var secret_access_key: String? = null
    var session_token: String? = null
    var region: String? = null
}
