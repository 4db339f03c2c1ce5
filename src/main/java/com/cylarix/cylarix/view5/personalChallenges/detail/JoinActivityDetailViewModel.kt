/*
 * Holds the detail data for joining an activity and publishes it to Compose as one immutable
 * state. Callers pass the values to initialize, which turns null text into empty strings, stores
 * everything in the public fields and then calls updateUIState. That method copies the current
 * field values into a new JoinActivityDetailUIMainState on the main dispatcher. The mutable fields
 * are the working copy, and uiState is what the screen observes.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JoinActivityDetailViewModel(application: Application,
                                  private val cylaRixNetwork3Service: CylaRixNetwork3Service,
                                  private val tokenRefreshHelper: TokenRefreshHelper) : AndroidViewModel(application) {
    /**
     * Uses the main dispatcher so the Compose state write happens on the UI thread.
     */
    protected val uiScope = CoroutineScope(Dispatchers.Main)

    public var templateId : String? = null
    public var title : String = ""
    public var shortDescription : String = ""
    public var description : String = ""
    public var image : String? = null
    public var startDate : String? = null
    public var isCustomActivity : Boolean = false
    public var showLoadingIndicator : Boolean = false
    public var isPeerToPeerEnabled : Boolean = false
    public var maxPersonalActivityStartDate : String? = null
    public var uiState by mutableStateOf(JoinActivityDetailUIMainState())

    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        // The snapshot is taken when the launched block runs, not when the method is called, so
        // field changes made before then are included.
        uiScope.launch {
            uiState = JoinActivityDetailUIMainState(dataLoaded, templateId, title, shortDescription,
                description, image, showLoadingIndicator, isPeerToPeerEnabled, maxPersonalActivityStartDate)
        }
    }
    fun initialize(templateId : String?,
                         title : String?,
                         shortDescription : String?,
                         description : String?,
                         image : String?,
                   isPeerToPeerEnabled : Boolean,
                   maxPersonalActivityStartDate : String?) {
        this.templateId = templateId
        this.title = title ?: ""
        this.shortDescription = shortDescription ?: ""
        this.description = description ?: ""
        this.image = image
        this.isPeerToPeerEnabled = isPeerToPeerEnabled
        this.maxPersonalActivityStartDate = maxPersonalActivityStartDate

        // Only this exact id marks a custom activity, and a later call with another id leaves the
        // flag true.
        if(this.templateId == "custom-activity") {
            isCustomActivity = true
        }

        // Passing true marks the published state as initialized.
        updateUIState(true)
    }
}
