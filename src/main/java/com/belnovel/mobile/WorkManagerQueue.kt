/*
 * Runs the V1 upload pipeline on WorkManager. A record is stored, storage is saved, and only then
 * is a unique network-bound work request enqueued, carrying the record identifier. A 5xx answer
 * asks for a retry and leaves storage as it is. Any other answer removes the record, and on
 * success a pending image gets a second unique request. Listener callbacks are posted to the
 * callback executor only after storage is saved.
 */
package com.belnovel.mobile

import android.graphics.Bitmap
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.record.Record
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import retrofit2.HttpException
import retrofit2.Response

/**
 * Keeps queued records in [storage] and sends each through a [RecordWorker], then its image, if
 * any, through a [MediaWorker]. Storage is written on [backgroundExecutor]; the listener hears
 * about outcomes on [callbackExecutor].
 */
internal class WorkManagerQueue(
    private val storage: SessionStorage,
    private val workManager: WorkManager,
    private val backgroundExecutor: ExecutorService,
    private val callbackExecutor: Executor,
) : SessionQueue {
    /**
     * Set from any thread and read on the callback executor; while it is null, outcomes are not
     * reported.
     */
    @Volatile
    private var listener: QueueListener? = null

    override fun setQueueListener(listener: QueueListener) {
        this.listener = listener
    }

    /**
     * The storage queue may hold nulls, and those are dropped from the copy returned here.
     */
    override fun getQueuedRecords(): List<Record> = storage.getQueuedRecords().filterNotNull()

    override fun queueRecord(record: Record, bitmap: Bitmap?) {
        backgroundExecutor.execute {
            store(record)
            // When saving the image yields no file, the record still goes out, just without a
            // media upload.
            bitmap?.let { image ->
                storage.saveImageForRecord(record, image)?.let { file ->
                    storage.getRecordImageMap()[record.identifier] = file
                    storage.getImageRecordQueue()[record.identifier] = record
                }
            }
            // Saving before enqueueing means the worker can already find the record when it runs.
            storage.save()
            enqueue(record)
        }
    }

    override fun queueRecords(records: Collection<Record>) {
        backgroundExecutor.execute {
            records.forEach(::store)
            storage.save()
            // The batch is saved once, and only then is each record enqueued.
            records.forEach(::enqueue)
        }
    }

    override fun onRecordResponse(record: Record, response: Response<SingleRecordResponse>): Boolean {
        // Any 5xx returns false before anything is removed, so the record and its image stay for
        // the retry; for example, 503 leads to a retry, while 404 removes the record and reports
        // an error.
        if (response.code() >= 500) return false
        storage.removeRecord(record)
        if (response.isSuccessful) {
            // A missing body or id leaves the record's existing recordID unchanged.
            response.body()?.recordID?.let { record.recordID = it }
            if (storage.getImageRecordQueue().containsKey(record.identifier)) {
                // The image can only be attached once the server knows the record
                storage.getImageRecordQueue()[record.identifier] = record
                enqueue(record, MediaWorker::class.java, "media-")
            }
            storage.save()
            callbackExecutor.execute { listener?.onRecordProcessed(record) }
        } else {
            // A rejected record can have no media attached, so its pending image is deleted too.
            dropImage(record)
            storage.save()
            callbackExecutor.execute { listener?.onError(record, HttpException(response)) }
        }
        return true
    }

    override fun onMediaResponse(record: Record, response: Response<MediaResponse>): Boolean {
        if (response.code() >= 500) return false
        dropImage(record)
        storage.save()
        if (!response.isSuccessful) {
            callbackExecutor.execute { listener?.onError(record, HttpException(response)) }
        }
        return true
    }

    /**
     * A record already stored under its identifier (as when stored records are resubmitted) is
     * only sent again.
     */
    private fun store(record: Record) {
        // The comparison is by identity, so an equal but distinct object stored under the same
        // identifier is replaced.
        if (storage.getRecord(record.identifier) !== record) storage.putRecord(record)
    }

    private fun dropImage(record: Record) {
        storage.deleteFile(record.identifier)
        storage.getRecordImageMap().remove(record.identifier)
        storage.getImageRecordQueue().remove(record.identifier)
    }

    /**
     * The defaults send the record itself; the media step passes MediaWorker with its own prefix,
     * so both requests for one record can be pending at once.
     */
    private fun enqueue(
        record: Record,
        worker: Class<out ListenableWorker> = RecordWorker::class.java,
        prefix: String = "record-",
    ) {
        BelnovelLog.d("Enqueueing ${worker.simpleName} for ${record.identifier}")
        // The work runs only while a network connection is available.
        val request = OneTimeWorkRequest.Builder(worker)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(Data.Builder().putString(ACTIVITY_ID_KEY, record.identifier).build())
            .build()
        // One pending request per record; a resubmitted record keeps the pending one.
        workManager.enqueueUniqueWork(prefix + record.identifier, ExistingWorkPolicy.KEEP, request)
    }

    companion object {
        /**
         * The input-data key under which each request carries the record identifier.
         */
        const val ACTIVITY_ID_KEY = "activityId"
    }
}
