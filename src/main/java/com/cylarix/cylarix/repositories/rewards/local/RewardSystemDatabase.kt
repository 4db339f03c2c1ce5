/*
 * Room database with RewardSystem2 as its only table, storing list fields through
 * RewardSystemRoomConverters; the schema is not exported.
 */
package com.cylarix.cylarix.repositories.rewards.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cylarix.cylarix.network2.RewardSystem2

@Database(entities = [RewardSystem2::class], version = 1, exportSchema = false)
@TypeConverters(RewardSystemRoomConverters::class)
abstract class RewardSystemDatabase: RoomDatabase() {
    abstract fun rewardSystemDao(): RewardSystemDAO
}
