/*
 * Implements CylaRixServiceKotlinHelper by delegating each of its methods to the one
 * CylaRixServiceKotlin passed to the constructor, which is the only state held and is never
 * reassigned. Control runs from the caller to the matching method here, then to the apiService
 * method of the same name, and back with that method's result. Every method except
 * authenticateV3Synchronous is a suspend function, so it must be called from a coroutine or
 * another suspend function. No method checks that another ran first, so any order, such as
 * authenticating before other requests, is up to the callers.
 */
package com.cylarix.cylarix.koin.networking.old12

import com.cylarix.cylarix.network1.bookmark.BookmarkBody
import com.cylarix.cylarix.network1.getUserProfile.UserProfile
import com.cylarix.cylarix.network1.missionStatement.MissionStatement
import com.cylarix.cylarix.network1.missionStatement.MissionStatementPutBody
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network1.v3Hra.HealthSubmissionsResponse
import com.cylarix.cylarix.network2.AchieversCheck
import com.cylarix.cylarix.network2.AnnouncementResponse
import com.cylarix.cylarix.network2.AssignedCoachesResponse
import com.cylarix.cylarix.network2.AuthenticateV3Body
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.BankResponse
import com.cylarix.cylarix.network2.BookSessionBody
import com.cylarix.cylarix.network2.BookSessionResponse
import com.cylarix.cylarix.network2.BookingDeleteSession
import com.cylarix.cylarix.network2.CalendarTrackerResponse2
import com.cylarix.cylarix.network2.CatalogEntry
import com.cylarix.cylarix.network2.ChangePasswordRequest
import com.cylarix.cylarix.network2.ChangePasswordResult
import com.cylarix.cylarix.network2.CoachingAvailableTimesBody
import com.cylarix.cylarix.network2.CoachingAvailableTimesResponse
import com.cylarix.cylarix.network2.CoachingBusinessHoursResponse
import com.cylarix.cylarix.network2.CoachingSessionsTypesResponse
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest
import com.cylarix.cylarix.network2.DeleteAccountRequest
import com.cylarix.cylarix.network2.DeleteAccountResponse
import com.cylarix.cylarix.network2.DeleteTrackerEntryRequest
import com.cylarix.cylarix.network2.DeleteTrackerResponse
import com.cylarix.cylarix.network2.EditPeerToPeerUserResponse
import com.cylarix.cylarix.network2.GeneratePasswordCodeRequest
import com.cylarix.cylarix.network2.GeneratePasswordCodeResponse
import com.cylarix.cylarix.network2.GetCalendarEventsAndCoachingSessionsResponse
import com.cylarix.cylarix.network2.GetGroupUsersResponse
import com.cylarix.cylarix.network2.GetMessageResponse
import com.cylarix.cylarix.network2.GetProgramsResponse
import com.cylarix.cylarix.network2.GetTagsResponse
import com.cylarix.cylarix.network2.GetTrackerEntriesResponse
import com.cylarix.cylarix.network2.GroupUser
import com.cylarix.cylarix.network2.JoinProgramRequest
import com.cylarix.cylarix.network2.JoinProgramResponse
import com.cylarix.cylarix.network2.JoinSwitchGroupRequest
import com.cylarix.cylarix.network2.LeaderboardDetails
import com.cylarix.cylarix.network2.Message
import com.cylarix.cylarix.network2.MissionStatementBody
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse
import com.cylarix.cylarix.network2.OutcomeAlternativePostResult
import com.cylarix.cylarix.network2.OutcomeAlternativeRequest
import com.cylarix.cylarix.network2.OutcomeAlternativeResult
import com.cylarix.cylarix.network2.PeerToPeerUserSearchResults
import com.cylarix.cylarix.network2.PersonalRewardTotalResponse
import com.cylarix.cylarix.network2.PlanYearsResponse
import com.cylarix.cylarix.network2.Points
import com.cylarix.cylarix.network2.ProgressUpdateRequest
import com.cylarix.cylarix.network2.ProgressUpdateResponse
import com.cylarix.cylarix.network2.QuickLinkV3Response
import com.cylarix.cylarix.network2.RegisterBelnovelDevice
import com.cylarix.cylarix.network2.RegisterBelnovelDeviceResponse
import com.cylarix.cylarix.network2.ResendEmailBody
import com.cylarix.cylarix.network2.ResetPasswordRequest
import com.cylarix.cylarix.network2.RewardOrder
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.SectionsResponse
import com.cylarix.cylarix.network2.SelfReportBody
import com.cylarix.cylarix.network2.SelfReportDetailsResponseKotlin
import com.cylarix.cylarix.network2.SelfSelectCreateGroupRequest
import com.cylarix.cylarix.network2.SendMessageResponse
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStubResponse
import com.cylarix.cylarix.network2.TrackerSubmission
import com.cylarix.cylarix.network2.UniversityResponse
import com.cylarix.cylarix.network2.UniversityV3Response
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponse
import com.cylarix.cylarix.network2.UpdateTrackerEntryRequest
import com.cylarix.cylarix.network2.UpdateUserResponse
import com.cylarix.cylarix.network2.UserProfile2
import com.cylarix.cylarix.network2.UserProfileClean
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.network2.BelnovelDevice
import com.cylarix.cylarix.network2.BelnovelRegistrationRequest
import com.cylarix.cylarix.network2.VerifyCodeRequest
import com.cylarix.cylarix.network2.VerifyCodeResponse
import com.cylarix.cylarix.network2.CylaRixServiceKotlin
import com.cylarix.cylarix.network2.firebase.FireBaseTokenBody

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** Maps [CylaRixServiceKotlinHelper] onto the Retrofit service [CylaRixServiceKotlin]. */
class CylaRixServiceKotlinImpl(private val apiService: CylaRixServiceKotlin) : CylaRixServiceKotlinHelper {

