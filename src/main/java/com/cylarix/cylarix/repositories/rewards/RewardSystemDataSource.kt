/*
 * Contract for storing, reading and clearing a cached RewardSystem2; only deleteAll is not
 * suspending.
 */
package com.cylarix.cylarix.repositories.rewards

import com.cylarix.cylarix.network2.RewardSystem2

interface RewardSystemDataSource {
    suspend fun insert(rewardSystem: RewardSystem2)
    suspend fun getRewardSystem2(): RewardSystem2?
    fun deleteAll()
    suspend fun delete()
}
