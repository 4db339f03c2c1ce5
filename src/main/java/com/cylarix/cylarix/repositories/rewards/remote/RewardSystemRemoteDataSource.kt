/*
 * Fetches the reward system through the network helper and stamps the result with the current
 * user's id before returning it.
 */
package com.cylarix.cylarix.repositories.rewards.remote

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinHelper
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.rewards.RewardSystemDataSource
import com.cylarix.cylarix.util2.AuthTokenHelper

class RewardSystemRemoteDataSource(
        private val cylaRixServiceKotlinHelper: CylaRixServiceKotlinHelper
) : RewardSystemDataSource {

    override suspend fun getRewardSystem2(): RewardSystem2? {
        val result = cylaRixServiceKotlinHelper.getRewardsSystem2()
        // A null result from the helper is returned unchanged, and no user id is looked up for it.
        result?.usedId = AuthTokenHelper.getUserId()
        return result
    }

    override suspend fun insert(rewardSystem: RewardSystem2) {

    }

    override suspend fun delete() {

    }

    override fun deleteAll() {

    }

}
