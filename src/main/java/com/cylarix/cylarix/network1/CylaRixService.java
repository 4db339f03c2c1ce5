/*
 * Declares a Retrofit description of the backend's HTTP API. Each abstract method maps one
 * endpoint to a Java call: the verb and relative URL sit in its annotation, @Path and @Query
 * arguments fill the URL, and an @Body argument is serialized by whatever converter the Retrofit
 * instance was built with. Nothing here runs a request. Retrofit.create turns the interface into
 * an implementation whose methods return unsent Calls, and the caller must execute or enqueue
 * them. The endpoints span unversioned, v2 and v3 routes for programs, trackers, health
 * assessments, courses, messages, events, rewards and account setup, and most paths resolve under
 * the base URL's path.
 */
package com.cylarix.cylarix.network1;

import com.cylarix.cylarix.network1.announcements.AnnouncementUpdate;
import com.cylarix.cylarix.network1.bank.Bank;
import com.cylarix.cylarix.network1.bookmark.BookmarkBody;
import com.cylarix.cylarix.network1.changePassword.ChangePasswordBody;
import com.cylarix.cylarix.network1.changePassword.ChangePasswordResult;
import com.cylarix.cylarix.network1.checkEntity.Entity;
import com.cylarix.cylarix.network1.events.GetSessionExplodedBody;
import com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody;
import com.cylarix.cylarix.network1.firstLogin.FirstLoginRequest;
import com.cylarix.cylarix.network1.firstLogin.FirstLoginResponse;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3Response;
import com.cylarix.cylarix.network1.getUserProfile.UserProfile;
import com.cylarix.cylarix.network1.joinProgramV3.JoinProgramRequest;
import com.cylarix.cylarix.network1.leaderboard.GroupUserV2;
import com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails;
import com.cylarix.cylarix.network1.messageBoard.GetMessageResponse;
import com.cylarix.cylarix.network1.messageBoard.Message;
import com.cylarix.cylarix.network1.missionStatement.MissionStatement;
import com.cylarix.cylarix.network1.missionStatement.MissionStatementBody;
import com.cylarix.cylarix.network1.missionStatement.MissionStatementPutBody;
import com.cylarix.cylarix.network1.registerEvent.RegisterEventBody;
import com.cylarix.cylarix.network1.reminderTrackerEntry.ReminderTrackerEntry;
import com.cylarix.cylarix.network1.reminders.ReminderData;
import com.cylarix.cylarix.network1.resendEmail.ResendEmailBody;
import com.cylarix.cylarix.network1.resetPassword.ResetPasswordRequest;
import com.cylarix.cylarix.network1.rewards.RewardCashoutBody;
import com.cylarix.cylarix.network1.selfSelectGroups.SelfSelectAcceptRequest;
import com.cylarix.cylarix.network1.selfSelectGroups.SelfSelectDeclineRequest;
import com.cylarix.cylarix.network1.selfSelectGroups.SelfSelectInviteRequest;
import com.cylarix.cylarix.network1.selfSelectGroups.SelfSelectRemoveRequest;
import com.cylarix.cylarix.network1.supportedLanguages.SupportedLanguagesResponse;
import com.cylarix.cylarix.network1.switchGroup.SwitchGroupRequest;
import com.cylarix.cylarix.network1.university.CompleteCourseBody;
import com.cylarix.cylarix.network1.university.CompletePageBody;
import com.cylarix.cylarix.network1.university.GetCourseResult;
import com.cylarix.cylarix.network1.university.UniversityAll;
import com.cylarix.cylarix.network1.userSearch.GroupUserSearchResults;
import com.cylarix.cylarix.network1.userSearch.PeerToPeerUserSearchResults;
import com.cylarix.cylarix.network1.v3Challenges.SelfReportDetailsResponse;
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse;
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengesResponse;
import com.cylarix.cylarix.network1.v3Hra.HealthSubmissionsResponse;
import com.cylarix.cylarix.network1.v3Hra.hra.GetHraPageResponse;
import com.cylarix.cylarix.network1.v3Hra.hra.GetUserHraResponse;
import com.cylarix.cylarix.network1.v3Hra.hra.HraPageUpdateQuestion;
import com.cylarix.cylarix.network1.v3Hra.result.GetBiometricsResponse;
import com.cylarix.cylarix.network1.v3Hra.result.HealthResultsResponse;
import com.cylarix.cylarix.network1.wellnessNotification.AcceptWellnessNotificationRequest2;
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest;
import com.cylarix.cylarix.network2.DeleteTrackerEntryRequest;
import com.cylarix.cylarix.network2.DeleteTrackerResponse;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponse;
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse;
import com.cylarix.cylarix.network2.PlanYearsResponse;
import com.cylarix.cylarix.network2.ProgressUpdateRequest;
import com.cylarix.cylarix.network2.ProgressUpdateResponse;
import com.cylarix.cylarix.network2.RegistrationResult;
import com.cylarix.cylarix.network2.SelfReportDetailsResponseKotlin;
import com.cylarix.cylarix.network2.SelfSelectCreateGroupRequest;
import com.cylarix.cylarix.network2.SelfSelectCreateGroupResponse;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponse;
import com.cylarix.cylarix.network2.UpdateTrackerEntryRequest;
import com.cylarix.cylarix.network2.firebase.FBTestPost;
import com.cylarix.cylarix.network2.firebase.FBTestPostResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * A returned Call can be executed or enqueued only once, so a retry needs call.clone(), which
 * repeats the same arguments; the type argument of Call is the Java type the converter parses the
 * reply into.
 */
