/*
 * Room database at schema version 4 holding the AuthenticateV3Result entity. It converts that
 * entity's list fields through AuthenticateV3RoomConverters and exposes its DAO.
 */
package com.cylarix.cylarix.repositories.authentication.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cylarix.cylarix.network2.AuthenticateV3Result

@Database(entities = [AuthenticateV3Result::class], version = 4, exportSchema = false)
@TypeConverters(
    AuthenticateV3RoomConverters::class
)
abstract class AuthenticateV3Database : RoomDatabase() {

    abstract fun authenticateV3Dao(): AuthenticateV3Dao

}
