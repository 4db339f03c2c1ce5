/*
 * Provides one process-wide license manager. It is created on first request from the license
 * asset's token, checked against the package's public key.
 */
package com.belnovel.mobile.auth

import android.content.Context
import android.content.res.AssetManager
import org.json.JSONException
import org.json.JSONObject
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

interface LicenseManager {
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class, JSONException::class)
    fun getTokenPayload(): JSONObject
    val hasValidToken: Boolean

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LicenseManager {
            // Double-checked locking on the volatile INSTANCE. The second read inside the lock
            // stops two threads from both creating a manager.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: createManager(context).also { INSTANCE = it }
            }
        }

        private fun createManager(context: Context): BelnovelLicenseManager {
            try {
                val licenseTokenBytes = context.assets.open("belnovel.license", AssetManager.ACCESS_UNKNOWN)
                    .readBytes()
                    .decodeToString()

                val token = JWebToken(licenseTokenBytes, publicKey)
                return BelnovelLicenseManager(context, token)
            } catch (error: Throwable) {
                throw PackageAccessException("Failed to load license", error)
            }
        }

        @Volatile
        private var INSTANCE: BelnovelLicenseManager? = null
    }
}
