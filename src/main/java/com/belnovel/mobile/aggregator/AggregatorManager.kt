package com.belnovel.mobile.aggregator

import android.app.Activity
import android.content.Intent
import com.belnovel.mobile.record.Record
import java.time.LocalDate

/**
 * D identifies the data types an aggregator handles, keying supportedDataTypes, permission
 * results, access checks and subscriptions alike.
 */
interface AggregatorManager<D> {
    /**
     * The field for this object's listener
     */
    var listener: AggregatorListener?
    /** The set of datatypes that this aggregator can fetch from it's source */
    val supportedDataTypes: Set<D>
    /**
     * Will fetch the history from any linked accounts going back 180 days
     *
     * **NOTE** the actual data that is returned is summarized by the type rather than the actual data points returned from the accounts.
     */
    fun fetchHistory(historyType: HistoryType) {
        // A call with only historyType picks this overload, because Kotlin prefers the candidate
        // that needs no defaults, so it covers 180 days, not the 30-day default of the two-date
        // overload. For example, on the 200th day of a year, from is the 20th day.
        fetchHistory(historyType, LocalDate.now().minusDays(180));
    }
    /**
     * Will fetch the history from any linked accounts between the dates provided
     *
     * **NOTE** the actual data that is returned is summarized by the type rather than the actual data points returned from the accounts.
     */
    fun fetchHistory(historyType: HistoryType, from: LocalDate = LocalDate.now().minusDays(30), to: LocalDate = LocalDate.now());
    /** Requests the permissions required to fetch the passed data types, and subscribe to them*/
    fun requestPermissions(activity: Activity, dataTypes: Set<D>, listener: PermissionsHandler<D>)

    /**
     * Handles the result of the permission request
     *
     * @deprecated No longer required. Will be removed in a future version
     */
    @Deprecated("No longer required. Will be removed in a future version", replaceWith = ReplaceWith("No longer required to be called"))
    fun handlePermissionResult(activity: Activity, requestCode: Int, resultCode: Int, intent: Intent?) {}

    /**
     * @param dataTypes The subset of data types to check. Must be a subset of the [supportedDataTypes]
     * @return A map of data types to a boolean of whether or not they have permission
     */
    fun hasDataAccess(dataTypes: Set<D>): Map<D, Boolean>
    /**
     * Will attempt to connect to listen for background updates for the given data types.
     */
    fun subscribe(dataTypes: Set<D>)
    /**
     * Will deregister the background subscription for the given data type. Once unsubscribed, the listener will no longer receive data
     * of that type from this aggregator
     */
    fun unsubscribe(dataType: D)
    /**
     * Will list all the aggregator data types that are currently subscribed to
     */
    fun currentSubscriptions(): List<D>
    /**
     * Clears any cached data to disconnect or unauthorize with the data source
     */
    fun disconnect()
    /**
     * Gets notified of any background data updates that have been received
     */
    interface AggregatorListener {
        /**
         * Informs you that background data has been received and the summary information determined by the underlying data source.
         *
         * @param summary The types broken down by the number of records for that type
         */
        fun onRecords(summary: Map<Record.RecordType, Int>)

        /**
         * Notifies your listener that an error has occurred in an async process.
         *
         * @param exception The exception that was thrown
         */
        fun onException(exception: AggregatorException)
    }

    /**
     * Gets notified when the user confirms or rejects the permissions
     */
    interface PermissionsHandler<D> {
        /**
         * @param results The permissions and whether or not the user granted them
         */
        fun onResults(results: Map<D, Boolean>)
    }

    /**
     * The type of history that should be fetched
     */
    enum class HistoryType {
        /**
         * SUMMARY is the only history type, so every fetch is reported as record counts per type
         * rather than as individual data points.
         */
        SUMMARY
    }
}
