/*
 * Adapts a shared AWSSession to the AWS SDK credentials provider interface.
 */
package com.pelnono.peppersdk

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials

internal class MyAWSCredentialsProvider(private val session: AWSSession) : AWSCredentialsProvider {
    override fun getCredentials(): AWSCredentials {
        // A new object is built on every call, so later edits to the session take effect.
        return BasicSessionCredentials(
            session.access_key_id,
            session.secret_access_key,
            session.session_token
        )
    }

    override fun refresh() {

    }
}