    /**
     * Every method here passes its arguments to apiService in the same order and returns the
     * result unchanged. Nothing is caught, retried or converted, so any exception from apiService
     * reaches the caller as is. Arguments are passed by position, so the Retrofit annotations
     * repeated on these parameters do not shape the request. A header, path or query name has to
     * be changed in CylaRixServiceKotlin.
     */
    override suspend fun authenticateV3(
        @Header("a-source") asource: String,
        @Header("server-routing") seRo: String,
        @Body body: AuthenticateV3Body,
    ): AuthenticateV3Result {
        // Both header values are plain Strings, so swapping asource and seRo still compiles. The
        // order has to match the parameter order of apiService.authenticateV3.
        return apiService.authenticateV3(asource, seRo, body)
    }

    /**
     * Unlike authenticateV3, this is not a suspend function, and it hands back a Retrofit Call
     * instead of a result. Work starts only when the caller runs execute() or enqueue() on it. A
     * Retrofit Call can run only once, so a retry needs clone() or a fresh call to this method.
     */
    override fun authenticateV3Synchronous(
        @Header("a-source") asource: String,
        @Header("server-routing") seRo: String,
        @Body body: AuthenticateV3Body,
    ): Call<AuthenticateV3Result> {
        return apiService.authenticateV3Synchronous(asource, seRo, body)
    }

    /**
     * Nothing is cached here, so each call reaches apiService again.
     */
    override suspend fun getMaintenanceMessage(): String {
        return apiService.getMaintenanceMessage()
    }

    /**
     * The function returns Unit, so anything apiService.setLanguage yields is dropped. Finishing
     * without throwing is the only sign of success the caller gets.
     */
    override suspend fun setLanguage(@Body language: String) {
        apiService.setLanguage(language)
    }

    /**
     * This and getRewardsSystem both return RewardSystem2 but call different apiService methods.
     * Pick by the method name, because the return type does not tell them apart.
     */
    override suspend fun getRewardsSystem2(): RewardSystem2 {
        return apiService.getRewardsSystem2()
    }

    override suspend fun getMissionStatement(): MissionStatementBody {
        return apiService.getMissionStatement()
    }

    override suspend fun getProfileImageUrl(): String {
        return apiService.getProfileImageUrl()
    }

    /**
     * The elements are BelnovelDevice, the same type unregisterDevice takes, so an entry from this
     * list can be passed straight back to it.
     */
    override suspend fun getDevices(): List<BelnovelDevice> {
        return apiService.getDevices()
    }

    /**
     * The return type is Any, so the caller has to cast or inspect the value before using any
     * field.
     */
    override suspend fun registerGoogleFit(@Body body: RegisterBelnovelDevice): Any {
        return apiService.registerGoogleFit(body)
    }

    override suspend fun unregisterDevice(@Body body: BelnovelDevice): Any {
        return apiService.unregisterDevice(body)
    }

