package com.pelnono.move.message

import kotlinx.serialization.Serializable

/**
 * Account message
 */
@Serializable
data class AccountMessage(
    override val model: String? = "account",
    override val operation: String? = null,
    override val id: String? = null,
    override val result: Result = Result(),
    override val errorMessage: String? = null
) : ReceivedMessage
