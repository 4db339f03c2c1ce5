/*
 * Builds the home screen's StubPlanYear from five service requests: plan years, sections, current,
 * available and completed challenges. Both paths start the requests in parallel with async inside
 * coroutineScope and pass the responses to HomeStubHelper.v3ToStubs. The flow emits twice, with a
 * second stage fetched after the first value. The suspend function waits for all five requests and
 * returns null on failure or when there is no current plan year.
 */
package com.cylarix.cylarix.repositories.programs.remote

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinHelper
import com.cylarix.cylarix.repositories.programs.HomeStubHelper
import com.cylarix.cylarix.repositories.programs.ProgramsDataSource
import com.cylarix.cylarix.repositories.programs.StubPlanYear
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class ProgramsRemoteDataSource(private val cylaRixServiceKotlinHelper: CylaRixServiceKotlinHelper) :
    ProgramsDataSource {

    // Emits a first stub without available/completed challenges, then a complete one.
    val getStubPlanYearTwoStage2: Flow<StubPlanYear> = flow {
        // The scope ties the async requests together: if any one throws, the others are cancelled
        // and the exception reaches the catch operator below.
        coroutineScope {
            val planYears = async {
                cylaRixServiceKotlinHelper.getPlanYears()
            }
            val sections = async {
                cylaRixServiceKotlinHelper.getSections()
            }
            val current = async {
                cylaRixServiceKotlinHelper.getCurrentChallenges()
            }
            // All three requests are already running, so awaiting them in order costs only as long
            // as the slowest one.
            val planYearsResponse = planYears.await()
            val sectionsResponse = sections.await()
            val currentResponse = current.await()
            // The non-null assertions turn a null response into an exception, which ends the flow
            // through the catch before anything is emitted.
            emit(
                HomeStubHelper.v3ToStubs(
                    planYearsResponse!!,
                    sectionsResponse!!,
                    currentResponse!!,
                    null,
                    null,
                )
            )
            // These requests start only after the first emit returns, which happens once the
            // collector has handled the partial stub.
            val available = async {
                cylaRixServiceKotlinHelper.getAvailableChallenges()
            }
            val completed = async {
                cylaRixServiceKotlinHelper.getCompletedChallenges()
            }
            val availableResponse = available.await()
            val completedResponse = completed.await()
            emit(
                HomeStubHelper.v3ToStubs(
                    planYearsResponse!!,
                    sectionsResponse!!,
                    currentResponse!!,
                    availableResponse,
                    completedResponse,
                )
            )
        }
    }.catch { e ->
        // Any request failure ends the flow with no error reaching the collector. If it happens in the
        // second stage, the partial stub remains the last value emitted.
        Timber.d("Error: ${e.localizedMessage}")
    }

    override suspend fun getStubPlanYear(): StubPlanYear? {

        try {
            // A failing request throws out of this scope to the catch below, cancelling the
            // remaining requests.
            return coroutineScope {
            val planYears = async {
                cylaRixServiceKotlinHelper.getPlanYears()
            }
            val sections = async {
                cylaRixServiceKotlinHelper.getSections()
            }
            val current = async {
                cylaRixServiceKotlinHelper.getCurrentChallenges()
            }
            val available = async {
                cylaRixServiceKotlinHelper.getAvailableChallenges()
            }
            val completed = async {
                cylaRixServiceKotlinHelper.getCompletedChallenges()
            }
            val planYearsResponse = planYears.await()
            val sectionsResponse = sections.await()
            val currentResponse = current.await()
            val availableResponse = available.await()
            val completedResponse = completed.await()
            // Only build stubs when there is a current plan year with an id
            if (planYearsResponse?.data?.current != null) {
                // A current plan year whose id is "" skips the stub and falls through to null.
                if (planYearsResponse.data?.current?.id?.isNotEmpty() == true) {
                    // The label returns the stub from the scope lambda, and the return that wraps
                    // the scope then returns it from the function.
                    return@coroutineScope HomeStubHelper.v3ToStubs(
                        planYearsResponse,
                        sectionsResponse!!,
                        currentResponse!!,
                        availableResponse,
                        completedResponse,
                    )
                }
            }
            null
            }
        } catch (e: Exception) {
            // CancellationException is also an Exception, so a cancelled call is logged here and
            // ends with null instead of being rethrown.
            Timber.d("Error: ${e.localizedMessage}")
        }
        return null
    }

    override suspend fun getStubPlanYearFromApi(): StubPlanYear {
        TODO("Not yet implemented")
    }

    override suspend fun insert(stubPlanYear: StubPlanYear) {
        TODO("Not yet implemented")
    }

}
