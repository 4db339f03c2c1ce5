/*
 * Declares suspend calls to read a StubPlanYear, fetch one from the API and store one.
 */
package com.cylarix.cylarix.repositories.programs

interface ProgramsDataSource {
    suspend fun getStubPlanYear(): StubPlanYear?
    suspend fun getStubPlanYearFromApi(): StubPlanYear?
    suspend fun insert(stubPlanYear: StubPlanYear)
}
