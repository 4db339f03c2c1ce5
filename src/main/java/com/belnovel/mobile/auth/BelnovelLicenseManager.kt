/*
 * Checks the bundled license token against the current user. It returns the payload only when the
 * token verifies and, if the token lists audiences, one of them is the user's organization ID. The
 * user lookup can be injected and defaults to the session's user.
 */
package com.belnovel.mobile.auth

import android.content.Context
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import org.json.JSONException
import org.json.JSONObject
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SignatureException

internal class BelnovelLicenseManager(
    context: Context,
    private val licenseToken: JWebToken,
    private val getUser: () -> User? = {
        Session
            .getInstance(context)
            .getUser()
    }
) : LicenseManager {
    // Computed once at construction, so a token that expires later still reads true here.
    // getTokenPayload checks again on each call.
    override val hasValidToken: Boolean = licenseToken.isValid()

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class, JSONException::class)
    override fun getTokenPayload(): JSONObject {
        if (!licenseToken.isValid()) {
            return JSONObject()
        }

        val user = getUser()
        val token = licenseToken.getPayload()

        // A token with no aud claim is returned whole, whoever the user is.
        if (!token.has("aud")) {
            return token
        }

        // Example: with aud ["org1","org2"] and organization ID org2, the token is returned. With
        // no user, or with ID org3, the result is an empty object.
        return mutableListOf<String>().also { list ->
                val audiences = token.getJSONArray("aud")
                repeat(audiences.length()) {
                    audiences.getString(it).also(list::add)
                }
            }
            .takeIf { audiences ->
                user?.organizationID?.let { targetOrgId ->
                    audiences.contains(targetOrgId)
                } ?: false
            }?.let {
                token
            } ?: JSONObject()
    }
}

internal val publicKey: PublicKey by lazy {
    createPublicKey()
}
