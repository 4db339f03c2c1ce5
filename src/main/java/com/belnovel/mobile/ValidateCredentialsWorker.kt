/*
 * Checks the signed-in user's credentials against the inform service as a WorkManager job and ends
 * the session when they are rejected. doWork maps the outcome to a WorkManager Result.
 * createWorkRequest builds a one-time request for callers to enqueue.
 */
package com.belnovel.mobile

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.inform.apis.InformMobileApi
import java.io.IOException

class ValidateCredentialsWorker @JvmOverloads internal constructor(
    context: Context,
    workerParams: WorkerParameters,
    private val authManager: AuthManager = MobileInformComponent.getInstance(context).authManager,
    private val v2Service: InformMobileApi = MobileInformComponent.getInstance(context).v2Service
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        try {
            // With no user there are no credentials to check, so a retry could not succeed.
            if(authManager.currentUser == null) {
                BelnovelLog.w("No user logged in.")
                return Result.failure()
            }

            val response = v2Service.validateCredentials()

            // The 5xx check runs before the 401 check. For example, 503 retries, 401 logs out and
            // fails, and 404 just fails.
            return if(response.isSuccessful) {
                Result.success()
            } else if (response.code() >= 500) {
                BelnovelLog.i("Retrying")
                Result.retry()
            } else if(response.code() == 401) {
                BelnovelLog.i("Invalid credentials. Ending User Session")
                authManager.logout()

                Result.failure()
            } else {
                Result.failure()
            }
        } catch(exception: IOException) {
            BelnovelLog.e(exception)
            BelnovelLog.i("Retrying")
            return Result.retry()
        }
    }

    companion object {
        /**
         * The CONNECTED constraint delays the run until a network is available.
         */
        fun createWorkRequest(): OneTimeWorkRequest {
            return OneTimeWorkRequest.Builder(ValidateCredentialsWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag("InformUserResource")
                .build()
        }
    }
}
