/*
 * Holds the signed-in user's authentication result in an in-memory cache, backed by a local data
 * source and filled from a remote login. A successful login goes through update, which sets the
 * cache, hands the token and user id to AuthTokenHelper, and saves the result locally.
 * getAuthenticateResult reads the cache first and falls back to the local source. The other
 * mutators edit the cached object in place and then write the same values locally, and delete
 * clears both stores.
 */
package com.cylarix.cylarix.repositories.authentication

import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.BelnovelUser
import com.cylarix.cylarix.util2.AuthTokenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class AuthenticateV3Repository(
        val authenticateV3DataSourceRemote: AuthenticateV3DataSource,
        val authenticateV3DataSourceLocal: AuthenticateV3DataSource,
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Null until a login, update or local read fills it; delete sets it back to null.
     */
    private var cache: AuthenticateV3Result? = null

    suspend fun login(authenticateV3Body: AuthenticateV3Body): AuthenticateV3Result? {
        val result = authenticateV3DataSourceRemote.login(authenticateV3Body)
        // Only successful logins are stored; a null or failed result is returned without touching
        // the cache or the token.
        if (result != null && result.data.isLoginSuccessful) {
            try {
                // update throws if the local write fails, or through the !! when the user or its
                // id is null.
                update(result)
            } catch (e: Exception) {
                //log the failure but still hand back the login result
                Timber.d("AuthenticateV3Repository.login - Error saving result")
            }
        }
        return result
    }

    fun update(authenticateResult: AuthenticateV3Result) {
        cache = authenticateResult
        AuthTokenHelper.setToken(AuthTokenHelper.Source.KoinNetworkingModule, authenticateResult.data.token)
        // The cache and token are already set by this point, so a throw here skips only the user
        // id and the local save.
        AuthTokenHelper.setUserId(authenticateResult.data.user?.id!!)
        authenticateV3DataSourceLocal.insertOrUpdate(authenticateResult)
    }

    suspend fun getAuthenticateResult(): AuthenticateV3Result? {
        // A cache hit skips the local source entirely.
        cache?.let {
            return cache
        }

        val authenticateResult = authenticateV3DataSourceLocal.getResult()
        // Grab the result from the local DB
        if (authenticateResult != null) {
            // A null local result leaves the cache null, so the method returns null.
            cache = authenticateResult
        }
        return cache
    }

    fun delete() {
        cache = null
        authenticateV3DataSourceLocal.delete()
    }

    fun updateTextingValues(mobileNumber: String, isTextEnabled: Boolean) {
        // With no cache, only the local copy changes; a later getAuthenticateResult reads it from
        // there.
        if (cache != null) {
            cache?.data?.user?.userDetails?.mobileNumber = mobileNumber
            cache?.data?.user?.userDetails?.isTextEnabled = isTextEnabled
        }
        authenticateV3DataSourceLocal.updateTextingValues(mobileNumber, isTextEnabled)
    }

    fun updateUnitPreferences(weightUnits: String, distanceUnits: String, lengthUnits: String, heightUnits: String) {
        if (cache != null) {
            cache?.data?.user?.userDetails?.preferredUnits?.weightUnits = weightUnits
            cache?.data?.user?.userDetails?.preferredUnits?.distanceUnits = distanceUnits
            cache?.data?.user?.userDetails?.preferredUnits?.lengthUnits = lengthUnits
            cache?.data?.user?.userDetails?.preferredUnits?.heightUnits = heightUnits
        }
        authenticateV3DataSourceLocal.updateUnitPreferences(weightUnits, distanceUnits, lengthUnits, heightUnits)
    }

    suspend fun enableBelnovel(organizerId: String?, userId: String?, accessToken: String?) {
        if (cache != null) {
            // With no Belnovel user yet, a new one is built with a null fourth field and false;
            // otherwise only these three fields are overwritten.
            if (cache?.data?.user?.belnovelUser == null) {
                val belnovelUser = BelnovelUser(userId, organizerId, accessToken, null, false)
                cache?.data?.user?.belnovelUser = belnovelUser
            } else {
                cache?.data?.user?.belnovelUser?.organizer_id = organizerId
                cache?.data?.user?.belnovelUser?._id = userId
                cache?.data?.user?.belnovelUser?.access_token = accessToken
            }
        }
        authenticateV3DataSourceLocal.enableBelnovel(organizerId, userId, accessToken)
    }
}
