/*
 * Adapts the DAO to RewardSystemDataSource, supplying the current user id from AuthTokenHelper to
 * reads and single deletes so callers pass no id.
 */
package com.cylarix.cylarix.repositories.rewards.local

import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.rewards.RewardSystemDataSource
import com.cylarix.cylarix.util2.AuthTokenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class RewardSystemLocalDataSource(private val rewardSystemDAO: RewardSystemDAO,
                                  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO): RewardSystemDataSource {

    override suspend fun insert(rewardSystem: RewardSystem2) {
        Timber.d("plop - Insert reward system with id = ${rewardSystem.usedId}")
        rewardSystemDAO.insert(rewardSystem)
    }

    /**
     * Returns null when no row matches the current user id.
     */
    override suspend fun getRewardSystem2(): RewardSystem2? {
        Timber.d("plop - Fetch reward system with id = ${AuthTokenHelper.getUserId()}")
        return rewardSystemDAO.getRewardSystem2(AuthTokenHelper.getUserId())
    }

    override suspend fun delete() = rewardSystemDAO.delete(AuthTokenHelper.getUserId())
    /**
     * Not suspending, unlike the other members, and removes rows for every user.
     */
    override fun deleteAll() = rewardSystemDAO.deleteAll()

}
