/*
 * Base view model that gives subclasses main and IO coroutine scopes sharing one job, a LiveData
 * boolean toggle, and suspend helpers that fetch a tracker definition or tracker entries from the
 * passed service. Fetch failures go to the error helper and come back as a placeholder tracker or
 * an empty list, so callers never see the exception.
 */
package com.cylarix.cylarix.view3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cylarix.cylarix.isolation.momento.MomentoHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerData
import com.cylarix.cylarix.network2.TrackerUserMetrics
import com.cylarix.cylarix.repositories.programs.StubPlanYear
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Single parent job for both scopes below, so cancelling it in onCleared stops every coroutine
     * launched through uiScope or ioScope.
     */
    protected var viewModelJob: CompletableJob = Job()

    protected val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    val ioScope = CoroutineScope(Dispatchers.IO + viewModelJob)

    /**
     * Flips a boolean LiveData on the main thread and treats a null value as false, so the first
     * toggle yields true.
     */
    fun toggle(data: MutableLiveData<Boolean>) {
        uiScope.launch {
            if (data.value == null) {
                data.value = true
            } else {
                data.value = data.value!!.not()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutines still running in either scope once the view model is cleared.
        viewModelJob.cancel()
    }

    /**
     * The forced unwraps throw inside the try when any argument is null, so that case also ends in
     * the placeholder tracker.
     */
    suspend fun getTrackerDefinition(authenticateV3Result: AuthenticateV3Result?, cylaRixServiceKotlin: CylaRixServiceKotlinImpl?, trackerID: String?): Tracker {
        try {
            // A non-null entity selects the definition call; otherwise the older tracker call is
            // used.
            return if (authenticateV3Result!!.data.entity != null) {
                cylaRixServiceKotlin!!.getTrackerDefinition(trackerID!!)
            } else {
                cylaRixServiceKotlin!!.getTrackerOld(trackerID!!)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // Placeholder tracker with fixed values and an empty list, returned instead of
            // rethrowing.
            return Tracker(
                TrackerData(
                    "tracker-id",
                    "name",
                    "",
                    "Unknown",
                    TrackerUserMetrics(
                        150F,
                        "Meter",
                        "Pound",
                        "Miles",
                        "Inches"
                    ),
                    ArrayList(),
                    null
                )
            )
        }
    }

    suspend fun getTrackerEntries(authenticateV3Result: AuthenticateV3Result?, cylaRixServiceKotlin: CylaRixServiceKotlinImpl?, trackerID: String?, stubPlanYear: StubPlanYear?): ArrayList<GetTrackerEntriesResponseData> {
        try {
            // Requests entries from the current plan year's start through one day past today, with
            // both dates sent as yyyy-MM-dd strings.
            val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val startingDate = DateUtil2.toDateNonHRA(stubPlanYear?.currentPlanYearStartDate)
            val endingDate = LocalDate.now().plusDays(1)

            val trackerEntriesResponse = cylaRixServiceKotlin!!.getTrackerEntriesNew(trackerID!!, startingDate.format(dtf), endingDate.format(dtf))
            Timber.d("We found something: ${trackerEntriesResponse.data.size}")
            return trackerEntriesResponse.data
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // Any failure, including null arguments or a failed date conversion, yields an empty
            // list.
            return ArrayList()
        }
    }

    /**
     * Login runs on the IO scope, and its exceptions are logged and passed to the error helper,
     * never rethrown.
     */
    fun momentoLogin(source: MomentoHelper.MomentoTopicListener, userId: String) {
            ioScope.launch {
                try {
                    MomentoHelper.login(source, userId)
                } catch (e: Exception) {
                    Timber.e(e, "Momento.startListeningToMomento($source,$userId): Error in View Model")
                    ViewModelErrorHelper.handleError(e)
                }
            }
    }
}
