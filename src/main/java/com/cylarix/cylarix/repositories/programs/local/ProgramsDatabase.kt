/*
 * Room database for the stub_plan_year table that exposes ProgramsDAO and uses
 * ProgramsRoomConverters for enum and list columns.
 */
package com.cylarix.cylarix.repositories.programs.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cylarix.cylarix.repositories.programs.StubPlanYear

/**
 * Any change to the StubPlanYear schema needs this version number raised.
 */
@Database(entities = [StubPlanYear::class], version = 2)
@TypeConverters(ProgramsRoomConverters::class)
abstract class ProgramsDatabase : RoomDatabase() {
    abstract fun programsDao(): ProgramsDAO
}
