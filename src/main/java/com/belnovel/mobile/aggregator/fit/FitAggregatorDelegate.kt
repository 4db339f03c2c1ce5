/*
 * Links the app to Google Fit. It requests read permissions, subscribes to data types, reads
 * history and hands parsed Records or daily Routines to the Session for submission. Subscribed
 * types are split by the two top-level sets: instant types get a Fit data-update broadcast plus an
 * immediate read of today, and aggregate types get a one-day bucket read plus two unique periodic
 * WorkManager jobs. Subscribed type names persist in SharedPreferences under two keys, and
 * currentSubscriptions rebuilds DataTypes from them through dataTypeLookup. hasPermissions, read,
 * readBucket, requestPermissions and subscribe first ask the AuthManager whether the user may
 * submit records, and return an empty or all-false result if not.
 */
package com.belnovel.mobile.aggregator.fit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.DataUpdateListenerRegistrationRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.aggregator.AggregatorException
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Routine
import java.math.BigDecimal
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Delegate for the Google Fit aggregator
 *
 * A [FitAggregatorDelegate] is responsible for communicating with the Google Fitness API
 *
 * @property appContext Application's Context. This is required to start async tasks
 * @property authManager [AuthManager] Used to determine if current [User] has access to current features
 * @property session [Session] Used to submit [Record]s to Belnovel
 * @property parsers Map of [DataParser]s used to convert data returned from GoogleFit
 * @property summaryParser [DataParser] to parse Summary Data
 */
