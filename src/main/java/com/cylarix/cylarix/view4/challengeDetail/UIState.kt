/*
 * Holds everything the challenge detail screen shows as one data class value: challenge detail,
 * self-report, reward, tracker entries, bookmark, group and user-search state. It implements
 * SearchUIState, so search code can read the search term, results and selected users through the
 * gimme accessors without knowing the other fields.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.ProgramGroupData
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel

/**
 * Only selectedUsers and trackerStubCount have defaults (an empty list and 0), so every other
 * field must be passed at each construction or copy. trackerEntries is a SnapshotStateList, so
 * Compose can observe edits to it in place without a new UIState.
 */
data class UIState(
     val initialized: Boolean,
     val isProgressPartiallyLoaded: Boolean,
     val isProgressTabFullyLoaded: Boolean,
     val challengeDetail: V3DetailResponse?,
     val selfReportDataModel: SelfReportDataModel?,
     val rewardSystem: RewardSystem2?,

     val tracker: Tracker?,
     val trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>,
     val searchTerm: String?,
     val searchResults: ArrayList<userSearchItemInterface>?,
     val selectedUsers: List<userSearchItemInterface> = ArrayList(),
     val isBookmarked: Boolean,
     val snackBarValue: BookmarkSnackBarValue,
     val currentProgress: Float?,
     val showCompletedDialog: Boolean,
     val trackerStubCount : Int=0,
     val loading: Boolean,
     val trackerStubList: ArrayList<TrackerStub>?,
     val distanceTypeString: String,
     val isDeviceConnected: Boolean,
     val createGroupUIState: CreateGroupUIState? ,
     val joinGroupMembers: ProgramGroupData?,
     val showChangeGroupModalTrigger: Boolean


) : SearchUIState {
    /**
     * Copies selectedUsers into a new ArrayList, so a caller that changes the returned list leaves
     * this state's list as it was.
     */
    override fun gimmeSelectedUsers(): ArrayList<userSearchItemInterface> {
        return ArrayList(selectedUsers)
    }

    override fun gimmeSearchTerm(): String? {
        return searchTerm
    }

    /**
     * Unlike gimmeSelectedUsers, this hands back the stored list itself, possibly null, so a
     * caller's changes to it show up in this state.
     */
    override fun gimmeSearchResults(): ArrayList<userSearchItemInterface>? {
        return searchResults
    }
}
