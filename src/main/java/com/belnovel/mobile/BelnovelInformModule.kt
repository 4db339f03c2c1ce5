/*
 * Lazily builds the inform feature's JSON serializer, record storage and API service on top of an
 * AppComponent whose members it delegates to. v2Service needs v2ApiClient, which needs
 * v2Serializer, so the first service access builds the whole chain. The storage shares the same
 * serializer. The API client keeps its query and header credentials in step with the signed-in
 * user through authManager. Because every property uses `by lazy`, nothing is created until it is
 * first read.
 */
package com.belnovel.mobile

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belnovel.common.GsonUtil
import com.belnovel.common.RuntimeTypeAdapterFactory
import com.belnovel.mobile.inform.apis.InformMobileApi
import com.belnovel.mobile.inform.auth.ApiKeyAuth
import com.belnovel.mobile.inform.infrastructure.ApiClient
import com.belnovel.mobile.inform.infrastructure.ByteArrayAdapter
import com.belnovel.mobile.inform.infrastructure.LocalDateAdapter
import com.belnovel.mobile.inform.infrastructure.LocalDateTimeAdapter
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.Intraday
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Nutrition
import com.belnovel.mobile.inform.models.Sleep
import com.belnovel.mobile.inform.models.Summary
import com.belnovel.mobile.inform.models.Workout
import com.belnovel.mobile.inform.storage.InformRecordStorage
import com.belnovel.mobile.inform.storage.BelnovelInformRecordStorage
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

internal class BelnovelInformModule(appComponent: AppComponent) : MobileInformComponent, AppComponent by appComponent {
    /**
     * The factory reads each JSON object's "type" field to pick the InformRecord subclass; for
     * example, {"type":"sleep", ...} decodes as Sleep. The other adapters cover java.time values
     * and byte arrays in any record.
     */
    override val v2Serializer: Gson by lazy {
        GsonBuilder().registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory
                .of(InformRecord::class.java, "type", true)
                .registerSubtype(Measurement::class.java, "measurement")
                .registerSubtype(Summary::class.java, "summary")
                .registerSubtype(Sleep::class.java, "sleep")
                .registerSubtype(Workout::class.java, "workout")
                .registerSubtype(Nutrition::class.java, "nutrition")
                .registerSubtype(Intraday::class.java, "intraday"))
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .registerTypeAdapter(ByteArray::class.java, ByteArrayAdapter())
            .registerTypeAdapter(OffsetDateTime::class.java, GsonUtil.GsonOffsetDateTimeTypeAdapter())
            .registerTypeAdapter(Instant::class.java, GsonUtil.GsonInstantTypeAdapter())
            .create()
    }

    /**
     * The storage is given v2Serializer, so what it persists is read back with the same subtype
     * and date adapters the API uses.
     */
    override val resourceStorage: InformRecordStorage by lazy { BelnovelInformRecordStorage(context = appContext,
        storageManager = storageManager,
        serializer = v2Serializer) }

    /**
     * Kept private so outside code reaches the network only through v2Service. Since `by lazy`
     * runs this block once, the user-change handler below is registered exactly once.
     */
    private val v2ApiClient by lazy {
        val okHttpClientBuilder = this@BelnovelInformModule.httpClient.newBuilder()
        // Gson.newBuilder starts from the shared serializer's settings without changing
        // v2Serializer itself.
        val serializerBuilder = v2Serializer.newBuilder()

        val apiClient = ApiClient(baseUrl = "https://mobile-inform.vendor.example/", okHttpBuilder = okHttpClientBuilder, gson = serializerBuilder)

        // Attach the credentials of the user already signed in
        authManager.currentUser?.let {
            // If nobody is signed in when the client is first built, no credentials are attached
            // until the change handler runs. Organization and user IDs travel as query parameters;
            // the token travels as a header.
            apiClient.addAuthorization(name = "mobile-org", auth = ApiKeyAuth(`in` = "query", paramName = "organization_id", apiKey = it.organizationID))
            apiClient.addAuthorization(name = "mobile-user", auth = ApiKeyAuth(`in` = "query", paramName = "user_id", apiKey = it.belnovelUserID))
            apiClient.addAuthorization(name = "mobile-token", auth = ApiKeyAuth(`in` = "header", paramName = "X-Belnovel-Mobile-Token", apiKey = it.accessToken))
        }

        // Swap the credentials whenever the signed-in user changes
        authManager.addUserChangeHandler { _: User?, newUser: User? ->
            apiClient.apiAuthorizations.remove("mobile-org")
            // Entries are removed by the same names they were added under, so the previous user's
            // values are never sent along with the new user's.
            apiClient.apiAuthorizations.remove("mobile-user")
            apiClient.apiAuthorizations.remove("mobile-token")
            // On sign-out newUser is null, nothing is re-added, and later requests carry none of
            // the three credentials.
            newUser?.let {
                apiClient.addAuthorization(name = "mobile-org", auth = ApiKeyAuth(`in` = "query", paramName = "organization_id", apiKey = it.organizationID))
                apiClient.addAuthorization(name = "mobile-user", auth = ApiKeyAuth(`in` = "query", paramName = "user_id", apiKey = it.belnovelUserID))
                apiClient.addAuthorization(name = "mobile-token", auth = ApiKeyAuth(`in` = "header", paramName = "X-Belnovel-Mobile-Token", apiKey = it.accessToken))
            }
        }

        // This client becomes the cached lazy value.
        apiClient
    }
    /**
     * Reading this first builds v2ApiClient, and through it v2Serializer.
     */
    override val v2Service: InformMobileApi by lazy { v2ApiClient.createService(InformMobileApi::class.java) }
}
