package com.belnovel.mobile

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.auth.UserChangeEventHandler
import com.belnovel.mobile.inform.InformMediaWorker
import com.belnovel.mobile.inform.V2RecordWorker
import com.belnovel.mobile.inform.apis.InformMobileApi
import com.belnovel.mobile.inform.models.DiagnosticsSchemaInner
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.storage.InformRecordStorage
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import retrofit2.Response

/**
 * Singleton class for managing V2 inform submissions and storage, as well as authentication and User management
 */
class SessionV2 internal constructor(dependencies: MobileInformComponent) {

    /**
     * call [addResourceListener] and the [listener] will be notified in this [Executor]
     */
    internal val mainExecutor: Executor by lazy {
        dependencies.mainExecutor
    }
    internal val workManager by lazy {
        WorkManager.getInstance(dependencies.appContext)
    }
    internal val storage: InformRecordStorage by lazy {
        dependencies.resourceStorage
    }

    internal val apiClient: InformMobileApi by lazy {
        dependencies.v2Service
    }

    val authManager: AuthManager by lazy {
        dependencies.authManager
    }

    /**
     * A handler to intercept when the currently logged in user changes
     */
    private val userChangeHandler: UserChangeEventHandler = UserChangeEventHandler { previous, _ ->
        runBlocking(Dispatchers.Default) {
            // Nothing is cancelled or cleared when no user was logged in before the change.
            if (previous == null) return@runBlocking

            // Pending records are read before storage is cleared, so listeners still get what the
            // ended session had queued.
            val resources = storage.getAllRecords()

            // Cancel any outstanding work in the workmanager
            workManager.cancelAllWorkByTag(USER_WORK_TAG)
            // flush storage
            storage.clear()
            // notify stake holders that we have cleared this users resources
            mainExecutor.execute {
                listeners.forEach { weakReference ->
                    weakReference.get()?.onUserSessionEnded(previous, resources)
                }
            }
        }
    }

    init {
        authManager.addUserChangeHandler(userChangeHandler)

        // resubmit every record still held in storage
        runBlocking {
            // This runs synchronously in the constructor, so getInstance returns only after every
            // stored record has been queued again.
            storage.getAllRecords().forEach {
                submit(it)
            }
        }
    }

    internal val listeners: MutableSet<WeakReference<Listener>> = mutableSetOf()

    /**
     * Add a listener for when [InformRecord] are submitted
     * It will be notified in the [Executor] specified
     */
    fun addResourceListener(listener: Listener) {
        listeners.add(WeakReference(listener))
    }

    /** Handle a response from the Inform Api, called by the Worker handling the request
     * @param id the record created from a worker
     */
    internal suspend fun onResourceResponse(id: String, response: Response<InformRecord>) {
        if (response.isSuccessful) {
            // We had a positive response send back to listeners
            val record = response.body()
            // Listeners run on mainExecutor; the record is removed from storage without waiting
            // for them.
            mainExecutor.execute {
                listeners.forEach { weakReference ->
                    weakReference.get()?.onResourceResponse(record!!, null)
                }
            }
            // remove the record from storage
            storage.removeRecord(id)
        } else {
            // Server errors leave the record in storage and notify no one, so the record is
            // submitted again when a session is next constructed.
            if (response.code() >= 500) {
                BelnovelLog.i("Internal Server error. Error code ${response.code()}")
                // Keep the record in the storage for retry.
            } else {
                // A 401 also logs the user out; any other client error just drops the record and
                // reports it.
                if (response.code() == 401) {
                    // force user logout
                    authManager.logout()
                }

                // Internal server errors will be stored and retried
                // other error codes will cause the record to be dropped and an exception passed to listeners
                val record = storage.getRecord(id)!!
                // Listeners get the record together with an HttpException built from the response
                // before the record is removed from storage.
                mainExecutor.execute {
                    listeners.forEach { weakReference ->
                        weakReference.get()?.onResourceResponse(record, HttpException(response))
                    }
                }
                // remove the record from storage
                storage.removeRecord(id)
            }
        }
    }

    /**
     * Remove a listener
     */
    fun removeResourceListener(listener: Listener) {
        listeners.removeIf {
            it.get() == listener
        }
    }

    /**
     * A listener for inform events.
     */
    interface Listener {
        /**
         * This function is called when the inform response is recieived.
         * @param record the [InformRecord] that was submitted,
         * @param error if an [Exception] occurred and the resource failed to submit.
         */
        fun onResourceResponse(record: InformRecord, error: Exception?)

        /**
         * This function is called when the session ends.
         * @param endedSessionUser the user who's session ended.
         * @param resources the list of pending resources the session ended with.
         */
        fun onUserSessionEnded(endedSessionUser: User, resources: List<InformRecord>?)
    }

    /**
     * Enqueue an [InformRecord] with an optional Bitmap of a meter to be submitted using the inform API.
     */
    @Throws(InvalidUserException::class)
    suspend fun submit(
        record: InformRecord,
        bitmap: Bitmap? = null
    ) {
        // The user check comes before anything is stored, so a rejected submit leaves storage and
        // WorkManager untouched.
        if (authManager.userCanSubmitRecords()) {
            val recordId = storage.putRecord(record)
            BelnovelLog.i("Queueing Resource for submission: $recordId")
            // The record id is also the unique work name, and KEEP leaves any pending chain for
            // that name in place, so submitting the same id again does not queue a second upload.
            var workRequest = workManager.beginUniqueWork(recordId, ExistingWorkPolicy.KEEP, V2RecordWorker.createRequest(recordId))
            bitmap?.also {
                BelnovelLog.i("Enqueueing image")
                BelnovelLog.i("Saving image to private storage")
                val file = storage.saveBitmapToFile(it)
                BelnovelLog.i("Saved image to private storage")
                // The image worker is chained after the record worker, so it runs only once the
                // record work has finished successfully.
                workRequest = workRequest.then(InformMediaWorker.createRequest(file.toURI()))
                BelnovelLog.i("Enqueued image")
            }
            workRequest.enqueue()
        } else {
            throw InvalidUserException("Current User cannot perform this operation", authManager.currentUser)
        }
    }

    companion object {
        const val USER_WORK_TAG = "InformUserResource"
        @Volatile
        private var instance: SessionV2? = null

        @JvmStatic
        fun getInstance(context: Context): SessionV2 {
            // Double-checked locking: the volatile read skips the lock once the session exists,
            // and the second check inside synchronized stops two threads from both building one.
            return instance ?: synchronized(this) {
                instance ?: SessionV2(MobileInformComponent.getInstance(context)).also {
                    instance = it
                }
            }
        }

        /**
         * Built once on first access; the Build values do not change while the process runs.
         */
        val deviceDiagnostics: List<DiagnosticsSchemaInner> by lazy {
            listOf(
                DiagnosticsSchemaInner("mobile_device_manufacturer", "n/a",
                    Build.MANUFACTURER),
                DiagnosticsSchemaInner("mobile_device_model_number", "n/a",
                    Build.MODEL ), //Getting device model name
                DiagnosticsSchemaInner("operating_system", "n/a", "Android"),
                DiagnosticsSchemaInner("operating_system_version", "n/a",
                    Build.VERSION.RELEASE),
                DiagnosticsSchemaInner("belnovel_library_version", "n/a", "2.1.1")
            )
        }
    }
}
