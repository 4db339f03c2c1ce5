/*
 * Declares one interface of backend calls, almost all suspend functions, so each request runs
 * inside a coroutine and hands back the decoded reply. Retrofit annotations on the parameters name
 * the header, path segment, query key, multipart part or request body that each value fills.
 * Results fall into three kinds: nullable ones the caller must null-check, non-null ones, and Unit
 * for calls whose reply is not read. authenticateV3Synchronous alone returns a Retrofit Call
 * instead of suspending, so the caller must execute or enqueue it, and execute blocks the calling
 * thread.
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
import com.cylarix.cylarix.network2.BookingDeleteSession
import com.cylarix.cylarix.network2.CalendarTrackerResponse2
import com.cylarix.cylarix.network2.CatalogEntry
import com.cylarix.cylarix.network2.ChangePasswordRequest
import com.cylarix.cylarix.network2.ChangePasswordResult
import com.cylarix.cylarix.network2.CoachingAvailableTimesBody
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
import com.cylarix.cylarix.network2.firebase.FireBaseTokenBody
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every member is abstract, so an implementation must supply all of them, including both overloads
 * of updateTrackerEntry and of createTrackerEntry.
 */
interface CylaRixServiceKotlinHelper
{

    // Callers must handle a null UserProfile. getUserProfile2 and getUserProfileClean fetch the
    // profile in the UserProfile2 and UserProfileClean shapes.
    suspend fun getUserProfile ( ) : UserProfile?

    suspend fun getAllCourses ( ) : UniversityResponse?

    suspend fun getSections():SectionsResponse?

    suspend fun getAllCoursesV3():UniversityV3Response?

    suspend fun placeRewardOrder(@Header("server-routing") seRo: String,@Body body: RewardOrder):Any?

    suspend fun getAvailablePoints():Points?

    suspend fun getCurrentSpentDollars():Float?

    suspend fun isAchiever ( ) : AchieversCheck?

    suspend fun getMaintenanceMessage ( ) : String?

    suspend fun getQuicklinks ( ) : QuickLinkV3Response?

    suspend fun getAnnouncements():AnnouncementResponse?

    suspend fun getHraSubmissionsV3 ( ) : HealthSubmissionsResponse?

    suspend fun submitSelfReportV3(@Body body: SelfReportBody):Any?

    suspend fun setBookmark(@Body body: BookmarkBody):Any?

    suspend fun getSelfReportDetails(@Path("programId")programId:String): SelfReportDetailsResponseKotlin?

    suspend fun getAvailableChallenges ( ) : GetProgramsResponse?

    suspend fun getCompletedChallenges ( ) : GetProgramsResponse?

    suspend fun getCurrentChallenges ( ) : GetProgramsResponse?

    suspend fun joinProgram(@Body body: ArrayList<JoinProgramRequest>) : JoinProgramResponse?

    suspend fun verifyCode ( @Body body: VerifyCodeRequest ) : VerifyCodeResponse?

    suspend fun generatePasswordCode ( @Body body: GeneratePasswordCodeRequest ) : GeneratePasswordCodeResponse?

    suspend fun changePassword ( @Body body: ChangePasswordRequest ,
                                        @Path("userId") userId: String ) : ChangePasswordResult

    // Both ids fill path segments. The result is non-null, so an implementation must produce a
    // V3DetailResponse or throw rather than return null.
    suspend fun getChallengeDetail(@Path("challengeId")challengeId:String, @Path("ownerId")ownerId: String):V3DetailResponse

    suspend fun updateProgress(@Body body: ProgressUpdateRequest):ProgressUpdateResponse?

    suspend fun quitProgram(@Path("ownerId")ownerId:String,@Path("programId")programId: String)

    // Returns Unit: the caller learns only whether the call completed or threw, never a server
    // reply.
    suspend fun setFirebaseToken(@Body body: FireBaseTokenBody)

    // unregisterDevice takes a BelnovelDevice body, so a device read from this list can be sent
    // straight back to unregister it.
    suspend fun getDevices():List<BelnovelDevice>?

    suspend fun unregisterDevice(@Body body: BelnovelDevice):Any?

