/*
 * Sends one locally stored record to the server, as WorkManager work that waits for a connected
 * network. createRequest stores only the local id, and doWork loads the record from SessionV2's
 * storage. It then patches the record or puts it by log id, passes the response to
 * sessionV2.onResourceResponse, and returns the server's record id and type. 5xx codes and general
 * exceptions are retried, while JSON errors and a missing local record fail.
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
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.inform.models.InformRecord
import kotlin.jvm.JvmStatic
import org.json.JSONException

internal class V2RecordWorker @JvmOverloads constructor(
    appContext: Context,
    params: WorkerParameters,
    private val sessionV2: SessionV2 = SessionV2.getInstance(appContext)
) : CoroutineWorker(appContext, params) {

    companion object {
        /**
         * This makes createRequest callable from Java as a static method.
         */
        @JvmStatic
        fun createRequest(id: String): OneTimeWorkRequest {
            return OneTimeWorkRequestBuilder<V2RecordWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setInputData(
                    Data.Builder().putString("id", id).build()
                )
                .addTag("InformUserResource").build()
        }
    }

    override suspend fun doWork(): Result {
        val id = inputData.getString("id")
            ?: throw IllegalStateException("id not provided")
        val informRecord = sessionV2.storage.getRecord(id)
        if (informRecord == null) {
            BelnovelLog.e("Could not retrieve resource")
            return Result.failure()
        }
        try {
            // A record that already has a server id is patched. Otherwise it is put by type and
            // logId, which must be non-null, or the !! throws and the generic catch retries.
            val informRecordResponse = if (informRecord.id != null) {
                sessionV2.apiClient.patchRecord(informRecord.id!!, informRecord)
            } else {
                sessionV2.apiClient.putRecordByLogId(
                    informRecord.type!!,
                    informRecord.logId!!,
                    informRecord
                )
            }
            // Only 5xx codes are retried. Other codes, such as 404, go on to the success path,
            // where Retrofit's body() is null, so both output values are null.
            if (informRecordResponse.code() >= 500) {
                BelnovelLog.w("Received Internal Server error. Retrying")
                return Result.retry()
            }
            val record: InformRecord? = informRecordResponse.body()
            // The response is passed on together with the local storage id, not the server id.
            sessionV2.onResourceResponse(id, informRecordResponse)
            // The "record_id" key matches the one InformMediaWorker reads, so this output can
            // supply it when work is chained.
            return Result.success(
                Data.Builder()
                    .putString("record_id", record?.id)
                    .putString("record_type", record?.type?.value)
                    .build()
            )
        } catch (e: JSONException) {
            // JSONException is caught before the general Exception, so a parse failure ends the
            // work instead of retrying.
            BelnovelLog.e("Failed to parse measurement", e)
            return Result.failure()
        } catch (e: Exception) {
            BelnovelLog.w(e.message)
            BelnovelLog.i("Retrying after Exception")
            return Result.retry()
        }
    }
}
