/*
 * Room-backed ProgramsDataSource that marks each saved StubPlanYear as coming from the database
 * and files it under the signed-in user. Both saving and reading get the user id from
 * AuthTokenHelper and run the DAO call on the IO dispatcher, so callers on the main thread are not
 * blocked.
 */
package com.cylarix.cylarix.repositories.programs.local

import com.cylarix.cylarix.repositories.programs.DataSource
import com.cylarix.cylarix.repositories.programs.ProgramsDataSource
import com.cylarix.cylarix.repositories.programs.StubPlanYear
import com.cylarix.cylarix.util2.AuthTokenHelper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramsLocalDataSource (
    private val programsDAO: ProgramsDAO,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProgramsDataSource{

    override suspend fun insert(stubPlanYear: StubPlanYear) {
        stubPlanYear.dataSource = DataSource.DB
        // Stored under the signed-in user, the user_id that getStubPlanYear looks up.
        stubPlanYear.usedId = AuthTokenHelper.getUserId()
        withContext(ioDispatcher) { programsDAO.insert(stubPlanYear) }
    }

    override suspend fun getStubPlanYear(): StubPlanYear? {
        // Returns null when nothing is stored for the current user.
        return withContext(ioDispatcher) { programsDAO.getStubPlanYear(AuthTokenHelper.getUserId()) }
    }

    override suspend fun getStubPlanYearFromApi(): StubPlanYear {
        TODO("TO DO")
    }
}