internal class FitAggregatorDelegate(
    val appContext: Context,
    private val authManager: AuthManager = BelnovelMobile.getInstance(appContext).authManager,
    val session: Session = Session.getInstance(appContext),
    private val parsers: Map<DataType, DataParser<DataSet, Collection<Record>>> = mapOf(
        DataType.TYPE_WEIGHT to DataParser.WeightParser,
        DataType.TYPE_NUTRITION to DataParser.NutritionParser
    ),
    private val summaryParser: DataParser<Bucket, Routine> = DataParser.SummaryParser,
    private val preferences: SharedPreferences = appContext.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE),
    private val backgroundExecutor: Executor = Executors.newCachedThreadPool()
) : Session.SessionConnectionListener {

    /**
     * Request codes, the PendingIntent flag bit, preference keys and WorkManager tags shared by
     * the instance methods below.
     */
    companion object {
        /**
         * Shared by every data type's broadcast PendingIntent. Those intents stay distinct only
         * because createPendingIntent sets a different action per type.
         */
        private const val GOOGLE_FIT_NOTIFICATION_REQUEST_CODE = 10002
        private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 10001
        /**
         * Only bit 25 is set (value 33554432). createPendingIntent ORs it with FLAG_UPDATE_CURRENT
         * to form the broadcast PendingIntent's flags.
         */
        private const val FLAG_MUTABLE = 1 shl 25
        const val SHARED_PREFS_FILE = "fit.prefs"
        /**
         * Holds the string set of subscribed instant type names. Each name must be a key of
         * dataTypeLookup, or currentSubscriptions silently drops it.
         */
        const val INSTANT_PREFS_KEY = "instant"
        /**
         * Holds the string set of subscribed aggregate type names. Reads of this key and
         * INSTANT_PREFS_KEY both default to an empty set, so a fresh install reports no
         * subscriptions.
         */
        const val AGGREGATE_PREFS_KEY = "aggregate"

        /**
         * Added to every request this class enqueues, so disconnect can cancel all of them with
         * one tag.
         */
        const val FIT_WORK_TAG = "BELNOVEL_FIT_WORK"
        /**
         * Unique-work names. They let subscribe replace an existing schedule and unsubscribe
         * cancel it without keeping WorkRequest ids.
         */
        const val SUMMARY_WORKER_TAG = "Belnovel Summary Worker"
        const val RECONCILE_WORKER_TAG = "Belnovel Reconcile Worker"

        /**
         * Creates a PendingIntent for BroadcastReceivers sent by Google Fit system
         *
         * Whenever data is updated in Google Fit, GoogleFit system will send a Broadcast using this Intent
         *
         * @param context
         * @param dataType [DataType] to be updated
         * @return [PendingIntent] to be invoked by Google Fit system
         */
        private fun createPendingIntent(context: Context, dataType: DataType): PendingIntent {
            /* Specify broadcast receiver that will be called on data updates. */
            val fitnessIntent = Intent(context, GoogleFitReceiver::class.java)
            /* Use action representing the data type to allow for multiple updates. */
            fitnessIntent.action = dataType.name
            /* Create a pending intent that relies on the filter above. */
            return PendingIntent.getBroadcast(
                context,
                GOOGLE_FIT_NOTIFICATION_REQUEST_CODE,
                fitnessIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or FLAG_MUTABLE
            )
        }
    }

    /**
     * Registering here ties each instance to the Session for its whole lifetime, so a stopped
     * session always reaches onSessionStopped and disconnect.
     */
    init {
        session.addSessionConnectionListener(this)
    }

    /**
     * Add Subscription [DataType]s to Shared Preferences Storage
     *
     * When subscribing to a [DataType], we store it into SharedPreferences so the
     * list of subscribed [DataType]s can be restored later.
     *
     */
    private fun addSubscriptionsToPrefs(dataTypes: Iterable<DataType>) {
        // Only types in aggregateDataTypes are stored under this key, merged with names already
        // stored. Repeating a subscription therefore adds no duplicate, and types outside both
        // sets are logged but never saved.
        val aggregateSubscriptions = dataTypes
            .intersect(aggregateDataTypes)
            .map { it.name }
            .union(preferences.getStringSet(AGGREGATE_PREFS_KEY, emptySet()) ?: emptySet())

        // Same merge for instant types. The union builds a new set, so the set returned by
        // getStringSet is never modified in place.
        val instantSubscriptions = dataTypes
            .intersect(instantDataTypes)
            .map { it.name }
            .union(preferences.getStringSet(INSTANT_PREFS_KEY, emptySet()) ?: emptySet())

        dataTypes.forEach { dataType ->
            BelnovelLog.i("Adding subscription preference for ${dataType.name}")
        }

        // apply() updates the in-memory preferences at once and writes to disk asynchronously. A
        // following currentSubscriptions call on this instance already sees the new sets.
        preferences.edit()
            .putStringSet(AGGREGATE_PREFS_KEY, aggregateSubscriptions.toSet())
            .putStringSet(INSTANT_PREFS_KEY, instantSubscriptions.toSet())
            .apply()
    }

    /**
     * Remove subscription [DataType]s from Shared Preferences
     *
     * When unsubscribing, we should remove the subscription [DataType] from SharedPreferences
     *
     */
    private fun removeSubscriptionsFromPrefs(dataTypes: Iterable<DataType>) {
        // Names are removed from both keys whatever their category. A type that was never stored
        // leaves the set unchanged.
        val aggregateSubscriptions = (preferences.getStringSet(AGGREGATE_PREFS_KEY, emptySet()) ?: emptySet()).minus(
            dataTypes.map { it.name }.toSet()
        )
        val instantSubscriptions = (preferences.getStringSet(INSTANT_PREFS_KEY, emptySet()) ?: emptySet()).minus(
            dataTypes.map { it.name }.toSet()
        )

        dataTypes.forEach { dataType ->
            BelnovelLog.i("Removing subscription preference for ${dataType.name}")
        }

        // Both keys are rewritten together in one editor, so the two sets are replaced in the same
        // commit.
        preferences.edit()
            .putStringSet(AGGREGATE_PREFS_KEY, aggregateSubscriptions)
            .putStringSet(INSTANT_PREFS_KEY, instantSubscriptions)
            .apply()
    }

    /**
     * Remove Google DataType update notification
     */
    private fun removeUpdateNotification(dataType: DataType): Task<Void> {
        // Undoes both halves of an instant subscription. The recording-client unsubscribe only
        // starts after the update listener is unregistered, and a failure in either step fails the
        // returned task.
        BelnovelLog.i("Removing Data Update notification for ${dataType.name}")

        // The account is built from a one-element set, so it carries fitness options for this type
        // alone.
        return Fitness.getHistoryClient(appContext, listOf(dataType).toSet().toGoogleAccount(appContext))
            .unregisterDataUpdateListener(createPendingIntent(appContext, dataType))
            .onSuccessTask(backgroundExecutor) {
                /* after removing update notification, unsubscribe to the recording client */
                Fitness.getRecordingClient(appContext, listOf(dataType).toSet().toGoogleAccount(appContext)).unsubscribe(dataType)
            }
            .addOnSuccessListener {
                BelnovelLog.i("Removed Data Update notification for ${dataType.name}")
            }
    }

    /**
     * Create a Task to register Google Fit data update notification
     *
     * When data type updates, Google Fit system will broadcast an intent to [GoogleFitReceiver]s
     * that match the specific [DataType]. Still, a required step to receiving these broadcast
     * is to register this DataType's update notification in the Google Fit System.
     *
     * @return [Task] for when notification has been Registered
     */
    @SuppressLint("RestrictedApi")
    internal fun createNotificationTask(dataType: DataType): Task<Void> {
        // Pairs the type with its own PendingIntent. Fit then delivers updates for that type to
        // GoogleFitReceiver with the type's name as the intent action.
        val listenerRegistration = DataUpdateListenerRegistrationRequest.Builder()
            .setDataType(dataType)
            .setPendingIntent(createPendingIntent(appContext, dataType))
            .build()

        // The returned task is the registration itself. The logging listeners added below do not
        // change its result, so subscribe can still branch on success or failure.
        BelnovelLog.i("Registering Data Update Notification to ${dataType.name}")

        /* Create link between GoogleFit system and Broadcast Receivers */
        return Fitness.getHistoryClient(appContext, setOf(dataType).toGoogleAccount(appContext))
            .registerDataUpdateListener(listenerRegistration)
            .addOnSuccessListener {
                BelnovelLog.i("Registered Data Update Notification for ${dataType.name}")
            }
            .addOnFailureListener {
                BelnovelLog.e(it)
            }
    }

    /**
     * Returns list of current subscribed [DataType]s
     *
     * @return Instant DataTypes followed by aggregate DataTypes
     */
    fun currentSubscriptions(): List<DataType> {
        // Rebuilds DataTypes from the stored names, instant ones first and aggregate ones after.
        // Order within each group follows the stored Set and is not fixed, and unknown names are
        // skipped.
        return (preferences.getStringSet(INSTANT_PREFS_KEY, emptySet())?.mapNotNull { dataTypeLookup[it] } ?: emptyList()) +
                (preferences.getStringSet(AGGREGATE_PREFS_KEY, emptySet())?.mapNotNull { dataTypeLookup[it] } ?: emptyList())
    }

    /**
     * Disconnect all data types
     *
     * Unlinks the user from Fit including
     * - Disconnecting all WorkManager instances
     * - Disabling Google Fit
     * - Signing out of Google Account
     *
     * @see FIT_WORK_TAG
     */
    fun disconnect() {
        // Subscriptions are captured before the preferences are cleared, because the Fit account
        // and sign-out options below are built from them. Reading them after clear() would give an
        // empty set.
        val subscriptions = currentSubscriptions().toSet()
        preferences.edit().clear().apply()
        // disableFit runs first. continueWithTask then signs out whether it succeeded or failed,
        // so an already-disconnected Fit still reaches sign-out.
        Fitness.getConfigClient(appContext, subscriptions.toGoogleAccount(appContext))
            .disableFit()
            .addOnFailureListener {
                BelnovelLog.w("Could not disable fit. It could already be disconnected")
            }
            .addOnSuccessListener {
                BelnovelLog.i("Disabled Google Fit")
            }.continueWithTask(backgroundExecutor) {
                // Sign-out uses options covering every type that was subscribed, so the signed-in
                // extension matches the one used for reads.
                GoogleSignIn.getClient(
                    appContext,
                    GoogleSignInOptions.Builder()
                        .addExtension(subscriptions.toFitnessOptions())
                        .build()
                ).signOut()
                    .addOnSuccessListener {
                        BelnovelLog.i("Logged out of Google Fit")
                    }.addOnFailureListener {
                        BelnovelLog.w("User will need to grant permissions again")
                    }
            }

        // These cancellations run right away and do not wait for the Fit tasks above. The first
        // three tags are worker class names, which WorkManager adds to every request by default.
        WorkManager.getInstance(appContext)
            .cancelAllWorkByTag(SummaryWorker::class.java.name)
        WorkManager.getInstance(appContext)
            .cancelAllWorkByTag(FitReadWorker::class.java.name)
        WorkManager.getInstance(appContext)
            .cancelAllWorkByTag(HistoryWorker::class.java.name)
        WorkManager.getInstance(appContext)
            .cancelAllWorkByTag(FIT_WORK_TAG)
    }

    /**
     * With the defaults, from is 179 days before today and to is today. Both ends are included, so
     * the range covers 180 days.
     */
    internal fun fetchHistory(
        from: LocalDate = LocalDate.now().minusDays(179),
        to: LocalDate = LocalDate.now()
    ) {
        // Dates travel as ISO strings such as the output of LocalDate.toString under the keys
        // fromDate and toDate. The one-second initial delay and FIT_WORK_TAG let disconnect cancel
        // the request before or while it runs.
        OneTimeWorkRequest.Builder(SummaryWorker::class.java)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .addTag(FIT_WORK_TAG)
            .setInputData(
                Data.Builder()
                    .putString("fromDate", from.toString())
                    .putString("toDate", to.toString())
                    .build()
            )
            .build().let {
                WorkManager.getInstance(appContext).enqueue(it)
            }
    }

    /**
     * Determines if current [User] has granted access based on specific [DataType]
     *
     * @return Returns list of same [DataType]s and their current access permissions
     */
    fun hasPermissions(permissions: Set<DataType>): Map<DataType, Boolean> {
        // A blocked user gets every requested type mapped to false without any call to Google
        // Sign-In.
        return if (!authManager.userCanSubmitRecords()) {
            BelnovelLog.w("Current User cannot perform this action")
            permissions.associateWith { false }
        } else {
            // Each type is checked separately against options holding only that type. A partly
            // granted set therefore yields a mix of true and false rather than one answer.
            permissions.associateWith { dataType ->
                val fitnessOptions = FitnessOptions.builder()
                    .addDataType(dataType)
                    .build()

                // The account is built from the whole requested set, while the options checked
                // hold a single type.
                GoogleSignIn.hasPermissions(permissions.toGoogleAccount(appContext), fitnessOptions)
            }
        }
    }

    /**
     * Disconnects regardless of which user or records the stopped session carried.
     */
    override fun onSessionStopped(user: User, records: List<Record>) {
        disconnect()
    }

    override fun onSessionStarted(user: User) {
        /* Ignored */
    }

    /**
     * Read data from the Google Fit history
     *
     * Reads the data of each [DataType] in the time range defined by [from] and [to]
     * and submits the parsed records.
     *
     * If current User is blocked from submitting records, [Task] will return with an empty result
     *
     * @param from Start of time range to retrieve data in milliseconds
     * @param to End of time range to retrieve data in milliseconds
     * @return [Task] upon request completion
     */
    fun read(dataTypes: Set<DataType>, from: Long, to: Long): Task<List<Task<*>>> {
        // Returns an already-completed task with an empty list, so callers waiting on the result
        // still complete.
        if (!authManager.userCanSubmitRecords()) {
            BelnovelLog.w("Current user cannot perform this action")
            return Tasks.forResult(ArrayList())
        }

        // One history read per type over the same millisecond range. The account for every read is
        // built from the full dataTypes set.
        return dataTypes
            .map { dataType ->
                val readRequest = DataReadRequest.Builder()
                    .setTimeRange(from, to, TimeUnit.MILLISECONDS)
                    .enableServerQueries()
                    .read(dataType)

                BelnovelLog.i("Reading dataType ${dataType.name} from:$from to:$to")

                // Server queries are enabled, so the read is not limited to data stored on the
                // device.
                Fitness.getHistoryClient(appContext, dataTypes.toGoogleAccount(appContext))
                    .readData(readRequest.build())
                    .onSuccessTask(backgroundExecutor) { response ->
                        BelnovelLog.i("Response status: ${response.status.statusCode}")
                        // A response with a failure status becomes a failed task holding
                        // FitAggregatorException. The success listener then skips submission and
                        // only the failure listener logs it.
                        if (response.status.isSuccess) {
                            // Each returned DataSet is parsed by the parser registered for its own
                            // type. Types without a parser (every type except weight and nutrition
                            // by default) add no records.
                            Tasks.forResult(response.dataSets.flatMap { dataSet ->
                                parsers[dataSet.dataType]?.parse(dataSet) ?: emptyList()
                            })
                        } else {
                            Tasks.forException<List<Record>>(FitAggregatorException(response.status))
                        }
                    }
                    .addOnSuccessListener(backgroundExecutor) { readings ->
                        BelnovelLog.i("Gathered ${readings.size} readings for ${dataType.name}")
                        // Records are submitted newest first. This runs for each successful type
                        // on its own, so one read can submit while another is still pending or has
                        // failed.
                        session.submitRecords(readings.sortedByDescending { it.timestamp })
                    }
                    .addOnFailureListener {
                        BelnovelLog.e(it)
                    }
            }.let { tasks ->
                Tasks.whenAllComplete(tasks)
            }
    }

    /**
     * Splits the inclusive date range into days. Each day is a separate read with one bucket
     * spanning that local day, and each bucket is parsed into one Routine.
     */
    fun readBucket(
        dataTypes: Set<DataType>,
        from: LocalDate,
        to: LocalDate
    ): Task<List<Routine>> {
        // A blocked user gets an already-completed empty list and nothing is submitted.
        if (!authManager.userCanSubmitRecords()) {
            BelnovelLog.w("Current user cannot perform this action")
            return Tasks.forResult(emptyList())
        }

        // Rejects only a from that is after to. Equal dates pass and produce a single-day read.
        if (!(from.isBefore(to)) && (from != to)) {
            return Tasks.forException(AggregatorException(cause = IllegalArgumentException("from parameter must be before to parameter")))
        }

        // The step type must be present. A set without it fails before any request is made.
        if (!dataTypes.contains(DataType.TYPE_STEP_COUNT_DELTA)) {
            return Tasks.forException(AggregatorException(cause = IllegalArgumentException("Requested DataTypes must contain ${DataType.TYPE_STEP_COUNT_DELTA.name}")))
        }

        // Counts calendar days with both ends included. Equal dates give 1 day (index 0), and a to
        // two days after from gives 3 days (indices 0, 1, 2). Using zone-free LocalDateTime keeps
        // the count unaffected by DST.
        return (0L until Duration.between(
            from.atStartOfDay(),
            to.plusDays(1).atStartOfDay()
        ).toDays())
            .map { day ->
                val date = from.plusDays(day)
                // Each day starts at local midnight in the device's current zone, so buckets
                // follow the user's calendar days.
                val startTime = date.atStartOfDay(ZoneId.systemDefault())
                // The day's real length in that zone: usually 86,400,000 ms, but 23 or 25 hours on
                // DST-change days. Using it as both range and bucket size keeps exactly one bucket
                // per request.
                val duration = Duration.between(startTime, startTime.plus(Period.ofDays(1)))
                val fitnessRequest = DataReadRequest.Builder()
                    .enableServerQueries()
                    .setTimeRange(
                        startTime.toInstant().toEpochMilli(),
                        startTime.plus(duration.toMillis(), ChronoUnit.MILLIS).toInstant().toEpochMilli(),
                        TimeUnit.MILLISECONDS
                    )
                    .bucketByTime(duration.toMillis().toInt(), TimeUnit.MILLISECONDS)
                // Only a type equal to AGGREGATE_STEP_COUNT_DELTA is read from the derived
                // estimated_steps source. Any other type is aggregated directly when it has an
                // aggregate type, and types without one are left out of the request.
                dataTypes.forEach { dataType ->
                    BelnovelLog.i("Adding ${dataType.name} to Summary Request")
                    if (dataType == DataType.AGGREGATE_STEP_COUNT_DELTA) {
                        fitnessRequest.aggregate(
                            DataSource.Builder()
                                .setAppPackageName("com.google.android.gms")
                                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                                .setType(DataSource.TYPE_DERIVED)
                                .setStreamName("estimated_steps")
                                .build()
                        )
                    } else {
                        if (dataType.aggregateType != null) {
                            fitnessRequest.aggregate(dataType)
                        }
                    }
                }
                // Keeps the date next to its request so the logging below can name the day it
                // refers to.
                date to fitnessRequest
            }.map { (date, readRequest) ->
                BelnovelLog.i("Reading Summary for $date")
                // Each day's read is independent. Its task yields one Routine from the first
                // bucket, and a failure status becomes FitAggregatorException.
                Fitness.getHistoryClient(appContext, dataTypes.toGoogleAccount(appContext))
                     .readData(readRequest.build())
                     .onSuccessTask(backgroundExecutor) { response ->
                        BelnovelLog.i("Response code ${response.status.statusCode}")
                        (if (response.status.isSuccess) {
                             Tasks.forResult(response.buckets.map {
                                summaryParser.parse(it)
                            }.first())
                        } else {
                             Tasks.forException<Routine>(FitAggregatorException(response.status))
                        })
                        ?: Tasks.forException(AggregatorException("Invalid response"))
                    }
                     .addOnSuccessListener {
                        // Logs per day. The combined success below runs only after every day has
                        // succeeded.
                        BelnovelLog.i("Fetched Summary data for $date")
                     }
                     .addOnFailureListener {
                        BelnovelLog.e(it)
                    }
            }.let { tasks ->
                Tasks.whenAllSuccess<Routine>(tasks)
                     .addOnSuccessListener(backgroundExecutor) { summaries ->
                        session.submitRecords(
                            summaries
                                .filter {
                                    // remove all summaries with zero steps
                                    (it.steps != BigDecimal.ZERO).also { stepsNotZero ->
                                        if (!stepsNotZero)
                                             // Days with a zero step value are dropped before
                                             // submission. The remaining Routines are submitted
                                             // newest first.
                                             BelnovelLog.d("Filtered 0 step summary for day ${it.activityID}")
                                    }
                                }.sortedByDescending { it.timestamp }
                        )
                    }
            }
    }

    /**
     * Create a request permission GoogleFit dialog for a desired [DataType]
     *
     * When a [DataType] is requested, this method launches a dialog box prompting the User
     * to grant access to this particular [DataType]
     * The request will not require to grant all [DataType]s. Instead, GoogleFit permits
     * allowing access to specific [DataType]s
     *
     * @param activity used to launch the permission request
     * @param dataTypes to request permissions
     * @param listener receives the current permissions once the request is closed
     */
    fun requestPermissions(activity: Activity, dataTypes: Set<DataType>, listener: (Map<DataType, Boolean>) -> Unit) {
        // A blocked user gets the listener called right away with all types false, and no dialog
        // is shown.
        if (!authManager.userCanSubmitRecords()) {
            BelnovelLog.w("Current user cannot perform this action")
            listener(dataTypes.associateWith { false })
            return
        }

        // Only read access is requested for each type.
        val fitnessOptions = FitnessOptions.builder()
        dataTypes.forEach { dataType ->
            fitnessOptions.addDataType(dataType, FitnessOptions.ACCESS_READ)
        }

        // The callback is registered before the dialog is launched, so the sign-in activity's
        // destruction cannot be missed.
        activity.applicationContext.let {
            // The cast requires the application context to be an Application instance.
            val application = it as Application
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                // Treats the end of the Google sign-in activity as the dialog closing. It reports
                // the permissions as they stand then, not what the dialog returned, and the
                // callback removes itself so the listener fires once per request.
                override fun onActivityDestroyed(activity: Activity) {
                   if (activity is SignInHubActivity) {
                        listener(hasPermissions(dataTypes))
                        application.unregisterActivityLifecycleCallbacks(this)
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }
            })
        }

        // The result code and intent go to the activity's own result handling. The listener above
        // learns of the outcome only through the lifecycle callback.
        BelnovelLog.i("Requesting DataType Permissions")
        /* Intent used by user to grant access to specific GoogleFit DataType Permissions */
        GoogleSignIn.requestPermissions(
            activity,
            GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
            dataTypes.toGoogleAccount(activity),
            fitnessOptions.build()
        )
    }

    /**
     * Subscribes to Google Fit DataTypes to passively receive data updates for the requested activities
     *
     * If current User is unauthorized to submit records, [Task] will return with an empty result
     *
     */
    fun subscribe(dataTypes: Set<DataType>): Task<List<Task<*>>> {
        // A blocked user gets an already-completed empty list, and no preferences or workers
        // change.
        if (!authManager.userCanSubmitRecords()) {
            BelnovelLog.w("Current user cannot perform this action")
            return Tasks.forResult(ArrayList())
        }

        // Types in neither set are ignored by subscribe, so they are never registered or stored.
        val periodicalRecords = dataTypes.intersect(aggregateDataTypes)
        val instantRecords = dataTypes.intersect(instantDataTypes)

        // For each instant type, registration success stores the subscription and registration
        // failure removes it. Today's data is read only after a successful registration.
        val subscriptionTasks = instantRecords.flatMap { dataType ->
            listOf(
                createNotificationTask(dataType)
                    .addOnSuccessListener(backgroundExecutor) {
                        // Stores the type only once Fit has accepted the listener, so the
                        // preferences never list an instant type without a registration.
                        addSubscriptionsToPrefs(setOf(dataType))
                    }
                    .addOnFailureListener(backgroundExecutor) {
                        removeSubscriptionsFromPrefs(setOf(dataType))
                    }.onSuccessTask(backgroundExecutor) {
                        // Read today's data for the DataType
                        read(
                            setOf(dataType),
                            ZonedDateTime.now().toLocalDate()
                                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                            ZonedDateTime.now().toLocalDate()
                                .atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant()
                                .toEpochMilli()
                        )
                    }
            )
        }

        // Previously stored aggregate types are added to the new ones, so the bucket read covers
        // every aggregate subscription. Intersecting with aggregateDataTypes drops the instant
        // types that currentSubscriptions also returns.
        val periodic = (currentSubscriptions() + periodicalRecords).intersect(aggregateDataTypes)

        // readBucket fails without TYPE_STEP_COUNT_DELTA. In that case none of the success
        // listeners run, so neither the preference update nor either worker happens.
        val bucketTask = if(periodic.isNotEmpty()) {
            readBucket(periodic, LocalDate.now(), LocalDate.now())
                .addOnSuccessListener(backgroundExecutor) {
                    // Stores only the newly requested aggregate types. Earlier ones are already in
                    // the preferences and the union keeps them.
                    addSubscriptionsToPrefs(periodicalRecords)
                }
                .addOnSuccessListener(backgroundExecutor) {
                    BelnovelLog.i("Registering Summary Worker")
                    // Fifteen minutes is WorkManager's minimum periodic interval. UPDATE keeps an
                    // existing unique schedule but applies this request to it, so repeated
                    // subscribes do not stack workers.
                    PeriodicWorkRequest.Builder(
                        SummaryWorker::class.java,
                        15,
                        TimeUnit.MINUTES
                    )
                        .addTag(FIT_WORK_TAG)
                        .build()
                        .let {
                            WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
                                SUMMARY_WORKER_TAG,
                                ExistingPeriodicWorkPolicy.UPDATE,
                                it
                            )
                        }
                    BelnovelLog.i("Registered Summary Worker")
                }.addOnSuccessListener(backgroundExecutor) {
                    // Computes seconds until the next 06:00 local time. At 05:30 this is 1,800 s,
                    // and at 07:00 it is the 23 hours to tomorrow's 06:00, 82,800 s, when no DST
                    // change occurs.
                    val currentDateTime = LocalDate.now()
                    val syncTime = LocalTime.of(6, 0, 0)
                    val syncDateTime = if (LocalTime.now().isBefore(syncTime)) {
                        LocalDateTime.of(currentDateTime, syncTime)
                            .atZone(ZoneId.systemDefault()).toEpochSecond() - ZonedDateTime.now().toEpochSecond()
                    } else {
                        currentDateTime.plusDays(1).atTime(syncTime)
                            .atZone(ZoneId.systemDefault()).toEpochSecond() - ZonedDateTime.now().toEpochSecond()
                    }
                    // A daily job with a five-minute flex window, so it may run in the last five
                    // minutes of each day-long period. It waits for a battery that is not low.
                    PeriodicWorkRequest.Builder(
                        FitReconcileWorker::class.java,
                        1, TimeUnit.DAYS,
                        5, TimeUnit.MINUTES
                    )
                        .setInitialDelay(
                            syncDateTime,
                            TimeUnit.SECONDS
                        )
                        .setConstraints(Constraints.Builder().setRequiresBatteryNotLow(true).build())
                        .addTag(FIT_WORK_TAG)
                        .build()
                        .let {
                            WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
                                RECONCILE_WORKER_TAG,
                                ExistingPeriodicWorkPolicy.UPDATE,
                                it
                            )
                            BelnovelLog.i("Registered Reconcile Worker")
                        }
                }
        } else {
            // An already-completed placeholder keeps the combined list the same shape when no
            // aggregate type is subscribed.
            Tasks.forResult(null)
        }

        // Completes once every registration chain and the bucket chain finish, whether they
        // succeed or fail. Callers inspect each inner task for its own result.
        return Tasks.whenAllComplete(
            subscriptionTasks + listOf(bucketTask)
        )
    }

    /**
     * @suppress
     */
    fun unsubscribe(dataType: DataType): Task<*> {
        // Both snapshots are taken before the preference removal below, so they still include
        // dataType.
        val requestedAggregateDataTypes = currentSubscriptions().filter {
            aggregateDataTypes.contains(it)
        }

        val requestedInstantDataTypes = currentSubscriptions().filter {
            instantDataTypes.contains(it)
        }

        // The preference removal runs on the background executor. The cancellation and
        // notification steps follow only after it completes without an exception.
        return Tasks.call(backgroundExecutor) {
            removeSubscriptionsFromPrefs(setOf(dataType))
        }.addOnSuccessListener(backgroundExecutor) {
            // The unique workers are cancelled when no other aggregate subscription remains. This
            // includes the case where no aggregate type was subscribed at all.
            if ((requestedAggregateDataTypes - dataType).isEmpty()) {
                WorkManager.getInstance(appContext).cancelUniqueWork(SUMMARY_WORKER_TAG)
                WorkManager.getInstance(appContext).cancelUniqueWork(RECONCILE_WORKER_TAG)
            }
        }.onSuccessTask(backgroundExecutor) {
            // Only a type that was stored as instant has an update listener to remove. Other types
            // finish with an already-completed null result.
            if (requestedInstantDataTypes.contains(dataType)) {
                removeUpdateNotification(dataType)
            } else {
                Tasks.forResult(null)
            }
        }
    }
}