    suspend fun updateUserImage(@Part file: MultipartBody.Part):Any?

    suspend fun getRewardsSystem ( ) : RewardSystem2?

    suspend fun setLanguage(@Body language: String)

    // updateUser and getUserProfile2 share UserProfile2, so a profile read with getUserProfile2
    // can be edited and posted back here.
    suspend fun updateUser(@Body body: UserProfile2): UpdateUserResponse?

    suspend fun getUserProfile2():UserProfile2?

    suspend fun getUserProfileClean():UserProfileClean?

    suspend fun getPlanYears():PlanYearsResponse?

    suspend fun getRewardsCatalog():ArrayList<CatalogEntry>?

    suspend fun getProfileImageUrl():String?

    suspend fun getRewardsSystem2 ( ) : RewardSystem2?

    suspend fun resendRewardEmail(@Body body: ResendEmailBody):String?

    suspend fun getMissionStatement():MissionStatementBody?

    suspend fun updateMissionStatement(@Body body: MissionStatementPutBody):MissionStatement?

    suspend fun getCalendarEventsAndCoachingSessions(requestDate:String):GetCalendarEventsAndCoachingSessionsResponse?

    suspend fun authenticateV3(@Header("a-source") asource:String, @Header("server-routing") seRo:String, @Body body: AuthenticateV3Body):AuthenticateV3Result?

    fun authenticateV3Synchronous(@Header("a-source") asource:String, @Header("server-routing") seRo:String, @Body body: AuthenticateV3Body):Call<AuthenticateV3Result>

    // Needs none of authenticateV3's headers, yet yields the same AuthenticateV3Result type.
    // Unlike authenticateV3, the result is non-null.
    suspend fun resetPassword (@Body body: ResetPasswordRequest ) : AuthenticateV3Result

    // This overload takes a TrackerSubmission body under a trackerID path and returns
    // TrackerSubmission?. The later overload takes an UpdateTrackerEntryRequest under an id path
    // and returns NewTrackerEntriesResponse?, and Kotlin picks between them by the body's type.
    // createTrackerEntry is split the same way, TrackerSubmission versus
    // CreateTrackerEntryRequest.
    suspend fun updateTrackerEntry(@Path("trackerID")trackerID:String, @Body body: TrackerSubmission):TrackerSubmission?

    suspend fun getTrackerStubs():TrackerStubResponse?

    suspend fun getTrackerOld(@Path("trackerID")trackerID: String):Tracker?

    suspend fun getTrackerEntries(@Path("startDate")startDate:String,@Path("endDate")endDate: String): CalendarTrackerResponse2?

    suspend fun createTrackerEntry(@Body body:TrackerSubmission):TrackerSubmission?

    suspend fun getTrackerDefinition(@Path("trackerId")trackerId: String):Tracker?

    suspend fun updateTrackerEntry(@Path("id")id:String,@Body body:UpdateTrackerEntryRequest):NewTrackerEntriesResponse?

    suspend fun deleteTracker(@Path("trackerId")trackerID: String,@Path("entryDateKey")entryDateKey:String):DeleteTrackerResponse?

    suspend fun createTrackerEntry(@Body body: CreateTrackerEntryRequest):NewTrackerEntriesResponse?

    suspend fun deleteTrackerEntry(@Path("id")id:String,@Body body:DeleteTrackerEntryRequest)

    // getTrackerEntries puts the dates in path segments, but this call sends them as query keys
    // StartDate and EndDate, capitalised as written. It also scopes the request to one trackerId
    // path segment.
    suspend fun getTrackerEntriesNew(@Path("trackerId")trackerId:String,
                                                @Query("StartDate")startDate:String,
                                                @Query("EndDate")endDate:String):GetTrackerEntriesResponse?
    suspend fun revokeToken():Any?

    suspend fun getUpcomingCoachingSessions():UpcomingCoachingSessionsResponse?

    suspend fun bookCoachingSession(@Body body: BookSessionBody):Any?

    suspend fun getAssignedCoachesForSessionType(@Path("sessionTypeId")sessionTypeId: String):AssignedCoachesResponse?

