/*
 * Puts Google Fit access behind the shared aggregator interface. Each request goes to the internal
 * delegate, and results come back to the app's listener. Permission results go through
 * PermissionsResultForwarder and subscriptions through SubscribeResultHandler. Record reads go
 * through ReadResultHandler or ReadBucketHandler, which summarise records and call
 * listener.onRecords. Failures from these paths meet in onError, which sets the exception type and
 * reports it on the main thread. The delegate is lateinit, so it must be assigned before any
 * method here that uses it is called.
 */
package com.belnovel.mobile.aggregator.fit

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.tasks.Task
import com.belnovel.common.BelnovelLog
import com.belnovel.common.WeakReferenceDelegate
import com.belnovel.mobile.aggregator.AggregatorException
import com.belnovel.mobile.aggregator.AggregatorManager
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Routine
import java.time.LocalDate

/**
 * ## BelnovelFitManager
 * **Google Fit** Interface
 *
 * The [BelnovelFitManager] is the primary interface for interacting with **Google Fit**. It is
 * used to read and subscribe to data through the **Google Fit** API removing the need to directly interact with
 * the API.
 *
 * The data types that can be read are listed in [supportedDataTypes].
 *
 */
object BelnovelFitManager : AggregatorManager<DataType> {
    internal lateinit var delegate: FitAggregatorDelegate
    /**
     * Nullable listener read by the handler objects and by onError; every call site uses a safe
     * call, so results and errors are dropped when it is null.
     */
    override var listener by WeakReferenceDelegate<AggregatorManager.AggregatorListener>()

    /**
     * Union of the two sets, so a type present in both appears only once.
     */
    override val supportedDataTypes: Set<DataType> = instantDataTypes + aggregateDataTypes

    override fun disconnect() = delegate.disconnect()

    /**
     * Wraps the caller's handler so the delegate can report a plain map from data type to granted
     * flag.
     */
    override fun requestPermissions(
        activity: Activity,
        dataTypes: Set<DataType>,
        listener: AggregatorManager.PermissionsHandler<DataType>
    ) = delegate.requestPermissions(activity, dataTypes, PermissionsResultForwarder(listener))

    @Deprecated(
        "No longer required. Will be removed in a future version",
        ReplaceWith("No longer required to be called")
    )
    /**
     * Defers to the interface's default implementation; nothing Fit-specific happens here.
     */
    override fun handlePermissionResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) = super.handlePermissionResult(activity, requestCode, resultCode, data)

    override fun currentSubscriptions(): List<DataType> = delegate.currentSubscriptions()

    override fun hasDataAccess(dataTypes: Set<DataType>): Map<DataType, Boolean> = delegate.hasPermissions(dataTypes)

    /**
     * Success of the outer task only means the per-type subscribe tasks were gathered;
     * SubscribeResultHandler then checks each of them for failure.
     */
    override fun subscribe(dataTypes: Set<DataType>) {
        (delegate.subscribe(dataTypes) as Task<List<Task<*>>>)
            .addOnSuccessListener(SubscribeResultHandler)
    }

    override fun fetchHistory(historyType: AggregatorManager.HistoryType) =
        super.fetchHistory(historyType)

    @Throws(IllegalArgumentException::class)
    override fun fetchHistory(historyType: AggregatorManager.HistoryType, from: LocalDate, to: LocalDate) {
        // Equal dates pass, so from equal to to fetches a single day.
        if (to.isBefore(from)) {
            throw IllegalArgumentException("From date must be before or equal to To date")
        }
        // The bound is inclusive and uses the device's current date: a from exactly 180 days
        // before today passes, while 181 days back throws.
        if (from.isBefore(LocalDate.now().minusDays(180))) {
            throw IllegalArgumentException("Minimum date is 180 days in the past")
        }
        delegate.fetchHistory(from, to)
    }

    /**
     * @suppress
     */
    override fun unsubscribe(dataType: DataType) {
        // Success is only logged; this chain attaches no failure listener, so nothing here passes
        // an unsubscribe failure to onError or the listener.
        delegate.unsubscribe(dataType)
            .addOnSuccessListener {
                BelnovelLog.i("Removed Subscription for ${dataType.name}")
            }
    }

    /**
     * @suppress
     */
    internal fun read(dataTypes: Set<DataType>, from: Long, to: Long): Task<List<Task<List<Record>>>> {
        // Returns the task with ReadResultHandler attached, so callers can add their own listeners
        // next to the summary delivery.
        return (delegate.read(dataTypes, from, to) as Task<List<Task<List<Record>>>>)
            .addOnSuccessListener(ReadResultHandler)
    }

    /**
     * @suppress
     */
    internal fun readBucket(dataTypes: Set<DataType>, from: LocalDate, to: LocalDate): Task<List<Routine>> {
        // Here the outer task's failure is routed to onError, and success turns the routines into
        // a summary through ReadBucketHandler.
        return delegate.readBucket(dataTypes, from, to)
            .addOnSuccessListener(ReadBucketHandler)
            .addOnFailureListener(::onError)
    }

    /**
     * An AggregatorException passes unchanged, an ApiException is wrapped with its status into
     * FitAggregatorException, and anything else becomes the cause of a generic
     * AggregatorException.
     */
    internal fun onError(e: Exception) {
        val exception = when (e) {
            is AggregatorException -> e
            is ApiException -> FitAggregatorException(e.status, e)
            else -> AggregatorException(cause = e)
        }
        BelnovelLog.e(exception)
        // Posting to the main looper runs onException on the UI thread, whatever thread fired the
        // task callback; the listener is read at delivery time, so one cleared in between gets
        // nothing.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            listener?.onException(exception)
        }
    }
}
