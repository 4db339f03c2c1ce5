/*
 * Checks when TokenRefreshHelper replaces the stored token. Before each test the app holds a
 * session and a known token, and each test sets the stored expiration, calls refreshTokenIfNeeded
 * and then compares the stored token with the old one.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The token is regenerated through the new host only when it expires within the hour. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    /**
     * The helper is resolved from the current Koin on every access, since Koin is stopped after
     * each test.
     */
    private val helper get() = GlobalContext.get().get<TokenRefreshHelper>()

    @Before
    fun signedIn() {
        SecurePreferencesKotlin.email = "ana@demo.example"
        SecurePreferencesKotlin.passwordHash = SecurePreferencesKotlin.md5("Password1!")
        AuthTokenHelper.setToken(AuthTokenHelper.Source.Network3SupportAuthenticator, "old-token")
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun refreshesATokenAboutToExpire() {
        // Ten minutes ahead falls inside the one-hour window, so a refresh is expected.
        SecurePreferencesKotlin.setAuthTokenExpirationDate(Instant.now().plus(10, ChronoUnit.MINUTES).toString())
        helper.refreshTokenIfNeeded()
        assertNotEquals("old-token", AuthTokenHelper.getToken(AuthTokenHelper.Source.Network3SupportAuthenticator))
        // This asserts that the new expiration is not earlier than one hour from now.
        assertNotEquals(true, Instant.parse(SecurePreferencesKotlin.getAuthTokenExpirationDate()).isBefore(Instant.now().plus(1, ChronoUnit.HOURS)))
    }

    @Test
    fun keepsATokenStillGood() {
        // Five hours ahead is outside the window, so the token has to stay.
        SecurePreferencesKotlin.setAuthTokenExpirationDate(Instant.now().plus(5, ChronoUnit.HOURS).toString())
        helper.refreshTokenIfNeeded()
        assertEquals("old-token", AuthTokenHelper.getToken(AuthTokenHelper.Source.Network3SupportAuthenticator))
    }

    @Test
    fun keepsTheTokenWhenTheServerRefusesTheLogin() {
        SecurePreferencesKotlin.passwordHash = SecurePreferencesKotlin.md5("wrong")
        // An empty expiration makes a refresh attempt happen, the same way TestHost.signIn forces
        // one; the wrong hash makes the server refuse it.
        SecurePreferencesKotlin.setAuthTokenExpirationDate("")
        helper.refreshTokenIfNeeded()
        assertEquals("old-token", AuthTokenHelper.getToken(AuthTokenHelper.Source.Network3SupportAuthenticator))
    }
}
