package com.cylarix.cylarix.repositories.trackerStubs

import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.repositories.trackerStubs.local.TrackerStubLocalDataSource
import com.cylarix.cylarix.repositories.trackerStubs.remote.TrackerStubRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Manages trackers data using a cache
 * If cache is populated, returns it, else attempts to load local cache, returns
 * local cache if it's populated. else makes remote request for data, caches it and returns data
 */
class TrackerStubRepository(
    val trackerStubRemoteDataSource: TrackerStubRemoteDataSource,
    val trackerStubLocalDataSource: TrackerStubLocalDataSource,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Current cache of trackers
     */
    private var cache = arrayListOf<TrackerStub>()

    /**
     * An empty cache counts as not loaded, so an empty result repeats the local and remote lookups
     * on every call.
     */
    suspend fun getTrackerStubs(): List<TrackerStub>{
        // return cache if filled.
        if (cache.isNotEmpty())
            return cache
        // else check local database cache
        val locallyCached = loadLocalCache()
        // return if there was cached local trackers
        if (!locallyCached){
            // else make remote request
            getRemoteTrackerStubs()
        }
        // return cache or empty array if all requests fail.
        return cache
    }

    suspend fun getTrackerStub(trackerId: String, trackerType: String): TrackerStub? {
        // Return tracker matching ID if found in cache
        var storedTracker = getTracker(cache, trackerId, trackerType)
        if (storedTracker != null) return storedTracker

        // Otherwise check if tracker data is stored locally
        loadLocalCache()
        // A tracker missing from non-empty local data still triggers a remote request.
        storedTracker = getTracker(cache, trackerId, trackerType)
        if (storedTracker != null) return storedTracker

        // else attempt to retrieve data from remote dataSource
        getRemoteTrackerStubs()
        // else if still not found, return null
        return getTracker(cache, trackerId, trackerType)
    }

    // load tracker local cache
    suspend fun loadLocalCache(): Boolean {
        // The cast requires the data source to return an ArrayList, and any other List type
        // throws.
        val locallyCachedTrackers = trackerStubLocalDataSource.getTrackerStubs() as ArrayList<TrackerStub>

        if (locallyCachedTrackers.isNotEmpty()){
            cache = locallyCachedTrackers
            return true
        }else return false
    }

    suspend fun getRemoteTrackerStubs(): ArrayList<TrackerStub>{
        val remoteTrackerStubs = trackerStubRemoteDataSource.getTrackerStubs() as ArrayList<TrackerStub>
        // An empty remote result leaves both the cache and local storage unchanged.
        if (remoteTrackerStubs.isEmpty()) {
            return arrayListOf()
        }
        cache = remoteTrackerStubs
        // cache fetched data
        trackerStubLocalDataSource.insert(remoteTrackerStubs)
        return cache
    }

    /**
     * Checks if a tracker is contained in the given trackers array.
     * If it is and has the same type, returns the tracker. Returns null otherwise
     */
    fun getTracker(trackers: ArrayList<TrackerStub>?, trackerId: String, trackerType: String): TrackerStub?{
        if (trackers.isNullOrEmpty()) return null

        val filteredTrackers = trackers.filter {
            it.trackerId == trackerId
        }

        // returns a tracker from the trackers if it exists
        var existingTracker: TrackerStub? = null
        // Only the first entry with this ID is checked, so a later entry with the same ID and the
        // matching type is never returned.
        if (filteredTrackers.isNotEmpty()) existingTracker = filteredTrackers[0]

        // confirm it is the same type
        if (existingTracker != null && existingTracker.trackerType == trackerType)
            return existingTracker
        else return null
    }

    /**
     * clears and deletes all local data
     */

    fun delete() {
        // This clears the list in place, so any list handed out earlier by getTrackerStubs or
        // getRemoteTrackerStubs becomes empty too.
        cache.clear()
        trackerStubLocalDataSource.deleteAll();
    }

}
