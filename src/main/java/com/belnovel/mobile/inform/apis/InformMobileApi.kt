package com.belnovel.mobile.inform.apis

import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.InformRecordType
import com.belnovel.mobile.inform.models.PostMedia201Response
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Routes of the Inform mobile API. Every call is made as the signed-in user, whose organization,
 * user id and token ApiClient's authorizations attach.
 */
interface InformMobileApi {
    /**
     * Succeeds when the attached credentials are valid; 401 when they are not.
     */
    @GET("me")
    suspend fun validateCredentials(): Response<Unit>

    /**
     * Creates or replaces the user's record of [type] with the source's [logId].
     */
    @PUT("{type}/log/{log_id}")
    suspend fun putRecordByLogId(
        @Path("type") type: InformRecordType,
        @Path("log_id") logId: String,
        @Body record: InformRecord,
    ): Response<InformRecord>

    /**
     * Updates the record the server stored under [id].
     */
    @PATCH("records/{id}")
    suspend fun patchRecord(
        @Path("id") id: String,
        @Body record: InformRecord,
    ): Response<InformRecord>

    /**
     * Attaches [media] (the part named "media") to the stored record [recordId] of [type].
     */
    @Multipart
    @POST("{type}/{id}/media")
    suspend fun postMedia(
        @Path("type") type: InformRecordType,
        @Path("id") recordId: String,
        @Part media: MultipartBody.Part,
    ): Response<PostMedia201Response>
}