public interface CylaRixService {
    /**
     * Both ids are URL-encoded into their own segments by default, so an id containing a slash is
     * sent as %2F instead of adding an extra path segment.
     */
    @GET("v2/challenges/leaderboard/challenge/{challengeId}/group/{groupId}")
    Call<ArrayList<GroupUserV2>> getGroupLeaderBoard2(@Path("challengeId") String challengeId, @Path("groupId") String groupId);

    @GET("v2/challenges/{challengeId}/leaderboard")
    Call<LeaderboardDetails> getIndividualLeaderBoard2(@Path("challengeId") String challengeId);

    @GET("missionstatement")
    Call<MissionStatementBody> getMissionStatement();

    @PUT("missionstatement")
    Call<MissionStatement> updateMissionStatement(@Body MissionStatementPutBody newMissionStatement);

    @POST("registeruser/entries")
    Call<RegistrationResult> registerUser(@Body Entity entity, @Query("languageCode") String lang);

    @GET("Entities/{companyCode}")
    Call<Entity> checkEntity2(@Path("companyCode") String companyCode, @Query("languageCode") String lang);

    @POST("users/{userId}/changepassword")
    Call<ChangePasswordResult> changePassword(@Body  ChangePasswordBody changePasswordBody, @Path("userId") String userId);

    @GET("getsupportedlanguages/{companyCode}")
    Call<SupportedLanguagesResponse> getSupportedLanguages(@Path("companyCode") String companyCode);

    @POST("forgotpassword")
    Call<GenericServerResponse> resetPassword(@Body ResetPasswordRequest request);

    @GET("curriculum/{curriculumId}/course/{courseId}")
    Call<GetCourseResult> getCourse(@Path("curriculumId") String curriculumId, @Path("courseId") String courseId);

    /**
     * With Call<Object> the reply stays untyped, so callers can rely only on the status; what any
     * parsed body looks like depends on the configured converter.
     */
    @POST("courses/complete")
    Call<Object> completeCourse(@Body CompleteCourseBody completeCourseBody);

    @POST("courses")
    Call<Object> completePage(@Body CompletePageBody body);

    @GET("courses")
    Call<UniversityAll> getCoursesAll();

    @GET("messageboard/GetAllMessages/{challengeId}")
    Call<GetMessageResponse> getMessages(@Path("challengeId") String challengeId);

    @POST("messageboard/SendMessage")
    Call<Object> sendMessage(@Body Message message);

