/*
 * Room DAO for the AuthenticateV3Result table. Every read and partial update targets only the row
 * whose id is 666, while delete clears every row. The UPDATE queries change just the named columns
 * and affect nothing when that row is absent, so that row must be inserted first for them to take
 * effect.
 */
package com.cylarix.cylarix.repositories.authentication.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylarix.cylarix.network2.AuthenticateV3Result

@Dao
interface AuthenticateV3Dao {

    @Query("SELECT * FROM AuthenticateV3Result WHERE id = 666")
    fun getResult(): AuthenticateV3Result?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(result: AuthenticateV3Result): Long

    @Query("DELETE FROM AuthenticateV3Result")
    fun delete()

    @Query("UPDATE AuthenticateV3Result SET isTextEnabled =:isTextEnabled, mobileNumber =:mobileNumber WHERE id = 666")
    fun updateTextingValues(mobileNumber: String, isTextEnabled: Boolean)

    @Query("UPDATE AuthenticateV3Result SET weightUnits =:weightUnits, distanceUnits =:distanceUnits, lengthUnits =:lengthUnits, heightUnits =:heightUnits WHERE id = 666")
    fun updateUnitPreferences(weightUnits: String, distanceUnits: String, lengthUnits: String, heightUnits: String)

    /**
     * Always sets belnovelIsEnabled to 1. No query here sets it back to 0.
     */
    @Query("UPDATE AuthenticateV3Result SET belnovelOrgId =:organizerId, belnovelUserId =:userId, belnovelToken =:accessToken, belnovelIsEnabled = 1 WHERE id = 666")
    fun enableBelnovel(organizerId: String?, userId: String?, accessToken: String?)

}
