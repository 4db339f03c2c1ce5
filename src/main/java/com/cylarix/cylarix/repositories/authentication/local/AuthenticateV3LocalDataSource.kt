/*
 * Implements AuthenticateV3DataSource for local storage by passing each storage call straight to
 * AuthenticateV3Dao with the same arguments. Reads and partial updates therefore act only on the
 * row with id 666, and delete empties the table. No call here changes dispatcher, so every DAO
 * query runs in the thread or coroutine context of its caller.
 */
package com.cylarix.cylarix.repositories.authentication.local

import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3DataSource

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AuthenticateV3LocalDataSource(
    private val authenticateV3Dao: AuthenticateV3Dao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthenticateV3DataSource {

    override suspend fun login(authenticateV3Body: AuthenticateV3Body): AuthenticateV3Result {
        // Not implemented
        TODO("Not yet implemented")
    }

    override suspend fun getResult(): AuthenticateV3Result? {
        // Yields null when no row with id 666 has been stored yet.
        return authenticateV3Dao.getResult()
    }

    override fun insertOrUpdate(result: AuthenticateV3Result) {
        // The row id the DAO returns is discarded.
        authenticateV3Dao.insertOrUpdate(result)
    }

    override fun delete() {
        authenticateV3Dao.delete()
    }

    override fun updateTextingValues(mobileNumber: String, isTextEnabled: Boolean) {
        authenticateV3Dao.updateTextingValues(mobileNumber, isTextEnabled)
    }

    override fun updateUnitPreferences(
        weightUnits: String,
        distanceUnits: String,
        lengthUnits: String,
        heightUnits: String
    ) {
        authenticateV3Dao.updateUnitPreferences(weightUnits, distanceUnits, lengthUnits, heightUnits)
    }

    /**
     * The stored row gets belnovelIsEnabled set to 1 along with the three values.
     */
    override suspend fun enableBelnovel(organizerId: String?, userId: String?, accessToken: String?) {
        authenticateV3Dao.enableBelnovel(organizerId, userId, accessToken)
    }

}