    @GET("userevents/DownloadFile")
    @Streaming
    Call<ResponseBody> getEventFile(@Query("s3FileName") String s3EventFileName, @Query("displayName") String displayName);

    /**
     * A leading slash resolves from the host root and drops any path the base URL carries: with a
     * base ending in api/, "v2/maintenance" lands under api/, but this one skips it.
     */
    @POST("/v2/users/acceptProgramNotification")
    Call<Object> acceptWellnesNotification2(@Body AcceptWellnessNotificationRequest2 body);

    @POST("v2/usertrackers")
    Call<TrackerUserTrackerEntryDto> createTrackerEntryV2(@Body TrackerUserTrackerEntryDto newEntry);

    /**
     * The v3 updateTrackerEntry further down has the same name and arity, so the static type of
     * the second argument alone decides whether the v2 usertrackers route or the v3
     * tracker-entries route is hit.
     */
    @PUT("v2/usertrackers/{trackerID}")
    Call<TrackerUserTrackerEntryDto> updateTrackerEntry(@Path("trackerID") String trackerID, @Body TrackerUserTrackerEntryDto updatedEntry);

    /**
     * Uses a leading slash, so it resolves from the host root, unlike the sibling v2/usertrackers
     * route above.
     */
    @POST("/v2/usertrackers/notificationentry")
    Call<Object> newReminderTrackerEntry(@Body ReminderTrackerEntry newReminderTrackerEntry);

    @GET("v2/users/getprofileimageurl")
    Call<String> getProfileImageUrl2();

    /**
     * Uses a leading slash and resolves from the host root, outside any base-URL path.
     */
    @GET("/participant-scheduling/coaching-sessions")
    Call<UpcomingCoachingSessionsResponse> getUpcomingCoachingSessions();

    /**
     * Takes a list, so several cash-out items go in one request body.
     */
    @POST("v2/bank/redeem")
    Call<Object> rewardCashout(@Body ArrayList<RewardCashoutBody> request);

    @POST("v2/bank/resendrewardemail")
    Call<String> resendRewardEmail(@Body ResendEmailBody body);

    /**
     * A Call<String> result works only if the configured converter can turn this reply into a
     * String.
     */
    @GET("v2/maintenance")
    Call<String> getMaintenanceMessage();

    @PUT("userannouncements")
    Call<Object> updateAnnouncements(@Body AnnouncementUpdate announcementUpdate);

    @POST("FirebaseMessage/Post")
    Call<FBTestPostResponse> testReminder(@Body FBTestPost fbMessage);

    /**
     * Unlike testReminder above, the leading slash sends this one to the host root.
     */
    @POST("/firebasemessage/reminder")
    Call<Object> testReminder2(@Body FBTestPost fbMessage);

    @POST("v2/challenges/switchgroup")
    Call<String> switchChallengeGroup(@Body SwitchGroupRequest request);

    @GET("challenges/{challengeId}/reminders")
    Call<ReminderData> getChallengeReminders(@Path("challengeId") String challengeId);

    @POST("challenges/{challengeId}/reminders")
    Call<Object> setChallengeReminders(@Path("challengeId") String challengeId, @Body ReminderData reminderData);

    /**
     * Takes a list, so several programs can be joined in one request.
     */
    @POST("v3/programs/join")
    Call<v3ChallengesResponse> joinChallengeV3(@Body ArrayList<JoinProgramRequest> request);

    @GET("v3/entity/enrollment/planyears")
    Call<PlanYearsResponse> getPlanYears();

    @POST("v3/programs/quit/{ownerId}/{programId}")
    Call<Object> quitProgram(@Path("ownerId") String ownerId, @Path("programId") String programId);

    /**
     * The third argument fills EndDate despite its name, and the dates go out exactly as the given
     * strings; a null date leaves that parameter out.
     */
    @GET("v3/tracker-entries/trackerId/{trackerId}")
    Call<GetTrackerEntriesResponse> getTrackerEntriesNew(@Path("trackerId") String trackerId, @Query("StartDate") String startDate, @Query("EndDate") String startEnd);