    override suspend fun getChallengeTags(): GetTagsResponse {
        return apiService.getChallengeTags()
    }

    override suspend fun getPlanYears(): PlanYearsResponse {
        return apiService.getPlanYears()
    }

    override suspend fun getSections(): SectionsResponse {
        return apiService.getSections()
    }

    /**
     * This method and the next two all return GetProgramsResponse. The value does not record which
     * list it came from, so the caller must keep track of that.
     */
    override suspend fun getCurrentChallenges(): GetProgramsResponse {
        return apiService.getCurrentChallenges()
    }

    override suspend fun getAvailableChallenges(): GetProgramsResponse {
        return apiService.getAvailableChallenges()
    }

    override suspend fun getCompletedChallenges(): GetProgramsResponse {
        return apiService.getCompletedChallenges()
    }

    override suspend fun getAnnouncements(): AnnouncementResponse {
        return apiService.getAnnouncements()
    }

    override suspend fun getQuicklinks(): QuickLinkV3Response {
        return apiService.getQuicklinks()
    }

    override suspend fun getRewardsSystem(): RewardSystem2 {
        return apiService.getRewardsSystem()
    }

    /**
     * A Float keeps only about seven significant decimal digits. A figure such as 1234567.89
     * cannot be held to the cent, while 12345.67 can.
     */
    override suspend fun getCurrentSpentDollars(): Float {
        return apiService.getCurrentSpentDollars()
    }

    override suspend fun getAvailablePoints(): Points {
        return apiService.getAvailablePoints()
    }

    /**
     * Nothing here guards against a repeated order. Calling twice passes both orders to
     * apiService.
     */
    override suspend fun placeRewardOrder(
        @Header("server-routing") seRo: String,
        @Body body: RewardOrder,
    ): Any {
        return apiService.placeRewardOrder(seRo, body)
    }

    /**
     * The caller gets a mutable java.util.ArrayList. This method makes no copy, so changes affect
     * the instance apiService returned.
     */
    override suspend fun getRewardsCatalog(): ArrayList<CatalogEntry> {
        return apiService.getRewardsCatalog()
    }

    override suspend fun isAchiever(): AchieversCheck {
        return apiService.isAchiever()
    }

    /**
     * Returns Unit, so completing without an exception is the only result.
     */
    override suspend fun setFirebaseToken(body: FireBaseTokenBody) {
        apiService.setFirebaseToken(body)
    }

    /**
     * This is the first of three steps before verifyCode and resetPassword. Nothing in this class
     * links the steps or enforces their order.
     */
    override suspend fun generatePasswordCode(
        @Body body: GeneratePasswordCodeRequest,
    ): GeneratePasswordCodeResponse {
        return apiService.generatePasswordCode(body)
    }

    override suspend fun verifyCode(@Body body: VerifyCodeRequest): VerifyCodeResponse {
        return apiService.verifyCode(body)
    }

    /**
     * Returns AuthenticateV3Result, the same type authenticateV3 returns, so the caller can treat
     * a successful reset like a login result.
     */
    override suspend fun resetPassword(@Body body: ResetPasswordRequest): AuthenticateV3Result {
        return apiService.resetPassword(body)
    }

    /**
     * Takes no arguments, so which token is revoked is decided outside this class.
     */
    override suspend fun revokeToken(): Any {
        return apiService.revokeToken()
    }

    override suspend fun registerBelnovelUser(
        @Body body: BelnovelRegistrationRequest,
    ): RegisterBelnovelDeviceResponse {
        return apiService.registerBelnovelUser(body)
    }

    /**
     * Overloaded with the createTrackerEntry further down. Kotlin picks one at compile time by the
     * argument's static type: a TrackerSubmission comes here and gets a TrackerSubmission back,
     * while a CreateTrackerEntryRequest gets a NewTrackerEntriesResponse.
     */
    override suspend fun createTrackerEntry(@Body body: TrackerSubmission): TrackerSubmission {
        return apiService.createTrackerEntry(body)
    }

    /**
     * Overloaded the same way as createTrackerEntry. A TrackerSubmission body selects this one,
     * and an UpdateTrackerEntryRequest selects the one that returns NewTrackerEntriesResponse.
     */
    override suspend fun updateTrackerEntry(
        @Path("trackerID") trackerID: String,
        @Body body: TrackerSubmission,
    ): TrackerSubmission {
        return apiService.updateTrackerEntry(trackerID, body)
    }

