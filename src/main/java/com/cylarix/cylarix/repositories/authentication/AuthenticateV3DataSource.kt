/*
 * Declares the authentication data-source contract: suspending login and result lookup that may
 * return null, plus calls to insert or update a result, change texting and unit preferences,
 * delete, and enable Belnovel.
 */
package com.cylarix.cylarix.repositories.authentication

import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result

interface AuthenticateV3DataSource {
    suspend fun login(authenticateV3Body: AuthenticateV3Body): AuthenticateV3Result?
    suspend fun getResult(): AuthenticateV3Result?
    fun updateTextingValues(mobileNumber: String, isTextEnabled:Boolean)
    fun updateUnitPreferences(weightUnits: String, distanceUnits:String, lengthUnits:String, heightUnits:String)
    fun insertOrUpdate(result: AuthenticateV3Result)
    fun delete()
    suspend fun enableBelnovel(organizerId: String?, userId: String?, accessToken: String?)
}
