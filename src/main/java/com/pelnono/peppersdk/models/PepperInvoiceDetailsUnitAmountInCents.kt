/*
 * Models the unit amount as a self-referencing node. The "$" key holds another instance of this
 * same type and "_" holds a string, so the JSON may nest this shape to any depth. Conversion uses
 * a per-call Moshi adapter whose reflection follows that recursion.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperInvoiceDetailsUnitAmountInCents(
  @Json(name = "$") val value: PepperInvoiceDetailsUnitAmountInCents? = null,
  @Json(name = "_") val underscore: String? = null,
) : Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val adapter = moshi.adapter(PepperInvoiceDetailsUnitAmountInCents::class.java)
    return adapter.toJson(this)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is PepperInvoiceDetailsUnitAmountInCents) {
      return false
    }
    // Comparing value recurses into the nested instance's equals and stops where both links are
    // null.
    return value == other.value &&
      underscore == other.underscore
  }

  override fun hashCode(): Int {
    // Hashing recurses through value the same way, and the null link at the end of the chain
    // contributes 0.
    var result = (value?.hashCode() ?: 0)
    result = 31 * result + (underscore?.hashCode() ?: 0)
    return result
  }

  companion object {
    private const val serialVersionUID = 123L

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperInvoiceDetailsUnitAmountInCents? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val adapter = moshi.adapter(PepperInvoiceDetailsUnitAmountInCents::class.java)
      return adapter.fromJson(jsonStr)
    }
  }
}