    /**
     * Both this and getTrackerDefinition return a Tracker for one id, but they call different
     * apiService methods.
     */
    override suspend fun getTrackerOld(@Path("trackerID") trackerID: String): Tracker {
        return apiService.getTrackerOld(trackerID)
    }

    /**
     * Both arguments are Strings, so passing entryDateKey first would still compile and reach
     * apiService in the wrong slots.
     */
    override suspend fun deleteTracker(
        @Path("trackerId") trackerID: String,
        @Path("entryDateKey") entryDateKey: String,
    ): DeleteTrackerResponse {
        return apiService.deleteTracker(trackerID, entryDateKey)
    }

    override suspend fun getTrackerStubs(): TrackerStubResponse {
        return apiService.getTrackerStubs()
    }

    /**
     * Dates pass through as text with no format or range check. A startDate later than endDate
     * reaches apiService unchanged.
     */
    override suspend fun getTrackerEntries(
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String,
    ): CalendarTrackerResponse2 {
        return apiService.getTrackerEntries(startDate, endDate)
    }

    /**
     * Three profile calls return three types. UserProfile comes from the network1 package, while
     * UserProfile2 and UserProfileClean come from network2.
     */
    override suspend fun getUserProfile(): UserProfile {
        return apiService.getUserProfile()
    }

    override suspend fun getUserProfile2(): UserProfile2 {
        return apiService.getUserProfile2()
    }

    override suspend fun getUserProfileClean(): UserProfileClean {
        return apiService.getUserProfileClean()
    }

    /**
     * updateUser takes a UserProfile2, the type getUserProfile2 returns, so a fetched profile can
     * be edited and sent back.
     */
    override suspend fun updateUser(@Body body: UserProfile2): UpdateUserResponse {
        return apiService.updateUser(body)
    }

    /**
     * Like verifyTextTool below, this takes no input and returns the network1 UserProfile, not
     * UserProfile2.
     */
    override suspend fun verifyMessaging(): UserProfile {
        return apiService.verifyMessaging()
    }

    override suspend fun verifyTextTool(): UserProfile {
        return apiService.verifyTextTool()
    }

    /**
     * The caller builds the MultipartBody.Part, including its form name and media type. Nothing
     * here reads or changes the file content.
     */
    override suspend fun updateUserImage(@Part file: MultipartBody.Part): Any {
        return apiService.updateUserImage(file)
    }

    /**
     * The body comes before userId here, the reverse of the id-then-body order in
     * updateTrackerEntry and the peer-to-peer calls. Keep it matching apiService.changePassword.
     */
    override suspend fun changePassword(
        @Body body: ChangePasswordRequest,
        @Path("userId") userId: String,
    ): ChangePasswordResult {
        return apiService.changePassword(body, userId)
    }

    override suspend fun postOutcomeAlternative(
        @Body body: OutcomeAlternativeRequest,
    ): OutcomeAlternativePostResult {
        return apiService.postOutcomeAlternative(body)
    }

    /**
     * This and getSelfReportDetails take the same programId String and pass it on unchanged.
     */
    override suspend fun getOutcomeAlternative(
        @Path("programId") programId: String,
    ): OutcomeAlternativeResult {
        return apiService.getOutcomeAlternative(programId)
    }

    override suspend fun getSelfReportDetails(
        @Path("programId") programId: String,
    ): SelfReportDetailsResponseKotlin {
        return apiService.getSelfReportDetails(programId)
    }

    override suspend fun submitSelfReportV3(@Body body: SelfReportBody): Any {
        return apiService.submitSelfReportV3(body)
    }

    override suspend fun getCoachingSessionTypes(): CoachingSessionsTypesResponse {
        return apiService.getCoachingSessionTypes()
    }

    override suspend fun getAssignedCoachesForSessionType(
        @Path("sessionTypeId") sessionTypeId: String,
    ): AssignedCoachesResponse {
        return apiService.getAssignedCoachesForSessionType(sessionTypeId)
    }

    override suspend fun getBusinessHours(): CoachingBusinessHoursResponse {
        return apiService.getBusinessHours()
    }

    override suspend fun getUpcomingCoachingSessions(): UpcomingCoachingSessionsResponse {
        return apiService.getUpcomingCoachingSessions()
    }

