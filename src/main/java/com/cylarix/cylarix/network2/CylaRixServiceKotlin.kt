/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface that also implements
 * CylaRixServiceKotlinHelper, so code holding the helper type calls into the implementation
 * Retrofit generates from these annotations. For each method, @Path, @Query, @Header and @Body
 * arguments become URL segments, query parameters, headers and the request body, and the response
 * body is converted into the declared return type. The suspend methods run inside coroutines and
 * throw on a non-2xx status or an IO failure. The one Call-returning method sends nothing until
 * the caller executes or enqueues it. No state is kept here; relative paths resolve against the
 * Retrofit base URL, and paths starting with "/" resolve from the host root instead.
 */
package com.cylarix.cylarix.network2

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinHelper
import com.cylarix.cylarix.network1.bookmark.BookmarkBody
import com.cylarix.cylarix.network1.getUserProfile.UserProfile
import com.cylarix.cylarix.network1.missionStatement.MissionStatementPutBody
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network1.v3Hra.HealthSubmissionsResponse
import com.cylarix.cylarix.network2.firebase.FireBaseTokenBody

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service; most calls are suspending.
 */
interface CylaRixServiceKotlin : CylaRixServiceKotlinHelper {

    /**
     * There is no return type, so the response body is discarded and only the HTTP status counts;
     * a non-2xx status makes the suspend call throw.
     */
    @POST("FirebaseToken/Post")
    override suspend fun setFirebaseToken(@Body body: FireBaseTokenBody)

    /**
     * All three profile getters send the same GET and differ only in the model the body is parsed
     * into, so a field read by one model may be absent from another.
     */
    @GET("v2/users/getprofile")
    override suspend fun getUserProfile(): UserProfile

    @GET("v2/users/getprofile")
    override suspend fun getUserProfileClean(): UserProfileClean

    /**
     * UserProfile2 is also the body type updateUser posts, so a profile fetched here has the shape
     * updateUser expects.
     */
    @GET("v2/users/getprofile")
    override suspend fun getUserProfile2(): UserProfile2

    @POST("v2/users/updateprofile")
    override suspend fun updateUser(@Body body: UserProfile2): UpdateUserResponse

    @POST("v2/users/privacydeleterequest")
    override suspend fun sendAccountDeletionRequest(@Body body: DeleteAccountRequest): DeleteAccountResponse

    @GET("messageboard/GetAllMessages/{challengeId}")
    override suspend fun getMessages(@Path("challengeId") challengeId: String): GetMessageResponse

    @POST("messageboard/SendMessage")
    override suspend fun sendMessage(@Body body: Message): SendMessageResponse

    /**
     * Retrofit URL-encodes both path values, so an id containing "/" stays inside its own segment
     * instead of adding path levels.
     */
    @DELETE("messageboard/deleteMessage/{sourceId}/{messageId}")
    override suspend fun deleteMessage(@Path("sourceId") sourceId: String, @Path("messageId") messageId: String)

    /**
     * Both header values are taken from the caller on every request. The same endpoint, headers
     * and body are used by authenticateV3Synchronous, which returns a Call instead of suspending.
     */
    @POST("v3/auth")
    override suspend fun authenticateV3(
        @Header("a-source") asource: String,
        @Header("server-routing") seRo: String,
        @Body body: AuthenticateV3Body
    ): AuthenticateV3Result

    @POST("v3/auth/resetpassword")
    override suspend fun resetPassword(@Body body: ResetPasswordRequest): AuthenticateV3Result

    /**
     * Declared as Any, so the body is not mapped to a model and the result carries no typed
     * fields.
     */
    @POST("v3/programs/bookmark")
    override suspend fun setBookmark(@Body body: BookmarkBody): Any

    /**
     * The leading "/" makes this path resolve from the host root and drops any path in the base
     * URL. Path values are bound by name, so the parameter order (challenge first) differs from
     * the URL order (owner first) without effect.
     */
    @GET("/v3/programs/detail/{ownerId}/{challengeId}")
    override suspend fun getChallengeDetail(
        @Path("challengeId") challengeId: String,
        @Path("ownerId") ownerId: String
    ): V3DetailResponse

    /**
     * Takes a list, so several join requests go out together in one request body.
     */
    @POST("v3/programs/join")
    override suspend fun joinProgram(@Body body: ArrayList<JoinProgramRequest>): JoinProgramResponse

    /**
     * Returns nothing; success is only the absence of an exception.
     */
    @POST("v3/programs/quit/{ownerId}/{programId}")
    override suspend fun quitProgram(@Path("ownerId") ownerId: String, @Path("programId") programId: String)

    /**
     * Current, completed and available programs share GetProgramsResponse, so one parser serves
     * all three lists.
     */
    @GET("v3/programs/current")
    override suspend fun getCurrentChallenges(): GetProgramsResponse

