/*
 * Wraps one activity under the server's Data key and decides whether it is currently in its grace
 * period.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

data class ActivityDetailResponse(
    @SerializedName("Data") val data: Activity
) {
    /**
     * Returns true only while the local time is after dates.end and before dates.gracePeriodEnd;
     * with end on the 1st and grace end on the 8th, the 4th gives true. Missing or empty dates, or
     * any exception while parsing, give false.
     */
    public fun isGracePeriod():Boolean{
        var result = false
        try {

            // not active but within grace period
            val dates = data.dates
            if(dates != null
                && !dates.gracePeriodEnd.isNullOrEmpty()
                && !dates.end.isNullOrEmpty()
            ) {
                val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
                val end_date = DateTimeUtil.serverDateToLocalDateTime ( dates.end )
                val grace_period_end_date = DateTimeUtil.serverDateToLocalDateTime ( dates.gracePeriodEnd )
                val activity_over = LocalDateTime.now().isAfter( end_date )
                val in_grace_period = LocalDateTime.now().isBefore( grace_period_end_date )
                result = activity_over && in_grace_period
            }
        }
        catch(e: Exception){
            Timber.d("Error with Grace Period")
        }
        return result
    }

}
