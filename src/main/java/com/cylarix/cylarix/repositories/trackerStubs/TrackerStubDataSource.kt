/*
 * Contract for tracker stub storage: lookup by tracker id and type, bulk insert, full listing and
 * clearing.
 */
package com.cylarix.cylarix.repositories.trackerStubs

import com.cylarix.cylarix.network2.TrackerStub

interface TrackerStubDataSource {

    suspend fun getTrackerStub(trackerId: String, trackerType:String): TrackerStub?
    suspend fun insert(trackerStub: List<TrackerStub>?)
    suspend fun getTrackerStubs(): List<TrackerStub>
    fun deleteAll()
}
