/*
 * Keeps user-search state for a challenge screen: the typed term, filtered results and the chosen
 * users. updateSearchTerm starts a background fetch of invitable users, drops those already
 * chosen, stores the rest and calls updateUIState. addSelectedUser clears the search and appends a
 * user; subclasses supply the challenge id and the UI refresh.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.app.Application
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch

abstract class AbstractSearchViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val rewardSystemRepository: RewardSystemRepository,
    private val authenticateV3Repository: AuthenticateV3Repository
): BaseViewModel (application) {

    protected var searchTerm: String? = null
    protected var searchResults: ArrayList<userSearchItemInterface>? = null
    
    protected var selectedUsers: List<userSearchItemInterface> = ArrayList()

    abstract fun getChallengeId(): String?

    abstract fun updateUIState()

    fun updateSearchTerm(searchTerm: String) {
        this.searchTerm = searchTerm
        // The term is stored even when there is no challenge id or it is too short, but no fetch
        // runs.
        getChallengeId() ?: return
        
        // For example, "ab" is only stored, while "abc" starts a request.
        if (searchTerm.length < 3) return
        
        ioScope.launch {
            _updateSearchTerm(getChallengeId()!!, searchTerm)
        }
    }

    private suspend fun _updateSearchTerm(programId: String, term: String) {
        try {
            val result = cylaRixServiceKotlin.getInvitableUsers(programId, term)
            
            // Leave out users that are already selected
            val selectedEmails = selectedUsers.map { it.userEmail }
            // A result is dropped when its email matches any selected userEmail.
            val filteredResults = result.data.filter { it.email !in selectedEmails }
            searchResults = ArrayList(filteredResults)
            updateUIState()
        } catch (e: Exception) {
            // On failure, searchResults keep their earlier value and the UI is not refreshed.
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun addSelectedUser(user: userSearchItemInterface) {
        searchTerm = ""
        searchResults = ArrayList()
        selectedUsers = selectedUsers + user
        updateUIState()
    }

    abstract fun removeSelectedUser(user: userSearchItemInterface)
}
