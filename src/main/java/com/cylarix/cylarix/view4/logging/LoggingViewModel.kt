/*
 * Keeps a set of event-type filters and publishes a Compose UIState holding the user id,
 * gFitUserId and the logged events that match those filters. initialize and the filter methods
 * launch on ioScope and change shared state under this instance's lock. Each then calls
 * updateUIState, which snapshots the id, gFitUserId and filters and assigns a fresh state on
 * uiScope. writeLogs copies the filters under the same lock and writes the matching events to a
 * timestamped text file.
 */
package com.cylarix.cylarix.view4.logging

import android.app.Application
import android.util.ArraySet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view3.BaseViewModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import timber.log.Timber

class LoggingViewModel(
    application: Application,
    private val cylaRixServiceKotlinImpl: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val appDataRepository: AppDataRepository
) : BaseViewModel(application) {
    var uiState: UIState by mutableStateOf(UIState())

    // Null until loaded in _initialize()
    var authenticateResult: AuthenticateV3Result? = null
    var filters = ArraySet<LoggingEventType>()

    @Synchronized
    fun updateUIState() {
        Timber.d("Update UI State")
        // Falls back to "Missing", the same value as the UIState default, when the result, its
        // user or the id is null or empty.
        val userId = if (authenticateResult?.data?.user?.id.isNullOrEmpty()) "Missing" else authenticateResult?.data?.user?.id!!
        val gFitUserId = appDataRepository.gFitUserId
        // A copy is taken so the uiScope coroutine reads a fixed filter set even if a later add or
        // remove changes filters before it runs.
        val currentFilters = ArraySet(filters)
        uiScope.launch {
            // Events are fetched inside uiScope, and assigning uiState replaces the whole state,
            // which triggers recomposition.
            uiState = UIState(initialized = true, userId = userId, gFitUserId = gFitUserId, events = LoggingHelper.fetchEvents(currentFilters))
        }
    }

    fun writeLogs() {
        // The pattern has no seconds, so two writes within the same minute produce the same
        // filename.
        val formatter = DateTimeFormatter.ofPattern("yyyy_MMMM_d__h_mm_a")
        val formatted = LocalDateTime.now().format(formatter)
        val filename = "CylarixLogs_$formatted.txt"

        Timber.d("Copied to $filename")
        LoggingFileHelper.writeToFile(filename, LoggingHelper.fetchEventsAsString(synchronized(this) { ArraySet(filters) }))
    }

    fun clearLogs() {
        LoggingHelper.clearEvents()
        updateUIState()
    }

    /*
     Repository interactions and filter changes run on the IO scope
     */
    fun initialize() {
        ioScope.launch {
            _initialize()
        }
    }

    /**
     * Until this finishes, updateUIState reports the user id as "Missing".
     */
    suspend fun _initialize() {
        Timber.d("Initialize")
        authenticateResult = authenticateV3Repository.getAuthenticateResult()
        updateUIState()
    }

    fun addFilter(type: LoggingEventType) {
        ioScope.launch {
            _addFilter(type)
        }
    }

    suspend fun _addFilter(type: LoggingEventType) {
        // This locks the same monitor as the @Synchronized updateUIState, so the copy there never
        // overlaps this change.
        synchronized(this) { filters.add(type) }
        updateUIState()
    }

    fun removeFilter(type: LoggingEventType) {
        ioScope.launch {
            _removeFilter(type)
        }
    }

    suspend fun _removeFilter(type: LoggingEventType) {
        synchronized(this) { filters.remove(type) }
        updateUIState()
    }
}