    /**
     * Returns BookingDeleteSession, not Unit, so the caller gets a value to inspect after
     * cancelling.
     */
    override suspend fun deleteCoachingSession(
        @Path("sessionId") sessionId: String,
    ): BookingDeleteSession {
        return apiService.deleteCoachingSession(sessionId)
    }

    override suspend fun getAvailableCoachingTimesForDateRange(
        @Body body: CoachingAvailableTimesBody,
    ): CoachingAvailableTimesResponse {
        return apiService.getAvailableCoachingTimesForDateRange(body)
    }

    /**
     * No check here ties the booked slot to an earlier getAvailableCoachingTimesForDateRange
     * response. Any BookSessionBody is forwarded.
     */
    override suspend fun bookCoachingSession(
        @Body body: BookSessionBody,
    ): BookSessionResponse {
        return apiService.bookCoachingSession(body)
    }

    override suspend fun getCalendarEventsAndCoachingSessions(
        @Path("requestDate") requestDate: String,
    ): GetCalendarEventsAndCoachingSessionsResponse {
        return apiService.getCalendarEventsAndCoachingSessions(requestDate)
    }

    /**
     * challengeId comes before ownerId here, while quitProgram and the peer-to-peer calls put
     * ownerId first. All are Strings, so a swapped order compiles without warning.
     */
    override suspend fun getChallengeDetail(
        @Path("challengeId") challengeId: String,
        @Path("ownerId") ownerId: String,
    ): V3DetailResponse {
        return apiService.getChallengeDetail(challengeId, ownerId)
    }

    override suspend fun getBank(): BankResponse {
        return apiService.getBank()
    }

    override suspend fun getAllCourses(): UniversityResponse {
        return apiService.getAllCourses()
    }

    override suspend fun getHraSubmissionsV3(): HealthSubmissionsResponse {
        return apiService.getHraSubmissionsV3()
    }

    override suspend fun updateMissionStatement(
        @Body body: MissionStatementPutBody,
    ): MissionStatement {
        return apiService.updateMissionStatement(body)
    }

    /**
     * The raw String from apiService is returned without parsing.
     */
    override suspend fun resendRewardEmail(@Body body: ResendEmailBody): String {
        return apiService.resendRewardEmail(body)
    }

    /**
     * Returns UniversityV3Response, while getAllCourses returns UniversityResponse. The two are
     * separate calls with separate types.
     */
    override suspend fun getAllCoursesV3(): UniversityV3Response {
        return apiService.getAllCoursesV3()
    }

    override suspend fun getPersonalRewardsSystem(): PersonalRewardTotalResponse {
        return apiService.getPersonalRewardsSystem()
    }

    override suspend fun setBookmark(@Body body: BookmarkBody): Any {
        return apiService.setBookmark(body)
    }

    /**
     * Returns Unit, so leaving a program gives the caller no data back.
     */
    override suspend fun quitProgram(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
    ) {
        apiService.quitProgram(ownerId, programId)
    }

    override suspend fun getMessages(
        @Path("challengeId") challengeId: String,
    ): GetMessageResponse {
        return apiService.getMessages(challengeId)
    }

    override suspend fun sendMessage(@Body body: Message): SendMessageResponse {
        return apiService.sendMessage(body)
    }

    /**
     * sourceId must come before messageId. Both are Strings, so a swap would still compile.
     */
    override suspend fun deleteMessage(
        @Path("sourceId") sourceId: String,
        @Path("messageId") messageId: String,
    ) {
        apiService.deleteMessage(sourceId, messageId)
    }

    /**
     * The parameter is a java.util.ArrayList, so a read-only List has to be copied into one first,
     * for example ArrayList(list). The same instance goes to apiService.
     */
    override suspend fun joinProgram(
        @Body body: ArrayList<JoinProgramRequest>,
    ): JoinProgramResponse {
        return apiService.joinProgram(body)
    }

    /**
     * searchTerm is not trimmed or encoded here. An empty term reaches apiService as it is.
     */
    override suspend fun getInvitableUsers(
        @Path("programId") programId: String,
        @Query("search") searchTerm: String,
    ): PeerToPeerUserSearchResults {
        return apiService.getInvitableUsers(programId, searchTerm)
    }

    /**
     * peerToPeerAccept and peerToPeerDecline share one signature, ownerId then programId, and
     * differ only in the apiService method they call.
     */
    override suspend fun peerToPeerAccept(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
    ): Any {
        return apiService.peerToPeerAccept(ownerId, programId)
    }

