/*
 * Adapts TrackerStubDAO to the TrackerStubDataSource contract by forwarding each call directly to
 * the DAO, adding no caching or mapping of its own.
 */
package com.cylarix.cylarix.repositories.trackerStubs.local

import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

//Concrete implementation of a data source as a DAO
class TrackerStubLocalDataSource(private val trackerStubDAO: TrackerStubDAO, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) : TrackerStubDataSource  {
    override suspend fun insert(trackerStub: List<TrackerStub>?) {
        // A null list throws NullPointerException here before Room is reached.
        trackerStubDAO.insert(trackerStub!!)
    }

    override suspend fun getTrackerStubs(): List<TrackerStub> {
        return trackerStubDAO.getTrackerStubs()
    }

    /**
     * trackerType is not used; the lookup goes by id alone.
     */
    override suspend fun getTrackerStub(trackerId: String, trackerType: String): TrackerStub? {
        return trackerStubDAO.getTrackerStub(trackerId)
    }

    override fun deleteAll() {
        trackerStubDAO.deleteAll()
    }


}
