/*
 * Serves the current user's reward system from three tiers in order: an in-memory map keyed by
 * user id, then local storage, then the remote source. A hit in a lower tier is copied into the
 * map, and remote results are also stored locally, so later calls stop earlier.
 */
package com.cylarix.cylarix.repositories.rewards

import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.rewards.local.RewardSystemLocalDataSource
import com.cylarix.cylarix.repositories.rewards.remote.RewardSystemRemoteDataSource
import com.cylarix.cylarix.util2.AuthTokenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class RewardSystemRepository(
    val rewardSystemRemoteDataSource: RewardSystemRemoteDataSource,
    val rewardSystemLocalDataSource: RewardSystemLocalDataSource,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Keyed by user id; every read and write locks on the map itself.
     */
    private var cache = HashMap<String, RewardSystem2>()

    suspend fun getRewardSystem(): RewardSystem2? {
        val id = AuthTokenHelper.getUserId()
        val cached = synchronized(cache) { cache[id] }
        if(cached != null) {
            return (cached)
        } else {
            val local = rewardSystemLocalDataSource.getRewardSystem2()
            if(local != null) {
                synchronized(cache) { cache[id] = local }
                return(local)
            }
        }
        val api = rewardSystemRemoteDataSource.getRewardSystem2()
        if(api != null) {
            synchronized(cache) { cache[id] = api }
            rewardSystemLocalDataSource.insert(api)
        }
        // Read back from the map, so a null remote result gives null unless another call filled
        // the entry meanwhile.
        return (synchronized(cache) { cache[id] })
    }

    /**
     * Skips both caches and asks the remote source, then updates the map and local store; if the
     * remote returns null, any older map entry is returned instead.
     */
    suspend fun getRewardSystemFromApi(): RewardSystem2? {
        val id = AuthTokenHelper.getUserId()
        val api = rewardSystemRemoteDataSource.getRewardSystem2()
        if(api != null) {
            synchronized(cache) { cache[id] = api }
            rewardSystemLocalDataSource.insert(api)
        }
        return (synchronized(cache) { cache[id] })
    }

    /**
     * Local delete errors are logged and swallowed, so callers see no failure.
     */
    suspend fun delete() {
        try {
            rewardSystemLocalDataSource.delete()
        } catch (e: Exception) {
            Timber.d("RewardSystemRepository2.deleteA error: ${e.message}")
        }

    }

    suspend fun deleteAll() {
        try {
            rewardSystemLocalDataSource.deleteAll()
        } catch (e: Exception) {
            Timber.d("RewardSystemRepository2.deleteAll error: ${e.message}")
        }
    }

}
