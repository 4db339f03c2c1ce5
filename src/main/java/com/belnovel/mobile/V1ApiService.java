/*
 * Retrofit turns these annotated methods into HTTP calls. Each path template is filled from the
 * @Path arguments, and Retrofit URL-encodes each value. The record body is serialized from
 * SingleRecordRequest, and the token goes in the query string. Every method returns a Call, which
 * sends nothing until it is executed or enqueued.
 */
package com.belnovel.mobile;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Routes of the V1 API; each record route names the record type's path segment.
 */
public interface V1ApiService {
    /**
     * Creates a record of the given type under the organization and user; the answer carries the
     * id the server gave it.
     */
    @POST("organizations/{organization_id}/users/{user_id}/{type}")
    Call<SingleRecordResponse> postRecord(@Path("organization_id") String organizationID,
                                          @Path("user_id") String userID,
                                          @Path("type") String typeName,
                                          @Body SingleRecordRequest request,
                                          @Query("token") String token);

    /**
     * Updates the record the server knows under record_id, sending the same body shape as a
     * create.
     */
    @PUT("organizations/{organization_id}/users/{user_id}/{type}/{record_id}")
    Call<SingleRecordResponse> putRecord(@Path("organization_id") String organizationID,
                                         @Path("user_id") String userID,
                                         @Path("type") String typeName,
                                         @Path("record_id") String recordID,
                                         @Body SingleRecordRequest request,
                                         @Query("token") String token);

    /**
     * The same update, addressed by an activity id; the fixed segment "activity" keeps this path
     * apart from the record_id route.
     */
    @PUT("organizations/{organization_id}/users/{user_id}/{type}/activity/{activity_id}")
    Call<SingleRecordResponse> putRecordByActivityId(@Path("organization_id") String organizationID,
                                                     @Path("user_id") String userID,
                                                     @Path("type") String typeName,
                                                     @Path("activity_id") String activityID,
                                                     @Body SingleRecordRequest request,
                                                     @Query("token") String token);

    /**
     * Sends one multipart part to the record's media route. The token goes both in the query
     * string and in the X-Belnovel-Mobile-Token header.
     */
    @Multipart
    @POST("organizations/{organization_id}/users/{user_id}/{type}/{record_id}/media")
    Call<MediaResponse> postImage(@Path("organization_id") String organizationID,
                                  @Path("user_id") String userID,
                                  @Path("type") String typeName,
                                  @Path("record_id") String recordID,
                                  @Part MultipartBody.Part media,
                                  @Query("token") String token,
                                  @Header("X-Belnovel-Mobile-Token") String headerToken);
}
