/*
 * Keeps the app's sign-in data in one EncryptedSharedPreferences file, which is created when the
 * object is first touched. That data is the email, auth token and expiry, password hash and
 * length, per-user biometrics flags and per-email trusted-device entries. Every read and write
 * goes through the single sharedPreferences instance. Reads swallow exceptions and fall back to
 * "", false or 0, while writes log them. Per-user keys are the constant + "-- " + the lowercased
 * email or user id, so mixed-case input finds the same entry.
 */
package com.cylarix.cylarix.util2

import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.cylarix.cylarix.application.CylaRixApplication

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap

import timber.log.Timber

object SecurePreferencesKotlin {

    private const val SHARED_PREFERENCES_SECURE_AUTH_TOKEN = "SHARED_PREFERENCES_SECURE_AUTH_TOKEN"
    private const val SHARED_PREFERENCES_SECURE_AUTH_TOKEN_EXPIRATION_DATE = "SHARED_PREFERENCES_SECURE_AUTH_TOKEN_EXPIRATION_DATE"
    private const val SHARED_PREFERENCES_SECURE_EMAIL = "SHARED_PREFERENCES_SECURE_EMAIL"
    private const val SHARED_PREFERENCES_PASSWORD_HASH = "SHARED_PREFERENCES_PASSWORD_HASH"
    private const val SHARED_PREFERENCES_SECURE_BIOMETRICS_ENABLED = "SHARED_PREFERENCES_SECURE_BIOMETRICS_ENABLED"
    private const val SHARED_PREFERENCES_PASSWORD_LENGTH = "SHARED_PREFERENCES_PASSWORD_LENGTH"
    private const val SHARED_PREFERENCES_TRUSTED_DEVICE_TOKEN = "SHARED_PREFERENCES_TRUSTED_DEVICE_TOKEN"
    private const val SHARED_PREFERENCES_TRUSTED_DEVICE_USER_ID_HASH = "SHARED_PREFERENCES_TRUSTED_DEVICE_USER_ID_HASH"

    /**
     * Declared before the init block so it is already set when init runs, because Kotlin runs
     * property initializers and init blocks in declaration order; getOrCreate returns the alias of
     * an AES-256-GCM key in the Android Keystore, creating the key on first use.
     */
    val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    /**
     * Has no initializer because init assigns it; every helper below goes through this one
     * instance.
     */
    var sharedPreferences: SharedPreferences