/**
 * Maps stored names back to DataTypes. It holds exactly the seven types of the two sets below, and
 * any stored name outside it is dropped by currentSubscriptions.
 */
val dataTypeLookup = mapOf(
    DataType.TYPE_STEP_COUNT_DELTA.name to DataType.TYPE_STEP_COUNT_DELTA,
    DataType.TYPE_DISTANCE_DELTA.name to DataType.TYPE_DISTANCE_DELTA,
    DataType.TYPE_HEART_RATE_BPM.name to DataType.TYPE_HEART_RATE_BPM,
    DataType.TYPE_MOVE_MINUTES.name to DataType.TYPE_MOVE_MINUTES,
    DataType.TYPE_WEIGHT.name to DataType.TYPE_WEIGHT,
    DataType.TYPE_CALORIES_EXPENDED.name to DataType.TYPE_CALORIES_EXPENDED,
    DataType.TYPE_NUTRITION.name to DataType.TYPE_NUTRITION,
)

/**
 * Types delivered by Fit update broadcasts and read as raw DataSets. These two are also the types
 * with default parsers.
 */
val instantDataTypes = setOf(
    DataType.TYPE_WEIGHT,
    DataType.TYPE_NUTRITION,
)

/**
 * Types read as daily buckets and kept current by the summary and reconcile workers. The two sets
 * share no type, so each subscription is stored under exactly one preference key.
 */
val aggregateDataTypes = setOf(
    DataType.TYPE_MOVE_MINUTES,
    DataType.TYPE_HEART_RATE_BPM,
    DataType.TYPE_DISTANCE_DELTA,
    DataType.TYPE_STEP_COUNT_DELTA,
    DataType.TYPE_CALORIES_EXPENDED,
)

/**
 * One FitnessOptions covering every type in the set, each added with the builder's default access.
 */
private fun Set<DataType>.toFitnessOptions(): FitnessOptions {
    val builder = FitnessOptions.builder()
    forEach {
        builder.addDataType(it)
    }
    return builder.build()
}

/**
 * Looks up the Google account extension for these options using the application context, so the
 * result does not depend on a given activity's lifetime.
 */
private fun Set<DataType>.toGoogleAccount(context: Context): GoogleSignInAccount {
    val fitnessOptions = toFitnessOptions()
    return GoogleSignIn.getAccountForExtension(
        context.applicationContext,
        fitnessOptions
    )
}
