/*
 * Drives the bottom sheet for joining a personal activity. Public click handlers change plain
 * fields (screen, peer-to-peer flag, custom detail, start date) and then call updateUIState, which
 * copies them into one observable JoinActivityBottomSheetUIState. The expected path is initialize,
 * then clickJoinOnActivityDetailScreen, an optional custom-definition step, and a date step. From
 * the date step the user either joins directly or moves to the peer-to-peer invite screen. Both
 * join routes end in _join, which refreshes the token, sends the join request through
 * CylaRixNetwork3Service and posts the result on the default EventBus.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CountDetail
import com.cylarix.cylarix.network3.CustomActivityDetail
import com.cylarix.cylarix.network3.JoinPersonalActivityBody
import com.cylarix.cylarix.network3.JoinPersonalActivityResponse
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.network3.YesNoDetail
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class JoinActivityBottomSheetViewModel(
    application: Application,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper
) : AndroidViewModel(application) {


    /**
     * Main-dispatcher scope used for publishing uiState, so the Compose state is written on the
     * main thread whichever thread calls updateUIState.
     */
    protected val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Request-format start date (yyyy-MM-dd, UTC) set by the date steps; _join sends nothing while
     * this or templateId is null.
     */
    var startDate: String? = null
    var templateId: String? = null
    var displayDateRange = "TO UPDATE"
    var customActivityDetail: CustomActivityDetail? = null
    var initialSelectedDate: Long? = null
    var showBottomSheet: Boolean = false
    var isPeerToPeer: Boolean = false
    var selectedUsers: ArrayList<String>? = null


    /*************************************************************************************
     *****************************      Button Status       ****************************** 
     *************************************************************************************/
    var showLoadingIndicator: Boolean = false

    /**
     * Latest selectable start date in epoch milliseconds, produced by calculateMaxDate.
     */
    var maxDate: Long = 0L

    var bottomScreenEnum: BottomSheetScreenEnum2 = BottomSheetScreenEnum2.None
    var missingField: MissingField = MissingField.None

    /*************************************************************************************
     *****************************             UI           ******************************
     *************************************************************************************/
    var uiState: JoinActivityBottomSheetUIState by mutableStateOf(
        JoinActivityBottomSheetUIState()
    )

    @Synchronized
    fun updateUIState(dataLoaded: Boolean) {
        // The launched block reads the fields when it runs on Main, not at call time, so several
        // quick calls may all publish the latest values.
        uiScope.launch {
            uiState = JoinActivityBottomSheetUIState(
                dataLoaded,
                showBottomSheet,
                bottomScreenEnum,
                showLoadingIndicator,
                isPeerToPeer,
                missingField,
                customActivityDetail,
                maxDate,
                initialSelectedDate,
                displayDateRange
            )
        }
    }


    /**
     * Returns milliseconds by multiplying epoch seconds by 1000. With no server limit the maximum
     * is 30 days from now; otherwise the server date, as converted by DateTimeUtil, is read at UTC
     * offset zero.
     */
    fun calculateMaxDate(maxPersonalActivityStartDate: String?): Long {
        val maxDate = (if (maxPersonalActivityStartDate == null) {
            ZonedDateTime.now().plusDays(30).toEpochSecond()
        } else {
            DateTimeUtil.serverDateToChicagoTime(maxPersonalActivityStartDate).toEpochSecond(
                ZoneOffset.ofTotalSeconds(0)
            )
        }) * 1000
        return maxDate
    }

    fun clickJoinOnActivityDetailScreen(isCustomPersonal: Boolean) {
        showBottomSheet = true
        // Custom activities first collect their definition on Join1Custom, while template
        // activities go straight to the date picker.
        bottomScreenEnum =
            if (isCustomPersonal) BottomSheetScreenEnum2.Join1Custom else BottomSheetScreenEnum2.Join2Date

        updateUIState(true)
    }

    fun initialize(templateId: String?, maxPersonalActivityStartDate: String?) {
        this.templateId = templateId
        maxDate = calculateMaxDate(maxPersonalActivityStartDate)

        updateUIState(true)
    }

    fun resetCustomChallenge() {
        customActivityDetail = null
        updateUIState(true)
    }


    fun updateMissingField(field: MissingField) {
        missingField = field
        updateUIState(true)
    }

    fun clickNextCustomCount(
        name: String,
        shortDescription: String,
        unitSingular: String,
        unitPlural: String,
        amount: Int,
        isPerDay: Boolean
    ) {
        // A count activity fills only the CountDetail slot and leaves the yes/no slot null;
        // clickNextYesNo fills the opposite slot.
        customActivityDetail = CustomActivityDetail(
            name,
            shortDescription,
            "Count",
            null,
            CountDetail(unitSingular, unitPlural, amount, isPerDay)
        )
        bottomScreenEnum = BottomSheetScreenEnum2.Join2Date
        updateUIState(true)
    }

    fun clickNextYesNo(
        name: String,
        shortDescription: String,
        positiveOutcome: Boolean,
        days: Int,
        isPerWeek: Boolean
    ) {
        // The boolean outcome is sent as the string "yes" or "no".
        customActivityDetail = CustomActivityDetail(
            name,
            shortDescription,
            "YesNo",
            YesNoDetail(
                positiveOutcome = if (positiveOutcome) "yes" else "no",
                days = days,
                isPerWeek = isPerWeek
            ),
            null
        )
        bottomScreenEnum = BottomSheetScreenEnum2.Join2Date

        updateUIState(true)
    }

    fun updatePeerToPeer(value: Boolean) {
        isPeerToPeer = value
        updateUIState(true)
    }


    fun clickJoinChallengeWithStartDate(startDateInMillis: Long) {
        Timber.d("Start Date : ${this.startDate}")
        // The picked day is converted to the request format before launching, because _join reads
        // it from the field.
        this.startDate = convertMillisToDate(startDateInMillis)
        viewModelScope.launch {
            _join()
        }
    }


    fun clickSendInvite(selectedUsers: ArrayList<String>? = null) {
        // Stored for the request body, where null sends no invitees. The start date must already
        // have been set by clickNextPeerToPeer, otherwise _join returns without sending.
        this.selectedUsers = selectedUsers

        viewModelScope.launch {
            _join()
        }
    }


    fun convertMillisToDate(millis: Long): String {
        return try {
            // 定义日期格式
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

            // 将Long类型的毫秒数转换为一个Instant对象，然后按UTC时区格式化为日期字符串
            val instant = Instant.ofEpochMilli(millis)
            // Takes the calendar day in UTC, so 86400000 ms becomes the day after the epoch day
            // whatever the device zone; any exception yields an empty string.
            val localDate = instant.atZone(ZoneId.of("UTC")).format(formatter)

            // 返回格式化后的日期字符串
            return localDate
        } catch (e: Exception) {
            Timber.d("")
            return ""
        }
    }


    fun clickNextPeerToPeer(startDateInMillis: Long) {
        // Keeps the raw millis so the date picker can reopen on the same day.
        this.initialSelectedDate = startDateInMillis
        this.startDate = convertMillisToDate(startDateInMillis)

        val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        val localDate = DateUtil2.toDateNonHRA(this.startDate)
        val formattedStartDate = localDate?.format(formatter)
        // The end is the start plus 30 days. If the start string cannot be parsed, both parts are
        // null and the template prints "null - null".
        val formattedEndDate = localDate?.plusDays(30)?.format(formatter)
        displayDateRange = "$formattedStartDate - $formattedEndDate"

        bottomScreenEnum = BottomSheetScreenEnum2.Join3PeerToPeer
        updateUIState(true)
    }

    fun uncheckPeerToPeer() {
        isPeerToPeer = false
        bottomScreenEnum = BottomSheetScreenEnum2.Join2Date
        updateUIState(true)
    }

    fun clickDateChange() {
        // Changing the date keeps peer-to-peer on, unlike uncheckPeerToPeer which clears it; both
        // return to Join2Date.
        isPeerToPeer = true
        bottomScreenEnum = BottomSheetScreenEnum2.Join2Date
        updateUIState(true)
    }


    private suspend fun _join() {
        // A missing date or template, or a join already in flight, returns without a request,
        // which also absorbs repeated taps.
        if (startDate == null) return
        if (templateId == null) return
        if (showLoadingIndicator == true) return
        showLoadingIndicator = true
        // Hides the sheet and shows the loading state before the network call.
        showBottomSheet = false
        updateUIState(true)

        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            val response: JoinPersonalActivityResponse = cylaRixNetwork3Service.joinPersonalActivity(
                JoinPersonalActivityBody(
                    templateId = templateId!!,
                    startDate = startDate!!,
                    isPeerToPeer = isPeerToPeer,
                    invitedUserIds = selectedUsers,
                    customActivityDetail = customActivityDetail
                )
            )
            val data = response.data

            val joinEvent = JoinActivityDetailActivity.JoinPersonalChallenge(
                data
            )
            // Success is broadcast to subscribers of JoinPersonalChallenge. showLoadingIndicator
            // stays true here, so later _join calls return early.
            EventBus.getDefault().post(joinEvent)

        } catch (e: CancellationException) {
            Timber.d("Rethrowing CancellationExceptionException")
            // Rethrown so coroutine cancellation propagates instead of being reported as an error.
            throw e
        } catch (e: Exception) {
            // Clearing the flag on failure lets the user try joining again.
            showLoadingIndicator = false
            ViewModelErrorHelper.handleError(e)
        }
        // Runs after success or a handled failure to publish the final loading state; it is
        // skipped on cancellation.
        updateUIState(true)
    }

}
