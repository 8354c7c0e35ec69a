/*
 * Encrypts UTF-8 text with AES in CBC mode and returns the ciphertext as Base64. It also decodes
 * hex strings into raw bytes.
 */
package com.pelnono.pepperpairingsdk

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

const val IV_SIZE = 16

class CryptoHelper {
    companion object {
        /**
         * AES accepts a key of 16, 24 or 32 bytes, and cipher init throws for any other length;
         * the Base64 output has no line breaks.
         */
        fun encrypt(str: String, keyBytes: ByteArray, iv: String): String {
            val keySpec = SecretKeySpec(keyBytes, "AES")
            // Short IVs are padded with one zero byte per missing character
            val ivModified: ByteArray = iv.toByteArray(Charsets.UTF_8).let { ivBytes ->
                if (iv.length < IV_SIZE) {
                    // Example: the IV "abcd" gives 4 bytes plus 12 zero bytes, 16 bytes in total.
                    ivBytes + ByteArray(IV_SIZE - iv.length)
                } else {
                    ivBytes
                }
            }

            val ivSpec = IvParameterSpec(ivModified)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            return Base64.encodeToString(
                cipher.doFinal(str.toByteArray(Charsets.UTF_8)),
                Base64.NO_WRAP
            )
        }

        /**
         * Each pair of characters becomes one byte, so "0aff" gives [10, -1]; an odd length throws
         * IllegalStateException, and non-hex characters throw NumberFormatException.
         */
        fun hexToByteArray(hexStr: String): ByteArray {
            check(hexStr.length % 2 == 0) { "Hex string must be an even length" }
            return hexStr.chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
        }
    }
}
