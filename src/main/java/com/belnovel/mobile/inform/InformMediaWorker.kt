/*
 * Uploads a locally stored media file as multipart form data attached to a measurement record, as
 * WorkManager work that waits for a connected network. createRequest packs the media URI and an
 * optional record id into the input data, and doWork reads them back, resolves the file through
 * storage and posts it through apiClient. The HTTP outcome becomes a WorkManager result: the local
 * file is deleted on success and on errors that are not retried, and kept when the work is
 * retried.
 */
package com.belnovel.mobile.inform

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.inform.apis.InformMobileApi
import com.belnovel.mobile.inform.models.InformRecordType
import com.belnovel.mobile.inform.storage.InformRecordStorage
import java.net.URI
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

internal class InformMediaWorker @JvmOverloads constructor(
    context: Context,
    workerParams: WorkerParameters,
    private val sessionV2: SessionV2 = SessionV2.getInstance(context),
    private val authManager: AuthManager = sessionV2.authManager,
    private val apiClient: InformMobileApi = sessionV2.apiClient,
    private val storage: InformRecordStorage = sessionV2.storage,
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * recordId is optional here, but doWork throws when "record_id" is missing, so a request
         * that can upload must carry it.
         */
        fun createRequest(media: URI, recordId: String? = null): OneTimeWorkRequest {
            val builder = OneTimeWorkRequestBuilder<InformMediaWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
            val data = Data.Builder()
                .putString("image_uri", media.toString())
            // The key is written only for a non-null id, so a null id leaves it absent.
            recordId?.let { data.putString("record_id", it) }
            return builder.setInputData(data.build())
                .addTag("InformUserResource").build()
        }
    }

    override suspend fun doWork(): Result {
        val currentUser = authManager.currentUser
        if (currentUser == null) {
            // This is thrown before the try block, so it escapes doWork instead of becoming a
            // retry.
            throw InvalidUserException("Current User cannot submit data", currentUser)
        }

        val mediaUri = URI.create(inputData.getString("image_uri"))
            ?: throw IllegalStateException("image_uri is a required parameter")

        val file = storage.getFile(mediaUri)
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

        // The server receives a form part named "media" that carries the file's own name.
        val imageBody = MultipartBody.Part.createFormData("media", file.name, requestFile)

        val recordId = inputData.getString("record_id")
            ?: throw IllegalStateException("record_id is a required parameter")

        // Any exception from the network call, such as an IO error, reaches the catch below and
        // becomes a retry.
        try {
            val response = apiClient.postMedia(
                InformRecordType.Measurement,
                recordId,
                imageBody
            )

            if (response.isSuccessful) {
                // Successful upload
                BelnovelLog.i("Deleting file")
                // The file is deleted only after the server has accepted it, so a failed or
                // interrupted upload can run again.
                file.delete()
                BelnovelLog.i("Deleted file")
                return Result.success()
            } else {
                BelnovelLog.e(HttpException(response))
                return when {
                    // For example, a 503 retries and keeps the file, a 401 signs the user out and
                    // drops it, and a 404 drops it.
                    response.code() >= 500 -> {
                        // Failed due to internal server error. Retry.
                        Result.retry()
                    }
                    response.code() == 401 -> {
                        // An unauthorized response signs the user out, then discards the file and
                        // fails without retrying.
                        authManager.logout()
                        BelnovelLog.i("Deleting file")
                        file.delete()
                        BelnovelLog.i("Deleted file")
                        Result.failure()
                    }
                    else -> {
                        BelnovelLog.i("Deleting file")
                        file.delete()
                        BelnovelLog.i("Deleted file")
                        Result.failure()
                    }
                }
            }
        } catch (e: Exception) {
            // The exception message may be null.
            BelnovelLog.w(e.message)
            BelnovelLog.i("Retrying after Exception")
            return Result.retry()
        }
    }
}
