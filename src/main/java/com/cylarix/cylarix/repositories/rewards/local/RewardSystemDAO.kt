/*
 * Room queries for the reward_system table, matched on the usedId column for the per-user read and
 * delete.
 */
package com.cylarix.cylarix.repositories.rewards.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cylarix.cylarix.network2.RewardSystem2

@Dao
interface RewardSystemDAO {

    /**
     * A conflicting row is replaced rather than failing; Room returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: RewardSystem2): Long

    //Note the userId variable here
    @Query("select * from reward_system where usedId = :userId")
    fun getRewardSystem2(userId: String) : RewardSystem2?

    @Query("DELETE FROM reward_system where usedId = :userId")
    fun delete(userId: String)

    /**
     * Clears rows for all users.
     */
    @Query("DELETE FROM reward_system")
    fun deleteAll()
}
