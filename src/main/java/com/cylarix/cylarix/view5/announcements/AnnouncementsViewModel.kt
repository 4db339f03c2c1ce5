/*
 * Loads announcements for display and publishes them as one Compose state object, along with an
 * action for the health-assessment button. getInitialData marks the state unloaded and runs the
 * load on the IO scope: refresh the token, fetch announcements and the user, sort, publish, update
 * the unseen count, then archive news flashes and work out the button action. Archiving triggers
 * one nested reload with archiving turned off, so the load recurses at most once. Results live in
 * the mutable announcements and hraAction fields, and each updateUIState call copies them into a
 * new state.
 */
package com.cylarix.cylarix.view5.announcements

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.network3.AnnouncementTypeEnum
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

class AnnouncementsViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val userRepository: UserRepository,
    private val tokenRefreshHelper: TokenRefreshHelper,
) : BaseViewModel(application) {
    var uiState by mutableStateOf(AccountActivityUIState())

    var announcements: ArrayList<Announcement>? = null
    var hraAction: HraV3Helper2.BurgerButtonAction? = null

    @Synchronized fun updateUIState(dataLoaded: Boolean) {
        // The fields are read when this coroutine runs on the UI scope, not when updateUIState is
        // called, so the published state holds whatever values they have at that moment.
        uiScope.launch {
            uiState = AccountActivityUIState(dataLoaded, announcements, hraAction)
        }
    }

    fun getInitialData() {
        updateUIState(false)
        ioScope.launch {
            _getInitialData(true)
        }
    }

    private suspend fun _getInitialData(callArchive: Boolean) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val getAnnouncementsResponse = cylaRixNetwork3Service.getAnnouncements()
            val userInfoResponse = userRepository.getUser(false)
            announcements = getAnnouncementsResponse.data.announcements
            announcements?.let {
                // Sorting zero or one item changes nothing. sortBy is stable, so announcements
                // with equal order keep their server order.
                if (it.size > 1) {
                    it.sortBy { a -> a.order }
                }
            }
            // Publishes the list before the slower archive and assessment calls, so the screen can
            // show announcements early.
            updateUIState(true)

            AnnouncementsDisplayHelper.updateUnseenAnnouncementCount(
                ArrayList(announcements),
                userInfoResponse.data.email,
                getApplication<Application>().applicationContext
            )
            // Only the outer load passes true. The reload from _archiveNewsFlashes passes false,
            // which stops any further recursion.
            if (callArchive) {
                _archiveNewsFlashes()
            }

            hraAction = getHraAction2()
            updateUIState(true)
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
        }
    }

    // Marks unarchived news flashes as viewed, then reloads without archiving again.
    private suspend fun _archiveNewsFlashes() {
        announcements?.let { announcements ->
            try {
                val newsFlashIds = announcements.filter {
                    it.announcementTypeEnum == AnnouncementTypeEnum.Newsflash && !it.isArchived
                }.map{ it.id }
                // This return leaves _archiveNewsFlashes entirely, so no request or reload happens
                // when every news flash is already archived.
                if (newsFlashIds.isEmpty()) return

                cylaRixNetwork3Service.markAnnouncementsAsViewed(ArrayList(newsFlashIds))
                _getInitialData(false)
            } catch (ex: Exception) {
                ViewModelErrorHelper.handleError(ex)
            }
        }
    }

    private suspend fun getHraAction2(): HraV3Helper2.BurgerButtonAction {
        try {
            val hraAssessmentResponse = cylaRixNetwork3Service.getHealthAssessment()
            // Eligible and submitted gives ShowResults, eligible alone gives ShowHRA, and anything
            // else hides the button, as a failed request does in the catch below.
            if (hraAssessmentResponse.data.isEligible && hraAssessmentResponse.data.isSubmitted) {
                return HraV3Helper2.BurgerButtonAction.ShowResults
            } else if (hraAssessmentResponse.data.isEligible) {
                return HraV3Helper2.BurgerButtonAction.ShowHRA
            } else {
                return HraV3Helper2.BurgerButtonAction.Hide
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            return HraV3Helper2.BurgerButtonAction.Hide
        }
    }
}