    @GET("v3/programs/completed")
    override suspend fun getCompletedChallenges(): GetProgramsResponse

    @GET("v3/programs/available")
    override suspend fun getAvailableChallenges(): GetProgramsResponse

    @GET("v2/challenges/{challengeId}/leaderboard")
    override suspend fun getIndividualLeaderBoard2(@Path("challengeId") challengeId: String): LeaderboardDetails

    /**
     * Unlike the individual leaderboard, this endpoint's body is a bare list of users rather than
     * a wrapper object.
     */
    @GET("v2/challenges/leaderboard/challenge/{challengeId}/group/{groupId}")
    override suspend fun getGroupLeaderBoard2(
        @Path("challengeId") challengeId: String,
        @Path("groupId") groupId: String
    ): ArrayList<GroupUser>

    @POST("v3/inlineprogress")
    override suspend fun updateProgress(@Body body: ProgressUpdateRequest): ProgressUpdateResponse

    @GET("v3/programs/tags")
    override suspend fun getChallengeTags(): GetTagsResponse

    @GET("v3/university/courses")
    override suspend fun getAllCoursesV3(): UniversityV3Response

    /**
     * Nothing is sent until the caller invokes execute(), which blocks the calling thread, or
     * enqueue(). A non-2xx status does not throw here; it comes back in the Response.
     */
    @POST("v3/auth")
    override fun authenticateV3Synchronous(
        @Header("a-source") asource: String,
        @Header("server-routing") seRo: String,
        @Body body: AuthenticateV3Body
    ): Call<AuthenticateV3Result>

    @GET("courses")
    override suspend fun getAllCourses(): UniversityResponse

    @GET("rewards/points")
    override suspend fun getAvailablePoints(): Points

    /**
     * The whole body is parsed directly as a single Float.
     */
    @GET("rewards/usercurrentspent")
    override suspend fun getCurrentSpentDollars(): Float

    /**
     * Sends the same request as getRewardsSystem2 and parses it into the same type.
     */
    @GET("rewards")
    override suspend fun getRewardsSystem(): RewardSystem2

    @GET("missionstatement")
    override suspend fun getMissionStatement(): MissionStatementBody

    /**
     * The PUT returns a MissionStatement model, not the MissionStatementBody that the GET on the
     * same path returns.
     */
    @PUT("missionstatement")
    override suspend fun updateMissionStatement(
        @Body body: MissionStatementPutBody
    ): com.cylarix.cylarix.network1.missionStatement.MissionStatement

    @GET("rewards")
    override suspend fun getRewardsSystem2(): RewardSystem2

    @GET("v3/sections")
    override suspend fun getSections(): SectionsResponse

    @GET("v3/rewards/personalrewardstotals")
    override suspend fun getPersonalRewardsSystem(): PersonalRewardTotalResponse

    @POST("v3/RevokeToken")
    override suspend fun revokeToken(): Any

    /**
     * The server-routing header is supplied per call here, as it is for authentication.
     */
    @POST("rewards/placeorder")
    override suspend fun placeRewardOrder(@Header("server-routing") seRo: String, @Body body: RewardOrder): Any

    /**
     * The response body is converted to a String rather than to a model.
     */
    @GET("v2/maintenance")
    override suspend fun getMaintenanceMessage(): String

    @GET("rewards/verifyuserwithachievers")
    override suspend fun isAchiever(): AchieversCheck

    @GET("v2/bank/getbank")
    override suspend fun getBank(): BankResponse

    @POST("v2/bank/resendrewardemail")
    override suspend fun resendRewardEmail(@Body body: ResendEmailBody): String

    /**
     * The URL is returned as the plain body string.
     */
    @GET("v2/users/getprofileimageurl")
    override suspend fun getProfileImageUrl(): String


    //region Upcoming Activities

    @GET("v3/quicklinks")
    override suspend fun getQuicklinks(): QuickLinkV3Response

    //endregion

    //region Announcements

    @GET("UserAnnouncements")
    override suspend fun getAnnouncements(): AnnouncementResponse

    //endregion

    //region Calendar

    @GET("v3/userevents/calendarevents/{requestDate}/Android")
    override suspend fun getCalendarEventsAndCoachingSessions(@Path("requestDate") requestDate: String): GetCalendarEventsAndCoachingSessionsResponse

    //endregion

    //region Belnovel

    @POST("validicpermissions")
    override suspend fun registerGoogleFit(@Body body: RegisterBelnovelDevice): Any

    @POST("BelnovelRegistration/Post")
    override suspend fun registerBelnovelUser(@Body body: BelnovelRegistrationRequest): RegisterBelnovelDeviceResponse