    override suspend fun peerToPeerDecline(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
    ): Any {
        return apiService.peerToPeerDecline(ownerId, programId)
    }

    /**
     * peerToPeerRemove and peerToPeerInvite share a signature. The ArrayList of Strings is
     * forwarded unchanged, even when it is empty.
     */
    override suspend fun peerToPeerRemove(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
        @Body body: ArrayList<String>,
    ): EditPeerToPeerUserResponse {
        return apiService.peerToPeerRemove(ownerId, programId, body)
    }

    override suspend fun peerToPeerInvite(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
        @Body body: ArrayList<String>,
    ): EditPeerToPeerUserResponse {
        return apiService.peerToPeerInvite(ownerId, programId, body)
    }

    override suspend fun sendAccountDeletionRequest(
        @Body body: DeleteAccountRequest,
    ): DeleteAccountResponse {
        return apiService.sendAccountDeletionRequest(body)
    }

    /**
     * getTrackerDefinition is the counterpart of getTrackerOld, taking a trackerId String and
     * returning Tracker.
     */
    override suspend fun getTrackerDefinition(@Path("trackerId") trackerId: String): Tracker {
        return apiService.getTrackerDefinition(trackerId)
    }

    /**
     * Picked over the TrackerSubmission overload whenever the argument's static type is
     * CreateTrackerEntryRequest.
     */
    override suspend fun createTrackerEntry(
        @Body body: CreateTrackerEntryRequest,
    ): NewTrackerEntriesResponse {
        return apiService.createTrackerEntry(body)
    }

    override suspend fun updateTrackerEntry(
        @Path("id") id: String,
        @Body body: UpdateTrackerEntryRequest,
    ): NewTrackerEntriesResponse {
        return apiService.updateTrackerEntry(id, body)
    }

    /**
     * A body goes along with the id, and the result is Unit, so success shows only as a normal
     * return.
     */
    override suspend fun deleteTrackerEntry(
        @Path("id") id: String,
        @Body body: DeleteTrackerEntryRequest,
    ) {
        apiService.deleteTrackerEntry(id, body)
    }

    /**
     * The order is trackerId, startDate, endDate. All three are Strings, so the compiler cannot
     * catch a swap.
     */
    override suspend fun getTrackerEntriesNew(
        @Path("trackerId") trackerId: String,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String,
    ): GetTrackerEntriesResponse {
        return apiService.getTrackerEntriesNew(trackerId, startDate, endDate)
    }

    override suspend fun updateProgress(
        @Body body: ProgressUpdateRequest,
    ): ProgressUpdateResponse {
        return apiService.updateProgress(body)
    }

    override suspend fun getIndividualLeaderBoard2(
        @Path("challengeId") challengeId: String,
    ): LeaderboardDetails {
        return apiService.getIndividualLeaderBoard2(challengeId)
    }

    /**
     * Returns a bare ArrayList of GroupUser, while getIndividualLeaderBoard2 returns a
     * LeaderboardDetails wrapper.
     */
    override suspend fun getGroupLeaderBoard2(
        @Path("challengeId") challengeId: String,
        @Path("groupId") groupId: String,
    ): ArrayList<GroupUser> {
        return apiService.getGroupLeaderBoard2(challengeId, groupId)
    }

    override suspend fun joinSwitchGroup(@Body body: JoinSwitchGroupRequest): Any {
        return apiService.joinSwitchGroup(body)
    }

    override suspend fun createGroup(@Body body: SelfSelectCreateGroupRequest): Any {
        return apiService.createGroup(body)
    }

    /**
     * Takes ownerId before challengeId and groupId, while getGroupLeaderBoard2 takes only
     * challengeId and groupId. Check the order when moving calls between the two.
     */
    override suspend fun getGroupMembers(
        @Path("ownerId") ownerId: String,
        @Path("challengeId") challengeId: String,
        @Path("groupId") groupId: String,
    ): GetGroupUsersResponse {
        return apiService.getGroupMembers(ownerId, challengeId, groupId)
    }

    /**
     * The single planYearKeyId String is passed on unchanged, with no check that it is non-empty.
     */
    override suspend fun getUserProgramCompletion(
        @Path("planYearKeyId") planYearKeyId: String,
    ): UserProgramCompletionResponse {
        return apiService.getUserProgramCompletion(planYearKeyId)
    }
}
