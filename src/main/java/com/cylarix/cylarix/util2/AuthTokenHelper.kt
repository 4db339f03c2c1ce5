package com.cylarix.cylarix.util2

import timber.log.Timber

object AuthTokenHelper {

    /** This is a private in-memory cached token, so that we don't have to
     * read the encrypted secret when not needed.
     */
    private var cachedToken: String? = null

    /** In-memory cached user id, backed by PreferencesUtil. */
    private var cachedUserId: String? = null

    /**
     * Returns auth token: the cached one, or the stored secret when nothing is cached.
     *
     * @param source where the call is made from
     *
     * @return auth token or null
     */
    fun getToken(source: Source): String? {
        // A secret read from storage is not written back to cachedToken, so it is read again on
        // every call while nothing is cached.
        val tokenToReturn = cachedToken ?: SecurePreferencesKotlin.getAuthTokenSecret()

        Timber.d("AuthTokenHelper.getToken(): Returning Token for ${source.name}")
        return tokenToReturn
    }

    /**
     * Set and save auth token.
     *
     * @param token auth token to set
     */
    fun setToken(source: Source, token: String) {
        // Only the source is logged, never the token.
        Timber.d("AuthTokenHelper.setToken(): Setting Token for ${source.name}")
        cachedToken = token
        SecurePreferencesKotlin.setAuthTokenSecret(token)
    }

    fun clearToken(source: Source) {
        Timber.d("AuthTokenHelper.clearToken(): Clearing Token for ${source.name}")
        cachedToken = null
        // An empty string is stored rather than the secret being removed.
        SecurePreferencesKotlin.setAuthTokenSecret("")
    }

    fun getUserId(): String {
        // After clearUserId the cache is null, so PreferencesUtil is read again.
        cachedUserId?.let { return it }
        val userId = PreferencesUtil.getUserId()
        cachedUserId = userId
        // Throws if PreferencesUtil returns null. cachedUserId then stays null and the next call
        // retries.
        return userId!!
    }

    fun setUserId(userId: String) {
        cachedUserId = userId
        PreferencesUtil.setUserId(userId)
    }

    fun clearUserId() {
        cachedUserId = null
        PreferencesUtil.setUserId("")
    }

    /**
     * From where is the call to setToken() being done?
     */
    enum class Source {
        FakeDaggerNetworkingKotlin,
        APIFactory,
        AuthenticationRepository,
        RetryUtil,
        NotificationLandingActivity,
        KoinNetworkingModule,
        LoginViewModelError,
        SettingsLogout,
        LoginNetwork3Auth,
        Network3SupportAuthenticator,
    }
}
