/*
 * Holds the sender of an outgoing message as a serializable record, with properties mapped to the
 * serialized keys CID, contact_id and phone_number.
 */
package com.pelnono.move.message

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * contactId and phoneNumber are left out whenever they are null, while cid and name follow the
 * format's encodeDefaults setting.
 */
@Serializable
data class OutgoingMessageSender(
    @SerialName("CID")
    val cid: String? = null,
    @SerialName("contact_id")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val contactId: String? = null,
    val name: String? = null,
    @SerialName("phone_number")
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val phoneNumber: String? = null
)
