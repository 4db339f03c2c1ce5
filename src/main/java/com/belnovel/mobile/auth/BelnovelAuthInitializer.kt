/*
 * App-startup initializer with no dependencies that loads the license manager. It fails with
 * PackageAccessException unless the token is valid.
 */
package com.belnovel.mobile.auth

import android.content.Context
import androidx.startup.Initializer

class BelnovelAuthInitializer : Initializer<LicenseManager> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): LicenseManager {
        return LicenseManager.getInstance(context)
            .takeIf(LicenseManager::hasValidToken)
            ?: throw PackageAccessException("Invalid license")
    }
}
