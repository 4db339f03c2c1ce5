/*
 * Room database whose single entity is TrackerStub, at schema version 1, with Gson-based
 * converters registered for its columns.
 */
package com.cylarix.cylarix.repositories.trackerStubs.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cylarix.cylarix.network2.TrackerStub

@Database(entities = [TrackerStub::class], version = 1, exportSchema = false)
@TypeConverters(TrackerStubRoomConverters::class)
abstract class TrackerStubDatabase : RoomDatabase() {
    abstract fun trackerStubDao(): TrackerStubDAO
}
