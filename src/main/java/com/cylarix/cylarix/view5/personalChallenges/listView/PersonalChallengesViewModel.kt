/*
 * Holds the state of a personal challenge list and its filter bottom sheet, and loads that state
 * from the network service. getInitialData starts two independent IO coroutines: _getData fetches
 * activities and program settings to build uiElements, and _getTags builds a
 * BottomSheetFilterHelper and its element list. The plain mutable fields are the working state,
 * and every change ends with updateUIState, which copies them into one observable uiState object.
 * The filter actions need _getTags to have succeeded first; showing or clearing results rebuilds
 * uiElements from the cached activitiesResponse.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.GetPersonalActivitiesResponse
import com.cylarix.cylarix.network3.GetPersonalChallengeTagsResponse
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PersonalChallengesViewModel(application: Application, private val cylaRixNetwork3Service: CylaRixNetwork3Service, private val tokenRefreshHelper: TokenRefreshHelper) : BaseViewModel(application) {

    /**
     * Each change replaces the whole object, so the UI only ever sees a complete snapshot built by
     * updateUIState.
     */
    var uiState by mutableStateOf(
        PersonalChallengesViewModelUIState()
    )

    var uiElements: ArrayList<JoinActivityCardUI>? = null
    var refreshing = false
    var tags: GetPersonalChallengeTagsResponse? = null
    var isPeerToPeerEnabled : Boolean? = null
    var maxPersonalActivityStartDate : String? = null

    var showBottomSheet = false
    var bottomScreenEnum = BottomSheetScreenEnum.None
    var filterUIElements : SnapshotStateList<UIElement>? = null
    var bottomSheetFilterHelper : BottomSheetFilterHelper? = null

    var filterResults = false

    var activitiesResponse: GetPersonalActivitiesResponse? = null

    /**
     * The lock only covers launching the coroutine: the fields are read when the coroutine runs on
     * uiScope, so it picks up their values at that moment, not at the call.
     */
    @Synchronized
    fun updateUIState() {
        // Publish a fresh state snapshot on the UI scope
        uiScope.launch {
            uiState = PersonalChallengesViewModelUIState(
                initialized = uiElements != null,
                uiElements = uiElements,
                refreshing = refreshing,
                isPeerToPeerEnabled = isPeerToPeerEnabled,
                showBottomSheet = showBottomSheet,
                bottomScreenEnum = bottomScreenEnum,
                filterUIElements = filterUIElements,
                filterResults = filterResults
            )
        }
    }

    fun getInitialData() {
        // Publishes the current state before either load finishes.
        updateUIState()

        // Load the challenges and the filter tags in parallel
        ioScope.launch { _getData() }
        ioScope.launch { _getTags() }

    }

    fun refresh() {
        // _getData resets this flag once it finishes, whether it succeeded or the error was
        // handled.
        refreshing = true
        updateUIState()

        ioScope.launch { _getData() }
    }

    private suspend fun _getData() {

        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            // Fetch the activities and the program settings concurrently
            val programSettingsResult = coroutineScope {
                val cylaRixNetwork3ServiceDeferred = async {
                    cylaRixNetwork3Service.getPersonal()
                }

                val programSettingsDeferred = async {
                    cylaRixNetwork3Service.getProgramSettings()
                }
                activitiesResponse = cylaRixNetwork3ServiceDeferred.await()

                programSettingsDeferred.await()
            }
            isPeerToPeerEnabled = programSettingsResult.isPeerToPeerEnabled()
            maxPersonalActivityStartDate = programSettingsResult.data.maxPersonalActivityStartDate

            // A refresh keeps the active filter. For example, with filtered challenges {"t1"} and
            // activities with templateIds t1 and t2, only the t1 activity is kept.
            val data = if (filterResults) {
                val challenges = bottomSheetFilterHelper!!.getFilteredChallenges()
                ArrayList(activitiesResponse!!.data.filter { it.templateId in challenges })
            } else activitiesResponse!!.data
            uiElements = ActivitiesHelper.getUIElementsForPersonalChallenge(data, isPeerToPeerEnabled ?: false, maxPersonalActivityStartDate, filterResults)
        } catch (ce: CancellationException) {
            Timber.d("Rethrowing CancellationExceptionException")
            throw ce
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }

        // This also runs after a handled error, so the refresh indicator stops either way.
        refreshing = false
        updateUIState()
    }

    private suspend fun _getTags() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            tags = cylaRixNetwork3Service.getPersonalTags()

            // All filter selection state lives in this helper; the filter methods below mutate it.
            bottomSheetFilterHelper = BottomSheetFilterHelper(tags!!)
            // A new snapshot list is made from the helper's elements so that the UI receives a new
            // list instance.
            filterUIElements = mutableStateListOf(elements = bottomSheetFilterHelper!!.elements.toTypedArray())
        } catch (ce: CancellationException) {
            Timber.d("Rethrowing CancellationExceptionException")
            throw ce
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }


        refreshing = false
        updateUIState()
    }

    fun clickFilter() {
        showBottomSheet = true
        bottomScreenEnum = BottomSheetScreenEnum.Filter

        updateUIState()
    }

    /**
     * The four expand, minimize, enable and disable methods follow the same pattern. Each one
     * changes the helper, rebuilds filterUIElements and then publishes the state.
     */
    fun expandTopLevel(id: String) {
        bottomSheetFilterHelper!!.expandTopLevel(id)

        filterUIElements = mutableStateListOf(elements = bottomSheetFilterHelper!!.elements.toTypedArray())
        updateUIState()
    }

    fun minimizeTopLevel(id: String) {
        bottomSheetFilterHelper!!.minimizeTopLevel(id)

        filterUIElements = mutableStateListOf(elements = bottomSheetFilterHelper!!.elements.toTypedArray())
        updateUIState()
    }

    fun enableSecondLevel(id: String) {
        bottomSheetFilterHelper!!.enableSecondLevel(id)

        filterUIElements = mutableStateListOf(elements = bottomSheetFilterHelper!!.elements.toTypedArray())
        updateUIState()
    }

    fun disableSecondLevel(id: String) {
        bottomSheetFilterHelper!!.disableSecondLevel(id)

        filterUIElements = mutableStateListOf(elements = bottomSheetFilterHelper!!.elements.toTypedArray())
        updateUIState()
    }

    fun clickShowResults() {
        // If the helper reports no filters, the full list is shown, even when the user pressed
        // show results.
        filterResults = bottomSheetFilterHelper!!.hasFilters()

        // Before activities have loaded, only the flag is stored; the next _getData applies it.
        if (activitiesResponse != null) {
            if (filterResults) {
                val challenges =
                    bottomSheetFilterHelper!!.getFilteredChallenges()
                val filteredActivities =
                    ArrayList(activitiesResponse!!.data.filter { it.templateId in challenges })

                uiElements = ActivitiesHelper.getUIElementsForPersonalChallenge(
                    filteredActivities,
                    isPeerToPeerEnabled ?: false,
                    maxPersonalActivityStartDate,
                    filterResults
                )
            } else {
                uiElements = ActivitiesHelper.getUIElementsForPersonalChallenge(
                    activitiesResponse!!.data,
                    isPeerToPeerEnabled ?: false,
                    maxPersonalActivityStartDate,
                    false
                )
            }
        }

        updateUIState()
    }

    fun clickClearFilters() {
        filterResults = false

        // The helper is reset first, so the rebuilt element list shows every option as unselected.
        bottomSheetFilterHelper!!.resetFilters()

        filterUIElements = mutableStateListOf(elements = bottomSheetFilterHelper!!.elements.toTypedArray())

        if (activitiesResponse != null) {
            uiElements = ActivitiesHelper.getUIElementsForPersonalChallenge(
                activitiesResponse!!.data,
                isPeerToPeerEnabled ?: false,
                maxPersonalActivityStartDate,
                false
            )
        }
        updateUIState()
    }

    /**
     * Each tag is treated as a second-level id. For example, ["a","b"] publishes state twice, once
     * per tag, and then clickShowResults applies the combined filter.
     */
    fun updateFilterWithHRATags(hraTags: ArrayList<String>) {
        for(tag in hraTags) {
            enableSecondLevel(tag)
        }

        clickShowResults()
    }
}
