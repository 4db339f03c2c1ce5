/*
 * Supplies the test screen's state. getInitialData starts work on ioScope that first publishes an
 * initialized state, then builds a sample address list and publishes again. Each publish assigns a
 * new UIState to uiState inside uiScope. Because uiState is Compose state, the screen recomposes
 * on every assignment.
 */
package com.cylarix.cylarix.view4.test

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class TestViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val rewardSystemRepository: RewardSystemRepository
) : BaseViewModel(application) {

    /**
     * Stays null until initSampleEmails or setSampleEmails assigns it. updateUIState reads it to
     * build each new UIState.
     */
    private var sampleEmails: ArrayList<String>? = null

    var uiState by mutableStateOf(UIState())

    fun getSampleEmails(): ArrayList<String>? {
        return sampleEmails
    }

    fun setSampleEmails(sampleEmails: ArrayList<String>?) {
        this.sampleEmails = sampleEmails
    }

    /**
     * The same three addresses are appended three times, giving nine entries with duplicates. The
     * list is then published.
     */
    private fun initSampleEmails() {
        val emails = ArrayList<String>()
        emails.addAll(arrayListOf("alex@sample.example", "casey.morgan@sample.example", "jordan.t@company.example"))
        emails.addAll(arrayListOf("alex@sample.example", "casey.morgan@sample.example", "jordan.t@company.example"))
        emails.addAll(arrayListOf("alex@sample.example", "casey.morgan@sample.example", "jordan.t@company.example"))
        sampleEmails = emails
        updateUIState()
    }

    /**
     * sampleEmails is read when the launched block runs, not when this is called. The published
     * list is whatever the field holds at that moment.
     */
    @Synchronized
    private fun updateUIState() {
        uiScope.launch {
            uiState = UIState(
                initialized = true,
                sampleEmails = sampleEmails)
        }
    }

    fun getInitialData() {
        ioScope.launch {
            _getInitialData()
        }
    }

    /**
     * updateUIState runs first, so the screen can briefly see initialized set to true with no
     * list. Any exception is only logged.
     */
    private suspend fun _getInitialData() {
        try {
            updateUIState()
            initSampleEmails()
        } catch (e: Exception) {
            Timber.d("Error getting bookmarks initial data: ${e.message}")
        }
    }
}
