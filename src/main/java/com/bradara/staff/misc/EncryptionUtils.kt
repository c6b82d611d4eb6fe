/*
 * Encrypts and decrypts with AES using raw as the key bytes. String helpers turn text into Base64
 * ciphertext and back.
 */
package com.bradara.staff.misc

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class EncryptionUtils {
    companion object {

        fun encryptString(raw: ByteArray, clear: String): String {
            // Base64.DEFAULT inserts line breaks, and decryptString decodes with the same flag, so
            // the two string methods pair with each other.
            return Base64.encodeToString(encrypt(raw, clear.toByteArray()), Base64.DEFAULT)
        }

        fun decryptString(raw: ByteArray, encrypted: String): String {
            return String(decrypt(raw, Base64.decode(encrypted, Base64.DEFAULT)))
        }

        fun encrypt(raw: ByteArray, clear: ByteArray): ByteArray {
            // The key must be 16, 24 or 32 bytes long, or init throws.
            val skeySpec = SecretKeySpec(raw, "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
            return cipher.doFinal(clear)
        }

        fun decrypt(raw: ByteArray, encrypted: ByteArray): ByteArray {
            val skeySpec = SecretKeySpec(raw, "AES")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec)
            return cipher.doFinal(encrypted)
        }
    }
}
