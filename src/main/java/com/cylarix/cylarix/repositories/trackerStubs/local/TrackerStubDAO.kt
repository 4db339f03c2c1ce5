/*
 * Room DAO for tracker_stub_table that bulk-inserts stubs, reads all of them or one by id, and
 * clears the table.
 */
package com.cylarix.cylarix.repositories.trackerStubs.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylarix.cylarix.network2.TrackerStub

@Dao
interface TrackerStubDAO {

    /**
     * REPLACE overwrites any row with the same primary key; the result holds one row id per stub,
     * in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: List<TrackerStub>) : List<Long>

    @Query("select * from tracker_stub_table")
    fun getTrackerStubs() : List<TrackerStub>

    @Query("select * from tracker_stub_table where id = :trackerId")
    fun getTrackerStub(trackerId: String): TrackerStub

    @Query("delete from tracker_stub_table")
    fun deleteAll()

}