    @GET("v3/tracker-entries/trackerId/{trackerId}/setup")
    Call<Tracker> getTrackerDefinition(@Path("trackerId") String trackerId);

    /**
     * Overloaded with the DELETE further down. Passing a DeleteTrackerEntryRequest selects this
     * POST to v3/tracker-entries, while two strings select the v3/trackers DELETE.
     */
    @POST("v3/tracker-entries/{id}/delete")
    Call<Object> deleteTrackerEntry(@Path("id") String trackerId, @Body DeleteTrackerEntryRequest request);

    @POST("v3/tracker-entries")
    Call<NewTrackerEntriesResponse> createTrackerEntry(@Body CreateTrackerEntryRequest request);

    @PUT("v3/tracker-entries/{id}")
    Call<NewTrackerEntriesResponse> updateTrackerEntry(@Path("id") String trackId, @Body UpdateTrackerEntryRequest request);

    // Get details of a challenge via database service call (version 3)
    @GET("/v3/programs/detail/{ownerId}/{challengeId}")
    Call<V3DetailResponse> getChallengeDetail(@Path("challengeId") String challengeId, @Path("ownerId") String ownerId);

    /**
     * Hits the same URL as the next method; the two differ only in the Java type the reply is
     * parsed into.
     */
    @GET("v3/programs/selfreport/{programId}")
    Call<SelfReportDetailsResponseKotlin> getSelfReportDetailsV3Kotlin(@Path("programId") String programId);

    @GET("v3/programs/selfreport/{programId}")
    Call<SelfReportDetailsResponse> getSelfReportDetailsV3(@Path("programId") String programId);

    @POST("v3/programs/groups/invite")
    Call<Object> inviteSelfSelectGroupUser(@Body SelfSelectInviteRequest request);

    @POST("v3/programs/groups/remove")
    Call<Object> removeSelfSelectGroupUser(@Body SelfSelectRemoveRequest request);

    @POST("v3/programs/groups/accept")
    Call<Object> acceptInvitation(@Body SelfSelectAcceptRequest request);

    @POST("v3/programs/groups/decline")
    Call<Object> declineInvitation(@Body SelfSelectDeclineRequest request);

    @POST("v3/programs/groups/create")
    Call<SelfSelectCreateGroupResponse> createGroup(@Body SelfSelectCreateGroupRequest request);

    /**
     * A null searchTerm omits the search parameter, which sends the request with no filter value.
     */
    @GET("v3/programs/{programId}/groupusersearch")
    Call<GroupUserSearchResults> getGroupUsers(@Path("programId") String programId, @Query("search") String searchTerm);

    @GET("v3/programs/{programId}/usersearch")
    Call<PeerToPeerUserSearchResults> getPeerToPeerUsers(@Path("programId") String programId, @Query("search") String searchTerm);

    /**
     * The body is a bare list of user ids, so one call invites several users; the remove call
     * below has the same shape.
     */
    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/invite")
    Call<Object> peerToPeerInvite(@Path("ownerId") String ownerId, @Path("programId") String programId, @Body ArrayList<String> userIds);

    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/remove")
    Call<Object> peerToPeerRemove(@Path("ownerId") String ownerId, @Path("programId") String programId, @Body ArrayList<String> userIds);

    /**
     * There is no body, so Retrofit sends an empty one; this call and decline identify the invite
     * only by owner and program in the path.
     */
    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/accept")
    Call<Object> peerToPeerAccept(@Path("ownerId") String ownerId, @Path("programId") String programId);

    @POST("v3/owners/{ownerId}/programs/{programId}/peerinvites/decline")
    Call<Object> peerToPeerDecline(@Path("ownerId") String ownerId, @Path("programId") String programId);

    @GET("userevents/sessionSchedule/{eventId}")
    Call<GetSessionExplodedBody> getSessionsExploded(@Path("eventId") String eventId);

    @GET("userevents/sessions/{eventId}")
    Call<GetSessionUnexplodedBody> getSessionsUnexploded(@Path("eventId") String eventId);

    @POST("userevents/Register")
    Call<Object> registerEvent(@Body RegisterEventBody body);

