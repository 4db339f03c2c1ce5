package com.belnovel.common

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CryptoHelper {
    /**
     * SHA-256 of the UTF-8 bytes as lower-case hex, so the same input always gives the same id.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun generateHashString(input: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
