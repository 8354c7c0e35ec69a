/*
 * Describes one invoice with seven optional fields, all defaulting to null, one of which nests a
 * PepperInvoiceDetailsUnitAmountInCents. Moshi with KotlinJsonAdapterFactory maps snake_case keys
 * such as due_date onto camelCase properties through the @Json names. The same factory handles the
 * nested amount object recursively. equals and hashCode cover all seven fields in declaration
 * order.
 */
package com.pelnono.peppersdk.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.Serializable

data class PepperInvoiceDetails(
  @Json(name = "collection_method") val collectionMethod: String? = null,
  @Json(name = "due_date") val dueDate: String? = null,
  @Json(name = "id") val id: String? = null,
  @Json(name = "invoice_number") val invoiceNumber: String? = null,
  @Json(name = "state") val state: String? = null,
  @Json(name = "subscription_id") val subscriptionId: String? = null,
  @Json(name = "unit_amount_in_cents") val unitAmountInCents: PepperInvoiceDetailsUnitAmountInCents? = null,
) : Serializable {

  fun toJSONString(): String {
    val moshi = Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
    val adapter = moshi.adapter(PepperInvoiceDetails::class.java)
    return adapter.toJson(this)
  }

  override fun equals(other: Any?): Boolean {
    if (other !is PepperInvoiceDetails) {
      return false
    }
    // The last comparison uses the nested amount's own equals, so two invoices match only if their
    // whole amount chains match.
    return collectionMethod == other.collectionMethod &&
      dueDate == other.dueDate &&
      id == other.id &&
      invoiceNumber == other.invoiceNumber &&
      state == other.state &&
      subscriptionId == other.subscriptionId &&
      unitAmountInCents == other.unitAmountInCents
  }

  override fun hashCode(): Int {
    // Each null field contributes 0. For example, an instance with only id = "a" gives 31^4 × 97 =
    // 89581537, because id is third of seven fields and four multiply steps follow it.
    var result = (collectionMethod?.hashCode() ?: 0)
    result = 31 * result + (dueDate?.hashCode() ?: 0)
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (invoiceNumber?.hashCode() ?: 0)
    result = 31 * result + (state?.hashCode() ?: 0)
    result = 31 * result + (subscriptionId?.hashCode() ?: 0)
    result = 31 * result + (unitAmountInCents?.hashCode() ?: 0)
    return result
  }

  companion object {
    private const val serialVersionUID = 123L

    @Throws(IOException::class)
    fun fromJSONString(jsonStr: String): PepperInvoiceDetails? {
      val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
      val adapter = moshi.adapter(PepperInvoiceDetails::class.java)
      // Keys missing from the JSON fall back to null, so an empty object {} parses to an instance
      // with every field null.
      return adapter.fromJson(jsonStr)
    }
  }
}
