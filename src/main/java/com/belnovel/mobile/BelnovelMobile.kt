package com.belnovel.mobile

import android.content.Context
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.auth.LicenseManager
import com.belnovel.mobile.auth.PackageAccessException
import com.belnovel.mobile.storage.StorageComponent

/**
 * Entry point of the SDK. [initialize] checks the app's Belnovel licence and then builds the
 * SDK's services from the [Configuration]; without a valid licence it throws
 * [PackageAccessException] and the SDK stays unusable.
 */
class BelnovelMobile private constructor() {
    @Volatile
    private var component: AppComponent? = null

    /**
     * @throws IllegalStateException before [initialize] has succeeded
     */
    @get:JvmName("getAppComponent")
    internal val appComponent: AppComponent
        get() = component ?: throw IllegalStateException("Must call BelnovelMobile#initialize(context) first")

    val authManager: AuthManager
        get() = appComponent.authManager

    val storageComponent: StorageComponent
        get() = appComponent

    /**
     * Uses the application's [Configuration.Provider] when it is one, otherwise the defaults.
     */
    fun initialize(context: Context) {
        if (component != null) return
        val appContext = context.applicationContext
        initialize((appContext as? Configuration.Provider)?.provide() ?: Configuration.Builder(appContext).build())
    }

    @Synchronized
    fun initialize(configuration: Configuration) {
        if (component != null) return
        if (!LicenseManager.getInstance(configuration.appContext).hasValidToken) {
            throw PackageAccessException("Invalid license")
        }
        configuration.logger?.let(BelnovelLog::setLogger)
        component = AppModule(configuration)
    }

    companion object {
        private val INSTANCE = BelnovelMobile()

        @JvmStatic
        fun getInstance(): BelnovelMobile = INSTANCE

        /**
         * Initialises the SDK with [context] first if that has not happened yet.
         */
        @JvmStatic
        fun getInstance(context: Context): BelnovelMobile = INSTANCE.also { it.initialize(context) }
    }
}