    /**
     * Runs on first access to this object, so CylaRixApplication.applicationContext must already
     * be set or the !! throws. AES256-SIV encrypts key names the same way every time, so a name
     * always finds its entry; values use AES256-GCM.
     */
    init {
        sharedPreferences = EncryptedSharedPreferences.create("wr_secret_shared_prefs",
                masterKeyAlias, CylaRixApplication.applicationContext!!,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    fun clearSecureData() {
        // Wipes every entry in the file, including trusted-device entries and biometrics flags of
        // all users, not just the current one.
        sharedPreferences.edit().clear().apply()
    }

    fun getTrustDeviceIds(email: String): HashMap<String, String>? {
        val token = getTrustToken(email.lowercase())

        if (token.isEmpty()) {
            return null
        }

        val hash = getTrustTokenUserIdHash(email.lowercase())

        val hashMap: HashMap<String, String> = HashMap<String, String>()
        hashMap[hash] = token

        return hashMap
    }

    fun getTrustToken(email: String)  : String {
        try {
            // A missing entry yields the "" default; an exception while reading or decrypting is
            // logged and also yields "".
            return sharedPreferences.getString(SHARED_PREFERENCES_TRUSTED_DEVICE_TOKEN + "-- " + email.lowercase(), "")!!
        }
        catch (ex: Exception) {
            Timber.d("getTrustToken(): Error")
            return ""
        }
    }

    private fun getTrustTokenUserIdHash(email: String) : String{
        try {
            return sharedPreferences.getString(SHARED_PREFERENCES_TRUSTED_DEVICE_USER_ID_HASH + "-- " + email.lowercase(), "")!!
        }
        catch (ex: Exception) {
            Timber.d("getTrustToken(): Error")
            return ""
        }
    }

    fun setTrustToken(email: String, userIdHash: String, token: String) {
        try {
            // Both entries go through one editor, so a single apply() writes the token and its
            // user-id hash together.
            val editor = sharedPreferences.edit()
            editor.putString(SHARED_PREFERENCES_TRUSTED_DEVICE_TOKEN + "-- " + email.lowercase(), token)
            editor.putString(SHARED_PREFERENCES_TRUSTED_DEVICE_USER_ID_HASH + "-- " + email.lowercase(), userIdHash)
            editor.apply()
        } catch (ex: Exception) {
            Timber.d("setTrustToken(): Error")
        }
    }

    /**
     * The JVM names are changed so the property's generated accessors don't clash with the
     * explicit getEmail()/setEmail() below, which have the same JVM signatures. Lowercasing on
     * both set and get keeps the value in step with the lowercased per-email keys.
     */
    @get:JvmName("emailValue") @set:JvmName("emailValue")
    var email: String
        get() = getSecureString(SHARED_PREFERENCES_SECURE_EMAIL).lowercase()
        set(value) = setSecureString(SHARED_PREFERENCES_SECURE_EMAIL, value.lowercase())

    fun getAuthTokenSecret(): String = getSecureString(SHARED_PREFERENCES_SECURE_AUTH_TOKEN)

    fun setAuthTokenSecret(value: String) = setSecureString(SHARED_PREFERENCES_SECURE_AUTH_TOKEN, value)

    fun getEmail(): String = email

    fun setEmail(value: String) { email = value }

    fun getAuthTokenExpirationDate(): String = getSecureString(SHARED_PREFERENCES_SECURE_AUTH_TOKEN_EXPIRATION_DATE)

    fun setAuthTokenExpirationDate(value: String) = setSecureString(SHARED_PREFERENCES_SECURE_AUTH_TOKEN_EXPIRATION_DATE, value)

    /**
     * Renamed for the same clash with getPasswordHash()/setPasswordHash().
     */
    @get:JvmName("passwordHashValue") @set:JvmName("passwordHashValue")
    var passwordHash: String
        get() = getSecureString(SHARED_PREFERENCES_PASSWORD_HASH)
        set(value) = setSecureString(SHARED_PREFERENCES_PASSWORD_HASH, value)

    fun getPasswordHash(): String = passwordHash

    fun setPasswordHash(value: String) { passwordHash = value }

    fun clearPasswordHash() {
        // Stores "" instead of removing the entry; the getter returns "" either way.
        setSecureString(SHARED_PREFERENCES_PASSWORD_HASH, "")
    }

    /**
     * The delete functions remove entries (the getters then return their defaults), so the next
     * start has to sign in again. Removes the trusted-device token kept for the stored email.
     */
    fun deleteTokens() {
        // The keys come from the currently stored email, so this has to run before deleteUser()
        // removes it; afterwards email reads "" and the keys end in "-- ", matching nothing
        // setTrustToken() wrote.
        removeSecure(SHARED_PREFERENCES_TRUSTED_DEVICE_TOKEN + "-- " + email.lowercase(),
            SHARED_PREFERENCES_TRUSTED_DEVICE_USER_ID_HASH + "-- " + email.lowercase())
    }

    /** Removes the stored email, password length and the user's biometrics flag. */
    fun deleteUser(userId: String) {
        removeSecure(SHARED_PREFERENCES_SECURE_EMAIL, SHARED_PREFERENCES_PASSWORD_LENGTH,
            SHARED_PREFERENCES_SECURE_BIOMETRICS_ENABLED + "-- " + userId.lowercase())
    }

    fun deleteAccessToken() = removeSecure(SHARED_PREFERENCES_SECURE_AUTH_TOKEN)

    /** The token is renewed from the stored password hash (TokenRefreshHelper). */
    fun deleteRefreshToken() = removeSecure(SHARED_PREFERENCES_PASSWORD_HASH)

    /** TokenRefreshHelper reads this date to decide when to renew the token. */
    fun deleteRefreshTokenExpiration() = removeSecure(SHARED_PREFERENCES_SECURE_AUTH_TOKEN_EXPIRATION_DATE)

    /**
     * All keys are removed through one editor and committed by one apply(); an exception before
     * apply() leaves every key in place.
     */
    private fun removeSecure(vararg keys: String) {
        try {
            val editor = sharedPreferences.edit()
            keys.forEach { editor.remove(it) }
            editor.apply()
        } catch (ex: Exception) {
            Timber.d("removeSecure(${keys.joinToString()}): ${ex.localizedMessage}")
        }
    }

    fun getBiometricsEnabled(userId: String): Boolean {
        // User id "U1" reads "SHARED_PREFERENCES_SECURE_BIOMETRICS_ENABLED-- u1"; a user with no
        // stored flag gets false.
        return getSecureBoolean(SHARED_PREFERENCES_SECURE_BIOMETRICS_ENABLED + "-- " + userId.lowercase())
    }

    fun setBiometricsEnabled(userId: String, value: Boolean) {
        setSecureBoolean(SHARED_PREFERENCES_SECURE_BIOMETRICS_ENABLED + "-- " + userId.lowercase(), value)
    }

    private fun getSecureString(key: String) : String {
        return try {
            // "" stands for both a missing entry and a failed read, so callers can't tell them
            // apart.
            sharedPreferences.getString(key, "")!!
        } catch(ex: Exception) {
            Timber.d("getSecureString($key): ${ex.localizedMessage}")
            ""
        }
    }

    private fun setSecureString(key: String, value: String) {
        try {
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            editor.apply()
        } catch (ex: Exception) {
            Timber.d("setSecureString($key): ${ex.localizedMessage}")
        }
    }

    private fun getSecureBoolean(key: String) : Boolean {
        return try {
            sharedPreferences.getBoolean(key, false)
        } catch(ex: Exception) {
            Timber.d("getSecureBoolean($key): ${ex.localizedMessage}")
            false
        }
    }

    private fun setSecureBoolean(key: String, value: Boolean) {
        try {
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        } catch (ex: Exception) {
            Timber.d("setSecureBoolean($key): ${ex.localizedMessage}")
        }
    }

    /**
     * Renamed for the same clash with getPasswordLength()/setPasswordLength(); 0 means unset or
     * unreadable.
     */
    @get:JvmName("passwordLengthValue") @set:JvmName("passwordLengthValue")
    var passwordLength: Int
        get() {
            return try {
                sharedPreferences.getInt(SHARED_PREFERENCES_PASSWORD_LENGTH, 0)
            }
            catch (ex: Exception) {
                Timber.d("getSecureAuthToken(): Error")
                0
            }
        }
        set(passwordLength) {
            try {
                val editor = sharedPreferences.edit()
                editor.putInt(SHARED_PREFERENCES_PASSWORD_LENGTH, passwordLength)
                editor.apply()
            } catch (ex: Exception) {
                Timber.d("setSecureAuthToken(): Error")
            }
        }

    fun getPasswordLength(): Int = passwordLength

    fun setPasswordLength(value: Int) { passwordLength = value }

    /**
     * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex characters, or ""
     * when no MD5 provider exists.
     */
    fun md5(s: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF maps the signed byte into 0..255, which avoids an "ffffff"
                // prefix: byte -1 becomes "ff", and byte 10 becomes "a", padded below to "0a".
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
