/*
 * Sends the login request to the remote service along with a computed route value. login
 * serialises the body to JSON with Gson and hashes that JSON with the user name and a fixed key
 * into a short route. It then hands the body and route to
 * CylaRixServiceKotlinHelper.authenticateV3 with the source label login.
 */
package com.cylarix.cylarix.repositories.authentication.remote

import com.google.gson.Gson
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinHelper
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3DataSource
import com.cylarix.cylarix.util2.SecurePreferencesKotlin

class AuthenticateV3RemoteDataSource(
    private val cylaRixServiceKotlinHelper: CylaRixServiceKotlinHelper
) : AuthenticateV3DataSource {
    companion object {

        /**
         * Concatenates cont, em and key in that order and takes the md5 via
         * SecurePreferencesKotlin. It keeps the first eight characters as two upper-cased groups
         * of four joined by a hyphen; for example, a hash starting 1a2b3c4d gives 1A2B-3C4D. The
         * hash must be at least eight characters long, or substring throws.
         */
        fun getRoute(em: String, cont: String): String {
            val key = "ROUTE_SALT_PLACEHOLDER"
            val str = cont + em + key
            val hash = SecurePreferencesKotlin.md5(str)

            val first = hash.substring(0, 4).uppercase()
            val last = hash.substring(4, 8).uppercase()
            // Concatenating with a Hyphen
            return "$first-$last"
        }
    }

    override suspend fun login(authenticateV3Body: AuthenticateV3Body): AuthenticateV3Result? {
        val gson = Gson()
        // The whole body's JSON feeds the hash, so any change to AuthenticateV3Body's fields or
        // their serialisation changes the route for the same login.
        val data = gson.toJson(authenticateV3Body)
        val route = getRoute(em = authenticateV3Body.userName, cont = data)
        return cylaRixServiceKotlinHelper.authenticateV3(
            asource = "login",
            seRo = route,
            body = authenticateV3Body
        )
    }

    override suspend fun getResult(): AuthenticateV3Result? {
        // not implemented
        TODO("Not yet implemented")
    }

    override fun insertOrUpdate(result: AuthenticateV3Result) {
        // not implemented
        TODO("Not yet implemented")
    }

    override fun delete() {
        // not implemented
        TODO("Not yet implemented")
    }

    override fun updateTextingValues(mobileNumber: String, isTextEnabled: Boolean) {
        // not implemented
        TODO("Not yet implemented")
    }

    override fun updateUnitPreferences(
        weightUnits: String,
        distanceUnits: String,
        lengthUnits: String,
        heightUnits: String
    ) {
        // not implemented
        TODO("Not yet implemented")
    }

    override suspend fun enableBelnovel(organizerId: String?, userId: String?, accessToken: String?) {
        // Not implemented
        TODO("Not yet implemented")
    }

}