    suspend fun deleteCoachingSession(@Path("sessionId")sessionId:String):BookingDeleteSession?

    suspend fun getAvailableCoachingTimesForDateRange(@Body body: CoachingAvailableTimesBody):Any?

    suspend fun getCoachingSessionTypes ( ) : CoachingSessionsTypesResponse?

    suspend fun getIndividualLeaderBoard2(@Path("challengeId")challengeId: String):LeaderboardDetails

    // Returns a nullable ArrayList<GroupUser>, while getIndividualLeaderBoard2 returns a non-null
    // LeaderboardDetails, so only the group board can come back null.
    suspend fun getGroupLeaderBoard2(@Path("challengeId")challengeId: String,@Path("groupId")groupId:String ): ArrayList<GroupUser>?

    suspend fun getBusinessHours ( ) : CoachingBusinessHoursResponse?

    suspend fun getOutcomeAlternative(@Path("programId")programId:String):OutcomeAlternativeResult?

    suspend fun postOutcomeAlternative(@Body body: OutcomeAlternativeRequest):OutcomeAlternativePostResult?

    suspend fun registerBelnovelUser(@Body body: BelnovelRegistrationRequest): RegisterBelnovelDeviceResponse?

    suspend fun joinSwitchGroup(@Body body: JoinSwitchGroupRequest):Any?

    suspend fun getGroupMembers(@Path("ownerId") ownerId: String, @Path("challengeId") challengeId:String, @Path("groupId")groupId:String): GetGroupUsersResponse?

    suspend fun getMessages(@Path("challengeId")challengeId: String):GetMessageResponse?

    suspend fun verifyTextTool(): UserProfile?

    suspend fun verifyMessaging(): UserProfile?

    suspend fun deleteMessage(@Path("sourceId")sourceId: String, @Path("messageId")messageId: String)

    // Non-null result, unlike getRewardsSystem and getRewardsSystem2, which both return a nullable
    // RewardSystem2.
    suspend fun getPersonalRewardsSystem():PersonalRewardTotalResponse

    // ownerId and programId fill path segments, and the body is a list of strings.
    // peerToPeerInvite takes the same shape and return type.
    suspend fun peerToPeerRemove(@Path("ownerId") ownerId: String, @Path("programId") programId: String,@Body body:ArrayList<String>):EditPeerToPeerUserResponse

    // Returns a non-null Any, so the reply is untyped and callers cannot read fields from it
    // without a cast. peerToPeerDecline has the same signature.
    suspend fun peerToPeerAccept(@Path("ownerId") ownerId: String, @Path("programId") programId: String):Any

    // programId fills a path segment and searchTerm the query key "search". Because the result is
    // non-null, no matches cannot be signalled by null.
    suspend fun getInvitableUsers(@Path("programId")programId: String,@Query("search")searchTerm:String):PeerToPeerUserSearchResults

    // The reply is a non-null Any, so the group-creation response is untyped.
    suspend fun createGroup(@Body body:SelfSelectCreateGroupRequest):Any

    suspend fun peerToPeerInvite(@Path("ownerId") ownerId: String, @Path("programId") programId: String,@Body body:ArrayList<String>):EditPeerToPeerUserResponse

    suspend fun getUserProgramCompletion(@Path("planYearKeyId")planYearKeyId:String):UserProgramCompletionResponse?

    suspend fun peerToPeerDecline(@Path("ownerId") ownerId: String, @Path("programId") programId: String):Any

    // The body is a RegisterBelnovelDevice, while registerBelnovelUser takes a
    // BelnovelRegistrationRequest and returns RegisterBelnovelDeviceResponse?.
    suspend fun registerGoogleFit(@Body body:RegisterBelnovelDevice):Any?

    suspend fun sendAccountDeletionRequest(@Body body: DeleteAccountRequest):DeleteAccountResponse?

    suspend fun getChallengeTags():GetTagsResponse

    // sendMessage posts a Message body and pairs with getMessages, which reads messages for one
    // challengeId.
    suspend fun getBank():BankResponse?

    suspend fun sendMessage(@Body body: Message):SendMessageResponse?


}