    @GET("BelnovelDevices/Get")
    override suspend fun getDevices(): List<BelnovelDevice>

    @POST("BelnovelDevices/Post")
    override suspend fun unregisterDevice(@Body body: BelnovelDevice): Any

    @Multipart
    @POST("/ProfilePicture/Post")
    override suspend fun updateUserImage(
        @Part() file: MultipartBody.Part
    ): Any

    //endregion

    @GET("rewards/catalog")
    override suspend fun getRewardsCatalog(): ArrayList<CatalogEntry>

    // region Bookings

    @POST("participant-scheduling/book-session")
    override suspend fun bookCoachingSession(@Body body: BookSessionBody): BookSessionResponse

    @GET("participant-scheduling/session-types")
    override suspend fun getCoachingSessionTypes(): CoachingSessionsTypesResponse

    @GET("participant-scheduling/coaching-sessions")
    override suspend fun getUpcomingCoachingSessions(): UpcomingCoachingSessionsResponse

    @GET("participant-scheduling/business-hours")
    override suspend fun getBusinessHours(): CoachingBusinessHoursResponse

    /**
     * The session id is the only path segment after the prefix, so the HTTP method alone separates
     * this from the other participant-scheduling routes.
     */
    @DELETE("participant-scheduling/{sessionId}")
    override suspend fun deleteCoachingSession(@Path("sessionId") sessionId: String): BookingDeleteSession

    /**
     * A POST is used for a lookup here, with the date range sent in the body instead of in the
     * URL.
     */
    @POST("participant-scheduling/range/available-times")
    override suspend fun getAvailableCoachingTimesForDateRange(@Body body: CoachingAvailableTimesBody): CoachingAvailableTimesResponse

    @GET("participant-scheduling/assigned-coaches/{sessionTypeId}")
    override suspend fun getAssignedCoachesForSessionType(@Path("sessionTypeId") sessionTypeId: String): AssignedCoachesResponse

    /**
     * Path and body arguments are matched by annotation, so the body coming first does not change
     * the URL.
     */
    @POST("users/{userId}/changepassword")
    override suspend fun changePassword(@Body body: ChangePasswordRequest, @Path("userId") userId: String): ChangePasswordResult

    /**
     * Parses the body into the v3 HRA model imported from network1.
     */
    @GET("v3/health/submissions")
    override suspend fun getHraSubmissionsV3(): HealthSubmissionsResponse


    /**
     * The leading "/" resolves the path from the host root, as it does for the matching POST
     * below.
     */
    @GET("/v3/programs/outcome-alt/self-report/{programId}")
    override suspend fun getOutcomeAlternative(@Path("programId") programId: String): OutcomeAlternativeResult

    @POST("/v3/programs/outcome-alt/self-report")
    override suspend fun postOutcomeAlternative(@Body body: OutcomeAlternativeRequest): OutcomeAlternativePostResult


    @GET("v3/entity/enrollment/planyears")
    override suspend fun getPlanYears(): PlanYearsResponse

    /**
     * The planYearKeyId is placed into the path; it is presumably taken from a getPlanYears
     * result.
     */
    @GET("user/v1/userprogramcompletion/{planYearKeyId}")
    override suspend fun getUserProgramCompletion(@Path("planYearKeyId") planYearKeyId: String): UserProgramCompletionResponse

    // region Group challenges

    @POST("v3/programs/groups/create")
    override suspend fun createGroup(@Body body: SelfSelectCreateGroupRequest): Any

    /**
     * Posts to a v2 challenges route, even though group creation uses the v3 programs route.
     */
    @POST("v2/challenges/switchgroup")
    override suspend fun joinSwitchGroup(@Body body: JoinSwitchGroupRequest): Any

    /**
     * The search term is appended as ?search=… and URL-encoded by Retrofit.
     */
    @GET("v3/programs/{programId}/usersearch")
    override suspend fun getInvitableUsers(
        @Path("programId") programId: String,
        @Query("search") searchTerm: String
    ): PeerToPeerUserSearchResults

    @GET("v3/programs/groups/detail/{ownerId}/{challengeId}/{groupId}")
    override suspend fun getGroupMembers(
        @Path("ownerId") ownerId: String,
        @Path("challengeId") challengeId: String,
        @Path("groupId") groupId: String
    ): GetGroupUsersResponse

    /**
     * Recipients go out as a list body. Invite and remove share this path shape and differ only in
     * the last segment.
     */
    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/invite")
    override suspend fun peerToPeerInvite(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
        @Body recipients: ArrayList<String>
    ): EditPeerToPeerUserResponse

    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/remove")
    override suspend fun peerToPeerRemove(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
        @Body recipients: ArrayList<String>
    ): EditPeerToPeerUserResponse

