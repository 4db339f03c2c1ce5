package com.belnovel.mobile

import android.graphics.Bitmap
import com.belnovel.mobile.record.Record
import retrofit2.Response

/**
 * Holds the records of the V1 session until the API has taken them, and judges the API's answers.
 */
interface SessionQueue {
    fun setQueueListener(listener: QueueListener)

    fun getQueuedRecords(): List<Record>

    fun queueRecord(record: Record, bitmap: Bitmap?)

    fun queueRecords(records: Collection<Record>)

    /**
     * @return false when the request should be retried
     */
    fun onRecordResponse(record: Record, response: Response<SingleRecordResponse>): Boolean

    /**
     * @return false when the upload should be retried
     */
    fun onMediaResponse(record: Record, response: Response<MediaResponse>): Boolean
}