    @GET("v3/trackers/{trackerId}")
    Call<TrackerV3Response> getTrackerV3(@Path("trackerId") String trackerId);

    /**
     * entryDateKey is URL-encoded as a single segment, so any slash in a formatted date key would
     * be escaped rather than split.
     */
    @DELETE("v3/trackers/{trackerId}/entries/{entryDateKey}")
    Call<DeleteTrackerResponse> deleteTrackerEntry(@Path("trackerId") String trackerId, @Path("entryDateKey") String entryDateKey);

    @DELETE("messageboard/deleteMessage/{sourceId}/{messageId}")
    Call<Object> deleteMessage(@Path("sourceId") String sourceId, @Path("messageId") String messageId);

    //health screening

    @GET("v3/health/assessment")
    Call<GetUserHraResponse> getHraV3();

    /**
     * The parameter name planYeatEntityId stands as written; a null value drops the
     * planYearEntityId query.
     */
    @GET("v3/health/results")
    Call<HealthResultsResponse> getHraResultsV3(@Query("planYearEntityId") String planYeatEntityId);

    @GET("v3/health/biometrics")
    Call<GetBiometricsResponse> getBiometricsV3();

    @GET("v3/health/submissions")
    Call<HealthSubmissionsResponse> getHraSubmissionsV3();

    // v3 apis for hra
    @GET("v3/health/assessment/{userAssessmentProgresssId}/pages/{assessmentPageId}")
    Call<GetHraPageResponse> getHraPage(@Path("userAssessmentProgresssId") String userAssessmentProgressId, @Path("assessmentPageId") String pageId);

    /**
     * The request and response types come from the network2 package, unlike most v3 calls here.
     */
    @POST("v3/inlineprogress")
    Call<ProgressUpdateResponse> updateProgress(@Body ProgressUpdateRequest request);

    /**
     * The bare String is handed to the configured converter as the whole body, so whether it goes
     * out as quoted JSON or raw text depends on that converter.
     */
    @POST("v3/users/languages")
    Call<Object> setLanguage(@Body String language);

    @POST("v3/health/assessment/{userAssessmentProgresssId}/submit")
    Call<Object> submitHraV3(@Path("userAssessmentProgresssId") String assessmentId);

    /**
     * Same URL as getHraPage but with POST, so the verb separates saving a page's answers from
     * reading it; the path values fill by name even though the body comes first.
     */
    @POST("v3/health/assessment/{userAssessmentProgresssId}/pages/{assessmentPageId}")
    Call<Object> submitHraPage(@Body ArrayList<HraPageUpdateQuestion> request, @Path("userAssessmentProgresssId") String userAssessmentId, @Path("assessmentPageId") String pageId);

    @POST("v3/programs/bookmark")
    Call<Object> setBookmark(@Body BookmarkBody bookmarkBody);

    /**
     * Both ids go into the path and the profile data goes in the body.
     */
    @POST("entities/{entityId}/users/{userId}/updateuserprofilefirstlogin")
    Call<FirstLoginResponse> firstTimeLogin(@Path("entityId") String entityId,
                                            @Path("userId") String userId,
                                            @Body FirstLoginRequest body);

    /**
     * Uses a leading slash and resolves from the host root; the reply is returned as a plain
     * String, and a null languageCode omits that query.
     */
    @GET("/v2/entities/{entityId}/privacypolicy")
    Call<String> getPrivacyPolicy(@Path("entityId") String entityId,
                                  @Query("languageCode") String languageCode);

    /**
     * Same shape as getPrivacyPolicy: host-root path, String reply, optional languageCode.
     */
    @GET("/v2/entities/{entityId}/eula")
    Call<String> getEula(@Path("entityId") String entityId,
                         @Query("languageCode") String languageCode);

    @GET("v2/users/getprofile")
    Call<UserProfile> getUserProfile();

    @GET("v2/bank/getbank")
    Call<Bank> getBank();

    @POST("messaging/v2/verify")
    Call<UserProfile> verifyMessaging();
}