    /**
     * Accept and decline carry no body; only the owner and program in the path identify the
     * invite.
     */
    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/accept")
    override suspend fun peerToPeerAccept(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
    ): Any

    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/decline")
    override suspend fun peerToPeerDecline(
        @Path("ownerId") ownerId: String,
        @Path("programId") programId: String,
    ): Any

    //endregion

    @POST("v3/users/languages")
    override suspend fun setLanguage(@Body language: String)

    // region Self-Reported challenge progress updates

    /** Endpoint to retrieve a self-reported challenge action's details
     * */
    @GET("v3/programs/selfreport/{programId}")
    override suspend fun getSelfReportDetails(@Path("programId") programId: String): SelfReportDetailsResponseKotlin

    /** Endpoint to submit progress for a self-reported challenge action
     * */
    @POST("v3/programs/selfreport")
    override suspend fun submitSelfReportV3(@Body body: SelfReportBody): Any

    // endregion

    // region Trackers v3

    @GET("v3/calendar/trackerentries/{startDate}/{endDate}")
    override suspend fun getTrackerEntries(
        @Path("startDate") startDate: String,
        @Path("endDate") endDate: String
    ): CalendarTrackerResponse2

    /**
     * Returns the same Tracker model as getTrackerDefinition, but from an older route.
     */
    @GET("v3/trackers/{trackerID}")
    override suspend fun getTrackerOld(@Path("trackerID") trackerID: String): Tracker

    /**
     * Overloads the v3 updateTrackerEntry below. Kotlin picks between them by the body type
     * (TrackerSubmission versus UpdateTrackerEntryRequest), which also selects the v2 or v3 route.
     */
    @PUT("v2/usertrackers/{trackerID}")
    override suspend fun updateTrackerEntry(
        @Path("trackerID") trackerID: String, @Body body: TrackerSubmission
    ): TrackerSubmission

    /**
     * Overloads the v3 createTrackerEntry, separated only by the body type; this one targets v2
     * and echoes back a TrackerSubmission.
     */
    @POST("v2/usertrackers")
    override suspend fun createTrackerEntry(@Body body: TrackerSubmission): TrackerSubmission

    @GET("v3/trackers")
    override suspend fun getTrackerStubs(): TrackerStubResponse

    /**
     * The annotation name "trackerId" is what binds the URL placeholder; the Kotlin parameter name
     * trackerID plays no part.
     */
    @DELETE("v3/trackers/{trackerId}/entries/{entryDateKey}")
    override suspend fun deleteTracker(
        @Path("trackerId") trackerID: String,
        @Path("entryDateKey") entryDateKey: String
    ): DeleteTrackerResponse

    /**
     * The query keys are sent capitalized, as StartDate and EndDate. The date strings are passed
     * through unchanged, so the caller sets their format.
     */
    @GET("v3/tracker-entries/trackerId/{trackerId}")
    override suspend fun getTrackerEntriesNew(
        @Path("trackerId") trackerId: String,
        @Query("StartDate") startDate: String,
        @Query("EndDate") endDate: String
    ): GetTrackerEntriesResponse

    @GET("v3/tracker-entries/trackerId/{trackerId}/setup")
    override suspend fun getTrackerDefinition(
        @Path("trackerId") trackerId: String
    ): Tracker

    @POST("v3/tracker-entries/{id}/delete")
    override suspend fun deleteTrackerEntry(
        @Path("id") id: String,
        @Body body: DeleteTrackerEntryRequest
    )

    /**
     * The v3 update takes the entry id in the path and returns a NewTrackerEntriesResponse, the
     * same type createTrackerEntry returns.
     */
    @PUT("v3/tracker-entries/{id}")
    override suspend fun updateTrackerEntry(
        @Path("id") id: String, @Body body: UpdateTrackerEntryRequest
    ) : NewTrackerEntriesResponse

    @POST("v3/tracker-entries")
    override suspend fun createTrackerEntry(@Body body: CreateTrackerEntryRequest): NewTrackerEntriesResponse

    // endregion

    // Verification codes
    @POST("v3/verifications/codes/generate")
    override suspend fun generatePasswordCode(@Body body: GeneratePasswordCodeRequest): GeneratePasswordCodeResponse

    /**
     * Checks a code produced by generatePasswordCode.
     */
    @POST("v3/verifications/codes/verify")
    override suspend fun verifyCode(@Body body: VerifyCodeRequest): VerifyCodeResponse

    /**
     * A POST with no body whose response is parsed as a full UserProfile, the same as
     * verifyTextTool.
     */
    @POST("messaging/v2/verify")
    override suspend fun verifyMessaging(): UserProfile

    @POST("messaging/v2/verifytexttool")
    override suspend fun verifyTextTool(): UserProfile

}
