package com.cylarix.cylarix.repositories.trackerStubs.remote

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinHelper
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubDataSource

//Concrete implementation of a data source as a retrofit remote api call
class TrackerStubRemoteDataSource(private val cylaRixServiceKotlinHelper: CylaRixServiceKotlinHelper) : TrackerStubDataSource {

    override suspend fun insert(trackerStub: List<TrackerStub>?) {
        TODO("Not yet implemented")
    }

    /**
     * Converts the response's data field into a List to match the data source interface.
     */
    override suspend fun getTrackerStubs(): List<TrackerStub> {
        //TODO: Check for http response status
        return cylaRixServiceKotlinHelper.getTrackerStubs()!!.data.toList()
    }

    override suspend fun getTrackerStub(trackerId: String, trackerType: String): TrackerStub? {
        TODO("Not yet implemented")
    }

    override fun deleteAll() {
    }

}
