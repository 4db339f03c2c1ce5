/*
 * Declares the app's HTTP API as suspending Retrofit calls. Each method names one path, relative
 * to the base URL set on the Retrofit builder, and the coroutine suspends until the response body
 * has been converted into the declared return type. Arguments reach the request through
 * annotations: @Path fills a placeholder in the URL, @Query appends a parameter, and @Body is
 * serialized by the configured converter. The methods cover points, tracker entries, activities
 * and peer-to-peer challenges, message boards, announcements, resources, device registration and
 * reminders. A non-2xx response makes a call throw an HttpException instead of returning.
 */
package com.cylarix.cylarix.network3

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CylaRixNetwork3Service {

    @GET("programs/points")
    suspend fun getPoints(): Points

    @POST("devices/user-tracker-entries")
    suspend fun createTrackerEntry(
        @Body options: CreateTrackerEntryBody
    ): TrackerEntry

    /**
     * eventId is URL-encoded before it replaces {eventId}, so a slash inside it becomes part of
     * the value rather than a new path segment.
     */
    @POST("events/event/{eventId}/join")
    suspend fun joinEvent(
        @Path("eventId") eventId: String
    ): ActivityDetailResponse

    @POST("programs/activities/join")
    suspend fun joinActivity(
        @Body options: JoinActivityBody
    ): ActivityDetailResponse

    @POST("programs/activities/join-personal")
    suspend fun joinPersonalActivity(
        @Body options: JoinPersonalActivityBody
    ): JoinPersonalActivityResponse

    @GET("entities/program-notifications/user")
    suspend fun getProgramNotification(): ProgramNotificationResult

    @GET("programs/settings")
    suspend fun getProgramSettings(): ProgramSettingsResult

    @GET("users/user-information")
    suspend fun getUser(): UserInfo

    // response je HealthAssessment
    @GET("healthassessment/assessment")
    suspend fun getHealthAssessment(): HealthAssessment

    @GET("entities/entities/current")
    suspend fun getEntity ():Entity

    /**
     * With Any as the return type the body stays untyped: the converter turns it into generic maps
     * or lists, so in practice callers only learn that the request succeeded.
     */
    @POST("devices/belnovel/user/devices/mobile-permissions")
    suspend fun registerBelnovelDevice (
        @Body options: RegisterBelnovelDevice2
    ):Any

    @POST("devices/belnovel/user")
    suspend fun registerBelnovelUser():Any

    @GET("devices/belnovel/user")
    suspend fun getBelnovelUser():BelnovelUser

    @GET("devices/belnovel/user/devices")
    suspend fun getBelnovelDevices(): GetDevicesResponse

    @GET("biometrics/external-schedule")
    suspend fun getBiometricsSchedule(): BiometricsSchedule

    @GET("entities/program/info")
    suspend fun getProgramInfo():ProgramInfoResult

    @GET("entities/resources/user")
    suspend fun getResources(): ResourcesResponse

    @POST("entities/resources/download")
    suspend fun downloadResourceDocument(
        @Body options: ResourceDownloadRequestBody
    ): ResourceDownloadResponse

    @POST("devices/belnovel/user/devices/connections")
    suspend fun deviceActionAudit (
        @Body options: DeviceAuditBody
    ):Any


    @GET("entities/announcements/user/mobile")
    suspend fun getAnnouncements(): AnnouncementResponse


    @GET("programs/activities/current")
    suspend fun getCurrentActivities():GetCurrentActivitiesResult

     @GET("programs/activities")
     suspend fun getActivities ():GetActivitiesResponse

    @GET("programs/activities/personal")
    suspend fun getPersonal (): GetPersonalActivitiesResponse

    @POST("programs/activities/{activityId}/quit")
    suspend fun quitActivity(
        @Path("activityId") activityId:String
    ):Any

    @GET("programs/activities/{activityId}/p2p-participants")
    suspend fun getPeerToPeerParticipants(
        @Path("activityId") activityId:String
    ):GetPeerToPeerResponse

    @GET("devices/tracker-definition/activity/{activityId}")
    suspend fun getTrackerDefinition(
        @Path("activityId") activityId:String
    ): TrackerDefinitionResult

    /**
     * For example, trackerId t1 requests devices/user-tracker-entries/t1?startDate=…&endDate=…,
     * with both strings sent as given apart from URL encoding. No date format is checked here.
     */
    @GET("devices/user-tracker-entries/{trackerId}")
    suspend fun getTrackerEntries(
        @Path("trackerId") trackerId:String,
        @Query("startDate") startDate:String,
        @Query("endDate") endDate:String): ArrayList<TrackerEntry>

    /**
     * With no declared return type the result is Unit, so Retrofit discards the response body. The
     * deletion goes out as a POST to a delete path carrying a DeleteTrackerBody.
     */
    @POST("devices/user-tracker-entries/{id}/delete")
    suspend fun deleteTrackerEntry(
        @Path("id") id:String,
        @Body options: DeleteTrackerBody
    )

    /**
     * Sends the whole UpdateTrackerBody to the entry's id path and converts the reply into a
     * TrackerEntry.
     */
    @PUT("devices/user-tracker-entries/{id}")
    suspend fun updateTrackerEntry(
        @Path("id") id:String, @Body options: UpdateTrackerBody
    ):TrackerEntry

    /**
     * This range query has no path placeholder, so only the two dates shape the request.
     */
    @GET("devices/user-tracker-entries/device-data")
    suspend fun getDeviceCalendarEntries( @Query("startDate") startDate:String,
                                          @Query("endDate") endDate:String):GetDeviceCalendarEntriesResult

    @GET("programs/leaderboard/{activityId}")
    suspend fun getLeaderBoard(
        @Path("activityId") activityId:String
    ):LeaderBoardResponse

    @GET("programs/messageboard/getmessages/{messageSourceId}")
    suspend fun getMessageBoard(
        @Path("messageSourceId") messageSourceId:String
    ):MessageBoardResponse

    @GET("devices/user-tracker-entries/activity/{activityId}")
    suspend fun getActivityTrackerEntries(
        @Path("activityId") activityId:String,
        @Query("startDate") startDate:String,
        @Query("endDate") endDate:String

    ):GetActivityTrackerEntriesResult


    @POST("programs/messageboard/sendmessage")
    suspend fun createMessageBoardMessage (
        @Body options: CreateMessageRequestBody
    ):PostedMessageResponse

    /**
     * messageSourceId fills the first segment and messageId the second. Both are plain strings, so
     * swapping the arguments builds a different URL without any error here.
     */
    @DELETE("programs/messageboard/deletemessage/{messageSourceId}/{messageId}")
    suspend fun deleteMessageBoardMessage (
        @Path("messageSourceId") messageSourceId:String,
        @Path("messageId") messageId:String

    ):Any

    @POST("programs/progress/inline")
    suspend fun updateActivityProgress (
        @Body options: UpdateProgressBody
    ):UpdateProgressResponse

    /**
     * The list is serialized as a JSON array of strings. An empty list still sends a request, with
     * [] as its body.
     */
    @POST("entities/announcements/user/mark-as-viewed")
    suspend fun markAnnouncementsAsViewed(
        @Body options: ArrayList<String>
    ):Any

    @PUT("users/program-notifications/{notificationID}/accept")
    suspend fun acceptProgramNotification(
        @Path("notificationID") notificationID:String
    ):Any

    @GET("programs/activities/{activityId}")
    suspend fun getActivityDetail(
        @Path("activityId") activityId:String

    ):ActivityDetailResponse

    @POST("programs/activities/{activityId}/p2p-accept")
    suspend fun acceptP2P (
        @Path("activityId") activityId:String
    ):Any

    @POST("programs/activities/{activityId}/p2p-decline")
    suspend fun declineP2P (
        @Path("activityId") activityId:String

    ):Any

    /**
     * Retrofit matches parameters by annotation, not by position, so putting the body before the
     * path value does not change the request.
     */
    @POST("programs/activities/{activityId}/p2p-invite")
    suspend fun addP2PUsers(
        @Body options: InviteUsersBody,
        @Path("activityId") activityId:String

    ):Any

    /**
     * Both values are URL-encoded into the query string, so spaces or symbols in term stay inside
     * that parameter.
     */
    @GET("programs/user-search/peer")
    suspend fun peerToPeerSearch(
        @Query("activityId") activityId:String,
        @Query("term") term:String

    ):UserSearchResult

    @POST("programs/activities/{activityId}/p2p-remove/{userId}")
    suspend fun removeP2PUser (
        @Path("activityId") activityId:String,
        @Path("userId") userId:String

    ):Any

    @GET("programs/activities/{activityId}/alternative")

    suspend fun getActivityAlternative(
        @Path("activityId") activityId:String

    ):ChallengeAlternativeResponse

    @POST("programs/activities/{activityId}/alternative/{answerId}")
    suspend fun submitAlternativeAnswer(
        @Path("activityId") activityId:String,
        @Path("answerId") answerId:String
    ):SubmitAlternativeAnswerResponse


    /**
     * The request body and the converted response share the RemindersUpdateBody type.
     */
    @POST("sms/reminders")
    suspend fun updateReminders(@Body body:RemindersUpdateBody):RemindersUpdateBody

    @POST("users/account-settings/mobile-number/verify-program-updates")
    suspend fun verifyProgramUpdatesMobileNumber():Any

    @POST("users/account-settings/mobile-number/verify-tracking-reminders")
    suspend fun verifyTrackingRemindersNumber():Any

    @GET("sms/reminders/{trackerId}")
    suspend fun getReminders (@Path("trackerId") trackerId: String):RemindersResponse

    @GET("programs/success-plan/current")
    suspend fun getSuccessPlan():SuccessPlan

    @POST("programs/presigned-url")
    suspend fun getPreSignedUrl(@Body body: PreSignedUrlBody): PreSignedUrlResponse

    @GET("programs/sections/featured")
    suspend fun getFeaturedSection() : FeaturedSectionResponse

    @GET("programs/tags ")
    suspend fun getPersonalTags():GetPersonalChallengeTagsResponse

    /**
     * This GET shares its path with postSelfReportSubmissions, so the HTTP method alone separates
     * reading from adding.
     */
    @GET("programs/activities/{activityId}/submissions")
    suspend fun getSelfReportSubmissions(
        @Path("activityId") activityId: String
    ): SelfReportSubmission


    /**
     * Kotlin allows the trailing comma after the body parameter, and it has no effect on the
     * request.
     */
    @POST("programs/activities/{activityId}/submissions")
    suspend fun postSelfReportSubmissions(
        @Path("activityId") activityId: String,
        @Body options: SelfReportPostSubmissionBody,
    ):Any

}
