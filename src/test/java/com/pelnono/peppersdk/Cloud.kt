package com.pelnono.peppersdk

import android.os.Looper
import com.pelnono.cloudstub.CloudStub
import com.pelnono.peppersdk.infrastructure.ApiClient
import org.robolectric.Shadows.shadowOf

/**
 * One stand-in cloud per class loader, on a free loopback port; the SDK's API classes read its URL
 * from the base-URL property the first time they are used.
 */
object Cloud {
    val stub: CloudStub by lazy {
        CloudStub(0, "us-west-2").also {
            it.start()
            System.setProperty(ApiClient.baseUrlKey, it.baseUrl())
        }
    }

    /** Makes the call, then runs the main looper until its completion handler has been called. */
    fun <T> await(call: ((T?, Exception?) -> Unit) -> Unit): Pair<T?, Exception?> {
        stub
        var outcome: Pair<T?, Exception?>? = null
        call { result, exception -> outcome = result to exception }
        val deadline = System.currentTimeMillis() + 30_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome ?: throw AssertionError("no completion within 30 s")
    }
}
