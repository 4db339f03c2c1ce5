/*
 * Room data-access interface that saves a StubPlanYear row and reads back the row stored for a
 * given user id.
 */
package com.cylarix.cylarix.repositories.programs.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylarix.cylarix.repositories.programs.StubPlanYear

@Dao
interface ProgramsDAO {
    /**
     * On a key conflict the old row is replaced, so saving again updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stubPlanYear: StubPlanYear): Long

    @Query ("SELECT * FROM stub_plan_year WHERE user_id = :userId")
    fun getStubPlanYear(userId: String): StubPlanYear?

}
