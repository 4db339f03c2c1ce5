/*
 * Loads and holds everything the home screen shows: success plan, points, program info and
 * settings, featured section, current activities, plan year, user, entity branding, announcements,
 * wellness notifications and the health-assessment button action. Each result is stored in a plain
 * mutable field, and updateUIState copies all of those fields into one new UIState, so Compose
 * only ever sees whole snapshots. Network work runs on ioScope, with parallel requests started
 * through GlobalScope.async and awaited in the order later steps depend on. Most paths end by
 * republishing the snapshot, and failures go to ViewModelErrorHelper and usually set errorMessage.
 */
package com.cylarix.cylarix.view5.home

import android.app.Application
import android.graphics.Color.parseColor
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.network3.CurrencyUsageEnum
import com.cylarix.cylarix.network3.FeaturedSectionResponse
import com.cylarix.cylarix.network3.GenerateTokenBody
import com.cylarix.cylarix.network3.ProgramNotification
import com.cylarix.cylarix.network3.SuccessPlan
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.home.HomePlanYearHelper
import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.announcements.AnnouncementsDisplayHelper
import com.cylarix.cylarix.view5.challengeTiles.ActivityCardUI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Building an instance starts the initial load at once from init, so every injected service must
 * be usable before construction.
 */
class HomeViewModel(
    application: Application,
    internal val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val entityRepository: EntityRepository,
    private val userRepository: UserRepository,
    private val tokenRefreshHelper: TokenRefreshHelper,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val cylaRixNetwork3ServiceAuth: CylaRixNetwork3AuthService,
) :
    BaseViewModel(application) {

    /**
     * The only Compose-observed value; it is replaced wholesale, and changes to the fields below
     * stay invisible until updateUIState runs.
     */
    var uiState by mutableStateOf(UIState())

    /**
     * Becomes true only when the whole of _getInitialData finishes without an exception, and it is
     * never reset.
     */
    var initialized: Boolean = false
    var logoUrl: String? = null
    var currentPoints: Int = 0
    var notificationCircleValue: String = ""
    var showNotificationCircle: Boolean = false
    var newsFlash: Announcement? = null
    /**
     * Ids are appended by showNewsFlashLater with no duplicate check and are held only in memory;
     * updateUIState passes a copy so the snapshot does not share this list.
     */
    var remindMeLaterList: ArrayList<String> = arrayListOf()
    var programNotification: ProgramNotification? = null
    var completedChallenges: Int = 0
    var currencyUsage: CurrencyUsageEnum = CurrencyUsageEnum.None
    var currentActivities: ArrayList<ActivityCardUI>? = null

    var firstName: String = ""
    var errorMessage: String = ""
    /**
     * Kept when the entity branding color is missing or cannot be parsed.
     */
    var brandingColor: Color = Color(0xFFD87228)
    var currencyName: String = ""
    var showUniversity: Boolean = false
    var hasResources: Boolean = false
    var hasProgramInfo: Boolean = false
    var programInfo: String? = null
    var featuredSectionResponse: FeaturedSectionResponse? = null
    var canShowPersonalSection: Boolean = false
    /**
     * Set when the token response reports the redesign as disabled, and reset only through
     * clearDevolveFlag.
     */
    var devolve = false
    var hraAction: HraV3Helper2.BurgerButtonAction? = null
    var hideCurrentActivities = false
    var showExploreActivities: Boolean = false

    var announcements: ArrayList<Announcement>? = null
    var tokenExpirationDate: String? = null
    var networkSuccessPlan: SuccessPlan? = null
    /**
     * These two flags act as one-shot signals: a trigger method sets one and publishes, and the
     * matching clear method resets it once the UI has reacted.
     */
    var toggleToActivies: Boolean = false
    var toggleToRewards: Boolean = false

    /**
     * getInitialData only launches the load, so construction returns before any data arrives.
     */
    init {
        getInitialData()
    }

    fun triggerToggleToActivies() {
        toggleToActivies = true
        updateUIState()
    }

    fun clearToggleToActivies() {
        toggleToActivies = false
        updateUIState()
    }

    fun triggerToggleToRewards() {
        toggleToRewards = true
        updateUIState()
    }

    fun clearToggleToRewards() {
        toggleToRewards = false
        updateUIState()
    }

    /**
     * The lock covers only the launch call. The fields are read later, inside the coroutine on
     * uiScope, so the snapshot reflects their values when it runs, not when this method was
     * called. The catch sees only exceptions thrown while launching, not those inside the
     * coroutine body.
     */
    @Synchronized
    fun updateUIState() {
        try {
            Timber.d("HomeViewModel - updateUIState")

            uiScope.launch {
                // The featured section is rebuilt on every publish, so its points text always uses
                // the currencyName current at that moment.
                uiState = UIState(
                    errorMessage = errorMessage,
                    initialized = initialized,
                    firstName = firstName,
                    brandingColor = brandingColor,
                    logoUrl = logoUrl,
                    currencyUsage = currencyUsage,
                    currentPoints = currentPoints,
                    completedChallenges = completedChallenges,
                    currentSuccessPlan = networkSuccessPlan,
                    currencyName = currencyName,
                    showUniversity = showUniversity,
                    hasResources = hasResources,
                    hasProgramInfo = hasProgramInfo,
                    programInfo = programInfo,
                    showNotificationCircle = showNotificationCircle,
                    notificationCircleValue = notificationCircleValue,
                    newsFlash = newsFlash,
                    remindMeLaterList = ArrayList(remindMeLaterList),
                    programNotification = programNotification,
                    featuredSectionComponentUI = getFeaturedSectionComponentUI(featuredSectionResponse),
                    currentActivities = currentActivities,
                    canShowPersonalSection = canShowPersonalSection,
                    tokenExpirationDate = tokenExpirationDate,
                    toggleToActivies = toggleToActivies,
                    toggleToRewards = toggleToRewards,
                    devolve = devolve,
                    hraAction = hraAction,
                    hideCurrentActivities = hideCurrentActivities,
                    showExploreActivities = showExploreActivities
                )
            }

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error updating state")
        }
    }

    /**
     * Republishes only when the stored expiration differs; the != comparison also treats a change
     * to or from null as a change.
     */
    fun updateTokenExpirationDate() {
        val newTokenExpirationDate = SecurePreferencesKotlin.getAuthTokenExpirationDate()
        if (tokenExpirationDate != newTokenExpirationDate) {
            tokenExpirationDate = newTokenExpirationDate
            updateUIState()
        }
    }

    fun getInitialData() {
        ioScope.launch {
            _getInitialData()
        }
    }

    /**
     * Returns null unless the response is present, enabled, named and has at least one activity.
     * For example, activities with max points 50, 0 and 25, one of them in state "complete", and
     * currencyName "Points" give challengeCount 1 and pointsText "75 Points". If every max is 0,
     * pointsText is empty.
     */
    fun getFeaturedSectionComponentUI(featuredSectionResponse: FeaturedSectionResponse?): FeaturedSectionComponentUI? {

        if (featuredSectionResponse != null &&
            featuredSectionResponse.data != null && featuredSectionResponse.data!!.enabled &&
            !featuredSectionResponse.data!!.name.isNullOrEmpty() && !featuredSectionResponse.data!!.activities.isNullOrEmpty()
        ) {
            var totalPointsForActivities = 0

            featuredSectionResponse.data?.activities?.forEach { activity ->
                totalPointsForActivities += activity.points.max
            }

            return FeaturedSectionComponentUI(
                name = featuredSectionResponse.data!!.name,
                description = featuredSectionResponse.data!!.description,
                challengeCount = featuredSectionResponse.data!!.activities?.filter { it.state == "complete" }!!.size,
                pointsText = if (totalPointsForActivities == 0) "" else "$totalPointsForActivities $currencyName"
            )
        }

        return null
    }

    /**
     * The token is refreshed first so that the requests after it go out with a valid token. Five
     * requests start in parallel. Program settings are awaited first because they decide whether
     * current activities are fetched at all, and that extra fetch is awaited at once, before the
     * later steps continue.
     */
    suspend fun _getInitialData() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()

            tokenExpirationDate = SecurePreferencesKotlin.getAuthTokenExpirationDate()


            val successPlanTask = GlobalScope.async {
                cylaRixNetwork3Service.getSuccessPlan()
            }

            val pointsTask = GlobalScope.async {
                cylaRixNetwork3Service.getPoints()
            }

            val getProgramInfoTask = GlobalScope.async {
                cylaRixNetwork3Service.getProgramInfo()
            }

            val getProgramSettingsTask = GlobalScope.async {
                cylaRixNetwork3Service.getProgramSettings()
            }

            val getFeaturedSectionTask = GlobalScope.async {
                cylaRixNetwork3Service.getFeaturedSection()
            }

            val programSettingsResponse = getProgramSettingsTask.await()

            // When activities are hidden, currentActivities keeps its previous value, which is
            // null on the first load.
            if (!programSettingsResponse.hideCurrentActivities()) {
                val getCurrentActivitiesTask = GlobalScope.async {
                    cylaRixNetwork3Service.getCurrentActivities()
                }

                val currentActivitiesResponse = getCurrentActivitiesTask.await()
                currentActivities = ActivitiesHelper.getUIElements(currentActivitiesResponse.data)
            }

            val getPlanYearsResult = cylaRixServiceKotlin.getPlanYears()
            // Stores the plan-year id in shared state on HomePlanYearHelper. A missing data or
            // current value throws here and sends the whole load to the catch below.
            HomePlanYearHelper.currentPlanYearId = getPlanYearsResult.data!!.current!!.id

            featuredSectionResponse = getFeaturedSectionTask.await()

            canShowPersonalSection = programSettingsResponse.canShowPersonalSection()
            hideCurrentActivities = programSettingsResponse.hideCurrentActivities()
            showExploreActivities = programSettingsResponse.showExploreActivities()

            val getProgramInfoResponse = getProgramInfoTask.await()

            val successPlanResponse = successPlanTask.await()
            networkSuccessPlan = successPlanResponse

            val getPointsResponse = pointsTask.await()
            val getUserResponse = userRepository.getUser(false)

            // When the response or its data is null, programInfo keeps whatever it held before.
            if (getProgramInfoResponse != null && getProgramInfoResponse.data != null) {
                programInfo = getProgramInfoResponse.data
            }

            val getEntityResponse = entityRepository.getEntity(false)

            // The !! reads on user, entity and points data throw on any missing part. In that case
            // the load stops, initialized stays false, and the fields assigned so far remain set.
            firstName = getUserResponse.data!!.firstName
            showUniversity = getUserResponse.data!!.hasUniversityAccess

            hasResources = getEntityResponse.data!!.hasResources!!



            // Fetch completed challenges count
            if (successPlanResponse != null) {
                if (successPlanResponse.data != null) {
                    if (successPlanResponse.data!!.completedActivityCount != null) {
                        completedChallenges = successPlanResponse.data!!.completedActivityCount!!
                    }
                }
            }

            // Fetch the logo URL and convert String to Color

            logoUrl = getEntityResponse.data!!.branding!!.logoUrl
            // A failed parse only logs, so brandingColor stays at its previous value and the
            // logoUrl set just above is kept.
            try {
                brandingColor =
                    Color(parseColor(getEntityResponse.data!!.branding!!.color))
            } catch (e: Exception) {
                Timber.d("Error parsing branding color")
            }

            // Fetch reward points
            currencyName = getPointsResponse.data!!.currencyName ?: ""
            currentPoints = getPointsResponse.data!!.points
            currencyUsage = getPointsResponse.data!!.currencyUsageEnum

            // Set before publishing so that this snapshot is the first one marked initialized.
            initialized = true

            // Update the UI state
            updateUIState()



            // The health-assessment lookup runs as a separate coroutine after the first publish,
            // so the home data shows without waiting for it; getHraAction2 handles its own errors.
            ioScope.launch {
                getHraAction2()
            }

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            // The values assigned before the failure are published together with this message.
            errorMessage = "_getInitialData Error: " + e.message
            updateUIState()
        }
    }

    fun updateAnnouncements() {

        ioScope.launch {
            _updateAnnouncements()
        }
    }

    /**
     * Announcements and the user record load concurrently, and the user's email is passed to the
     * display helper. A successful pass clears errorMessage.
     */
    suspend fun _updateAnnouncements() {
        try {
            val announcementTask = GlobalScope.async {
                cylaRixNetwork3Service.getAnnouncements()
            }
            val userResponse = userRepository.getUser(false)

            val announcementResponse = announcementTask.await()
            announcements = announcementResponse.data!!.announcements

            val displayValueResult =
                AnnouncementsDisplayHelper.getDisplayValue(
                    announcements!!,
                    userResponse.data!!.email
                )
            // The first value of the pair controls whether the circle shows; the second is its
            // text.
            showNotificationCircle = displayValueResult.first
            notificationCircleValue = displayValueResult.second
            newsFlash = AnnouncementsDisplayHelper.getNewsflashAnnouncement(announcements!!)
            errorMessage = ""

            updateUIState()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            errorMessage = "_getInitialData Error: " + e.message
            updateUIState()
        }
    }

    fun updateWellnessNotifications() {

        ioScope.launch {
            _updateWellnessNotifications()
        }
    }

    suspend fun _updateWellnessNotifications() {

        try {
            val information = cylaRixNetwork3Service.getProgramNotification()
            // Only the first notification in the list is used. A null or empty list clears any
            // notification shown before.
            if (information.data != null && !information.data!!.isEmpty()) {
                programNotification = information.data!![0]
            } else {
                programNotification = null
            }
            errorMessage = ""

            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            errorMessage = "_getInitialData Error: " + e.message
            updateUIState()
        }

    }

    /**
     * The id is not sent to the server, so it is lost when this view model is recreated.
     */
    fun showNewsFlashLater(announcementId: String) {

        remindMeLaterList.add(announcementId)
        updateUIState()
    }

    fun archiveNewsFlash(announcementId: String) {

        ioScope.launch {
            _archiveNewsFlash(announcementId)
        }
    }

    /**
     * The announcement is marked viewed first, then announcements are reloaded so that newsFlash
     * and the notification circle are recomputed. _updateAnnouncements catches its own errors, so
     * this catch covers the mark-as-viewed call and anything thrown before it.
     */
    private suspend fun _archiveNewsFlash(announcementId: String) {
        try {
            cylaRixNetwork3Service.markAnnouncementsAsViewed(arrayListOf(announcementId))
            _updateAnnouncements()

        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            errorMessage = "_getInitialData Error: " + e.message
            updateUIState()
        }
    }

    fun checkForRedesign() {
        ioScope.launch {
            _checkForRedesign()
        }
    }

    /**
     * Builds a token request from the stored email, password hash and trusted-device ids, then
     * reads redesignEnabled from the response. Disabled sets devolve and publishes, while enabled
     * only updates the redesign timer without publishing. Errors are logged and change no state.
     */
    private suspend fun _checkForRedesign() {
        try {
            Timber.d("Check For Redesign")
            val email = SecurePreferencesKotlin.getEmail()
            val userPasswordHash = SecurePreferencesKotlin.getPasswordHash()
            val trusDeviceIds = SecurePreferencesKotlin.getTrustDeviceIds(email)
            val generateTokenBody = GenerateTokenBody(
                email,
                "Android",
                "",
                userPasswordHash,
                trusDeviceIds
            )
            val tokenResponse =
                cylaRixNetwork3ServiceAuth.generateToken(generateTokenBody)

            if (!tokenResponse.data!!.redesignEnabled) {
                Timber.d("We need to do it...")
                devolve = true
                updateUIState()
            } else {
                Timber.d("We don't need to do it")
                PreferencesUtil.updateRedesignTimer()
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error: " + e.localizedMessage)
        }
    }

    fun clearDevolveFlag() {
        devolve = false
        updateUIState()
    }

    internal suspend fun getHraAction2() {

        try {
            val hraResponse = cylaRixNetwork3Service.getHealthAssessment()
            // isEligible is compared with == true, so null counts as not eligible. Eligible and
            // submitted gives ShowResults, eligible but not submitted gives ShowHRA, and anything
            // else gives Hide.
            hraAction =if (hraResponse.data.isEligible == true && hraResponse.data.isSubmitted) {
                HraV3Helper2.BurgerButtonAction.ShowResults
            } else if (hraResponse.data.isEligible == true) {
                HraV3Helper2.BurgerButtonAction.ShowHRA
            } else {
                HraV3Helper2.BurgerButtonAction.Hide
            }

            updateUIState()
        } catch (e:Exception) {
            ViewModelErrorHelper.handleError(e)
            // If there's an error, we will hide the burger button
            hraAction = HraV3Helper2.BurgerButtonAction.Hide
            updateUIState()
        }
    }
}
