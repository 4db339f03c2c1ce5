/*
 * Parses a three-part token separated by dots and keeps the header and payload text exactly as
 * given. It checks an RSA SHA-256 signature over "header.payload" with the supplied key. The
 * payload is decoded to JSON at construction, but getPayload returns it only after the signature
 * verifies. isValid also checks exp.
 */
package com.belnovel.mobile.auth

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.util.Calendar

class JWebToken {
    @Throws(JSONException::class)
    constructor(token: String, publicKey: PublicKey) {
        // Trailing empty pieces are dropped, so "a.b." gives two segments and fails the format
        // check.
        val tokenSegments = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (tokenSegments.size != 3) {
            throw IllegalArgumentException("Invalid Token format")
        }

        encodedHeader = tokenSegments[0]
        payloadString = tokenSegments[1]

        // Invalid Base64 throws IllegalArgumentException, and non-JSON text throws JSONException,
        // both from the constructor.
        val decodedPayload = Base64.decode(payloadString, Base64.URL_SAFE)
        payload = JSONObject(decodedPayload.decodeToString())

        signature = tokenSegments[2]
        if (signature.isEmpty()) {
            throw IllegalArgumentException("Token does not contain required signature")
        }

        this.publicKey = publicKey
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, SignatureException::class)
    fun getPayload(): JSONObject {
        // The signature is verified on every call. A mismatch throws rather than returning an
        // empty object.
        if (verifySignatureFor(publicKey, encodedHeader, payloadString, Base64.decode(this.signature, Base64.URL_SAFE))) {
            return payload
        }
        throw SignatureException("JWT signature is not valid, payload is untrusted")
    }

    fun isValid(): Boolean {
        return try {
            if (verifySignatureFor(publicKey, encodedHeader, payloadString, Base64.decode(this.signature, Base64.URL_SAFE))) {
                // exp is in seconds, so the current millisecond time is divided by 1000. With exp
                // 1000, the token is valid only before second 1000.
                if (payload.has("exp")) {
                    // Token has an expiration date
                    payload.getLong("exp") > Calendar.getInstance().timeInMillis / 1000
                } else {
                    true
                }
            } else {
                // Invalid signature
                false
            }
        } catch (e: Exception) {
            // Any failure, such as a bad Base64 signature or an unusable key, counts as invalid
            // instead of propagating.
            false
        }
    }

    private val encodedHeader: String
    private val payloadString: String
    private val payload: JSONObject
    private val signature: String
    private val publicKey: PublicKey

    override fun toString(): String = "$encodedHeader.$payloadString.$signature"

    companion object {
        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, SignatureException::class)
        private fun verifySignatureFor(publicKey: PublicKey,
                               header: String,
                               payload: String,
                               signatureBytes: ByteArray): Boolean {

            // Verifies the text exactly as received, so the segments must not be re-encoded first.
            val content = "$header.$payload".toByteArray(Charsets.UTF_8)
            return verifySignatureFor(publicKey, content, signatureBytes)
        }

        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, SignatureException::class)
        private fun verifySignatureFor(publicKey: PublicKey,
                               content: ByteArray,
                               signatureBytes: ByteArray): Boolean {
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(publicKey)
            verifier.update(content)
            return verifier.verify(signatureBytes)
        }
    }
}
