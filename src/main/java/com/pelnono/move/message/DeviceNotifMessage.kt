/*
 * Defines a serializable outgoing device notification: an id plus nested Fields holding the
 * sender's From identifiers and an optional Data channel, with SerialName mapping keys such as
 * "class" and "CID".
 */
package com.pelnono.move.message

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceNotifMessage(
    val id : String,
    val fields : Fields):OutgoingMessage() {
    /**
     * Fixed for this type, so every instance reports model "device" and operation "deviceNotif"
     * whatever its id or fields.
     */
    override val model: String = "device"
    override val operation: String =  "deviceNotif"

    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Fields(
        @SerialName("class")
        val classType:String,
        @SerialName("device_id")
        val deviceId:String,
        @SerialName("expected_results")
        val expectedResults:String,
        val from:From,
        // Left out of the output when null
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val data:Data ?= null)
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    data class Data(
        // Left out of the output when null
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val channel:Int ?= null
    )
    /**
     * All three identifiers are required strings with no defaults, so decoding fails if any key is
     * absent.
     */
    @Serializable
    data class From(
        @SerialName("contact_id")
        val contactId:String,
        @SerialName("CID")
        val cid:String,
        @SerialName("account_id")
        val accountId:String
    )
}
