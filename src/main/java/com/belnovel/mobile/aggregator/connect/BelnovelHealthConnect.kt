/*
 * Reads health data from Health Connect, converts it to InformRecord values, submits each one to
 * the session and reports how many records of each InformRecordType were handled. Record types
 * fall into three groups. Instant and session types are followed through a Health Connect changes
 * token, while daily-aggregate types are aggregated again day by day. The chosen groups persist in
 * SharedPreferences as sets of permission strings, and currentSubscriptions mirrors them.
 * subscribe does an initial read of newly added change-tracked types, stores a fresh token and
 * enqueues SyncWorker, while syncChanges and syncDailySummary are the refresh passes that feed
 * subscriptionResults.
 */
package com.belnovel.mobile.aggregator.connect

import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.changes.DeletionChange
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.HealthConnectFeatures
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.BasalMetabolicRateRecord
import androidx.health.connect.client.records.BloodGlucoseRecord
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.BodyTemperatureRecord
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ElevationGainedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.FloorsClimbedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HydrationRecord
import androidx.health.connect.client.records.NutritionRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.WheelchairPushesRecord
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.inform.models.InformRecord
import com.belnovel.mobile.inform.models.InformRecordType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Period
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An interface for your Application to perform Health Connect subscription and aggregation.
 *
 * @param clientProvider A client provider. Use this provider to return a [HealthConnectClient]. This
 * can easily be extended for testing purposes.
 * @see [createPermissionContract] for launching the permission contract with an
 * [androidx.activity.result.ActivityResultLauncher].
 */
class BelnovelHealthConnect(
    context: Context,
    private val clientProvider: () -> HealthConnectClient,
    private val session: SessionV2,
    private val workManager: WorkManager,
    internal val sharedPreferences: SharedPreferences,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher + healthConnectErrorHandler())
) {

    /**
     * Holds the per-group permission tables and their reverse lookups, the SharedPreferences keys,
     * the process-wide refresh configuration and the lazily created singleton. Persisted
     * subscriptions are stored as permission strings and turned back into record classes through
     * these tables, so a class that appears in no table can never be persisted or restored.
     */
    companion object {
        /**
         * The minimum time between syncs for aggregator and workout records when running the background
         * sync job.
         * @see PeriodicWorkRequest
         */
        const val MINIMUM_REFRESH_DURATION: Long = 15 * 60 * 1_000

        /**
         * The three subscription keys below each hold a string set of read-permission strings for
         * one group. CHANGE_TOKEN_PREFS_KEY holds the single changes token shared by the instant
         * and session groups. disconnect clears all of these keys together.
         */
        private const val AGGREGATE_RECORD_TYPES_KEY = "aggregate-record-subscriptions"
        private const val CHANGE_TOKEN_PREFS_KEY = "belnovel-health-connect-changes-token"
        private const val INSTANT_RECORD_TYPES_KEY = "instant-record-subscriptions"
        private const val SESSION_RECORD_TYPES_KEY = "session-record-subscriptions"
        private const val SHARED_PREFS_NAME = "belnovel.health-connect.prefs"
        /**
         * SYNC_WORKER_TAG_NAME is the unique work name used for both the periodic and the one-shot
         * SyncWorker. BELNOVEL_WORK_TAG is the tag that the cancellation calls use to cancel every
         * request enqueued here.
         */
        private const val SYNC_WORKER_TAG_NAME = "belnovel-health-connect-sync-worker"
        private const val BELNOVEL_WORK_TAG = "belnovel-health-connect-work-tag"


        /** Supported [Record] classes for Daily Summary aggregation. */
        internal val supportedAggregatorPermissions = mapOf(
            ActiveCaloriesBurnedRecord::class to HealthPermission.getReadPermission(ActiveCaloriesBurnedRecord::class),
            BasalMetabolicRateRecord::class to HealthPermission.getReadPermission(BasalMetabolicRateRecord::class),
            DistanceRecord::class to HealthPermission.getReadPermission(DistanceRecord::class),
            ElevationGainedRecord::class to HealthPermission.getReadPermission(ElevationGainedRecord::class),
            FloorsClimbedRecord::class to HealthPermission.getReadPermission(FloorsClimbedRecord::class),
            HeartRateRecord::class to HealthPermission.getReadPermission(HeartRateRecord::class),
            StepsRecord::class to HealthPermission.getReadPermission(StepsRecord::class),
            TotalCaloriesBurnedRecord::class to HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class),
            WheelchairPushesRecord::class to HealthPermission.getReadPermission(WheelchairPushesRecord::class)
        )

        /** Supported [Record] classes for instantaneous reading. */
        internal val supportedInstantPermissions: Map<KClass<out Record>, String> = mapOf(
            BloodGlucoseRecord::class to HealthPermission.getReadPermission(BloodGlucoseRecord::class),
            BloodPressureRecord::class to HealthPermission.getReadPermission(BloodPressureRecord::class),
            BodyTemperatureRecord::class to HealthPermission.getReadPermission(BodyTemperatureRecord::class),
            OxygenSaturationRecord::class to HealthPermission.getReadPermission(OxygenSaturationRecord::class),
            WeightRecord::class to HealthPermission.getReadPermission(WeightRecord::class)
        )

        /** Supported [Record] classes for session reading. */
        internal val supportedSessionPermissions = mapOf(
            ExerciseSessionRecord::class to HealthPermission.getReadPermission(ExerciseSessionRecord::class),
            HydrationRecord::class to HealthPermission.getReadPermission(HydrationRecord::class),
            NutritionRecord::class to HealthPermission.getReadPermission(NutritionRecord::class),
            SleepSessionRecord::class to HealthPermission.getReadPermission(SleepSessionRecord::class),
        )

        /**
         * The three lookups reverse their tables, mapping a permission string back to its record
         * class. They are used when decoding string sets read from preferences.
         */
        private val sessionPermissionLookup = supportedSessionPermissions.map {
            it.value to it.key
        }.toMap()

        private val aggregatorPermissionLookup = supportedAggregatorPermissions.map {
            it.value to it.key
        }.toMap()

        private val instantPermissionLookup = supportedInstantPermissions.map {
            it.value to it.key
        }.toMap()

        /**
         * Lives in the companion object, so the value is shared by every instance in the process.
         * It starts as null until subscriptionConfiguration is set.
         */
        internal val subscriptionConfigurationFlow = MutableStateFlow<HealthConnectRefreshConfiguration?>(null)

        /**
         * Decodes persisted permission strings by trying the instant, aggregator and session
         * lookups in that order. A string that matches none of them is dropped by mapNotNull, so
         * unknown or stale entries disappear silently instead of failing. Duplicate classes
         * collapse in toSet.
         */
        private fun asHealthConnectSubscriptions(
            subscriptionStrings: Set<String>
        ): Set<KClass<out Record>> =
            subscriptionStrings.mapNotNull { strValue ->
                instantPermissionLookup[strValue] ?: aggregatorPermissionLookup[strValue] ?:
                sessionPermissionLookup[strValue]
            }.toSet()

        /**
         * Counts records per type for the public read methods and for subscriptionResults. It
         * walks InformRecordType.values() and filters the whole list once per type, so types with
         * no records are left out of the map. For example, records typed A, A, B give {A=2, B=1}.
         * An empty list gives an empty map. Because mutableMapOf keeps insertion order, keys
         * follow the enum's declaration order.
         */
        private fun asRecordResponse(records: List<InformRecord>): Map<InformRecordType, Int> {
            val recordsByType = mutableMapOf<InformRecordType, Int>()
            InformRecordType.values().forEach { type ->
                val recordsSublist = records.filter { record ->
                    record.type == type
                }

                if (recordsSublist.isNotEmpty()) {
                    recordsByType[type] = recordsSublist.size
                }
            }

            return recordsByType
        }

        /**
         * Returns the union of all three persisted groups. A key that was never written reads as
         * null and becomes an empty set through orEmpty, so a fresh install yields an empty set.
         */
        internal fun fetchSubscriptionsFromPrefs(
            sharedPreferences: SharedPreferences
        ): Set<KClass<out Record>> {
            val aggregatesSet = sharedPreferences.getStringSet(AGGREGATE_RECORD_TYPES_KEY, null).orEmpty()
            val instantSet = sharedPreferences.getStringSet(INSTANT_RECORD_TYPES_KEY, null).orEmpty()
            val sessionSet = sharedPreferences.getStringSet(SESSION_RECORD_TYPES_KEY, null).orEmpty()
            return asHealthConnectSubscriptions(aggregatesSet + instantSet + sessionSet)
        }

        /**
         * Retrieve the [String] permission value for a given class type.
         */
        internal fun KClass<out Record>.asPermissionString(): String? =
            supportedInstantPermissions[this] ?: supportedAggregatorPermissions[this] ?:
            supportedSessionPermissions[this]

        /**
         * Retrieve the [KClass] for a given [String] permission value.
         */
        internal fun String.asRecordClass(): KClass<out Record>? =
            instantPermissionLookup[this] ?: aggregatorPermissionLookup[this] ?:
            sessionPermissionLookup[this]

        /**
         * Creates an [ActivityResultContract] for the Health Connect permission flow.
         */
        @JvmStatic
        fun createPermissionContract(): HealthPermissionsContract = HealthPermissionsContract()

        /**
         * Retrieves the current singleton instance of BelnovelHealthConnect using the context provided.
         */
        @JvmStatic
        fun getInstance(context: Context): BelnovelHealthConnect {
            // Double-checked locking: the volatile read avoids taking the lock once the instance
            // exists. The second check inside synchronized stops two threads that raced past the
            // first check from both building an instance.
            return instance ?: synchronized(this) {
                // The client provider is a lambda, so HealthConnectClient.getOrCreate runs on
                // every getHealthConnectClient call rather than once here. The preferences come
                // from the storage component instead of Context.getSharedPreferences.
                instance ?: BelnovelHealthConnect(
                    context,
                    { HealthConnectClient.getOrCreate(context) },
                    SessionV2.getInstance(context),
                    WorkManager.getInstance(context),
                    BelnovelMobile.getInstance(context).storageComponent
                        .storageManager.getSharedPreferences("belnovel.health-connect.prefs")
                ).apply {
                    // The instance is published only after the constructor, including its init
                    // block, has finished.
                    instance = this
                }
            }
        }

        /**
         * Returns the current platform status the user's device.
         *
         * @see [HealthConnectClient.SDK_UNAVAILABLE]
         * @see [HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED]
         * @see [HealthConnectClient.SDK_AVAILABLE]
         */
        @JvmStatic
        fun getPlatformStatus(context: Context): Int {
            // Passes the SDK status integer straight through. Callers compare it with the
            // HealthConnectClient.SDK_* constants listed above.
            return HealthConnectClient.getSdkStatus(context)
        }

        /**
         * The configuration for background refresh. Default is null.
         */
        @JvmStatic
        var subscriptionConfiguration: HealthConnectRefreshConfiguration?
            get() = subscriptionConfigurationFlow.value
            set(configuration) {
                // Setting the value updates subscriptionConfigurationFlow, so anything collecting
                // that state flow sees the new configuration. Setting an equal value emits
                // nothing, because StateFlow skips equal updates.
                subscriptionConfigurationFlow.value = configuration
            }

        /**
         * Returns a list of supported [KClass] types.
         */
        @JvmStatic
        val supportedTypes
            get() = supportedInstantPermissions.keys +
                    supportedAggregatorPermissions.keys +
                    supportedSessionPermissions.keys

        /** The singleton instance of BelnovelHealthConnect. */
        @Volatile
        private var instance: BelnovelHealthConnect? = null
    }

    /**
     * Has no replay and no extra buffer. emit therefore suspends until every current collector has
     * taken the value, and with no collectors the value is dropped. The sync passes that emit here
     * can be held up by a slow collector.
     */
    private val _subscriptionResults = MutableSharedFlow<Map<InformRecordType, Int>>()

    /** The resulting shared flow for subscribed record types. */
    val subscriptionResults: Flow<Map<InformRecordType, Int>>
        get() = _subscriptionResults

    /**
     * An unlimited extra buffer means tryEmit never fails, so it can be called from non-suspending
     * code such as getHealthConnectClient and the exception handler. With replay at zero, errors
     * raised before anyone collects are not kept.
     */
    internal val _errors = MutableSharedFlow<Throwable>(extraBufferCapacity = Channel.UNLIMITED)

    /** The resulting shared flow for Health Connect errors. */
    val errors: Flow<Throwable>
        get() = _errors

    /**
     * Bound to this instance, so throwables it handles are also pushed to _errors. It is added to
     * the context of each withContext block below. The default scope's handler is created without
     * an instance, so failures in coroutines launched on that scope are only logged.
     */
    private val errorHandler = healthConnectErrorHandler(this)

    /**
     * Runs during construction. It registers a user-change callback and starts initialization on
     * scope without waiting for it.
     */
    init {
        session.authManager.addUserChangeHandler { user, _ ->
            if (user != null) {
                // Only a non-null user triggers syncOnUserChange. A change to a null user does
                // nothing here.
                scope.launch { syncOnUserChange() }
            }
        }
        // Launched rather than awaited, so the constructor returns before initializeFromContext
        // completes.
        scope.launch { initializeFromContext(context) }
    }

    /**
     * Seeded synchronously from preferences, so currentSubscriptions has the last saved value as
     * soon as the object exists. It is overwritten only by subscribe, disconnect and code outside
     * this class.
     */
    internal val _subscriptionsFlow = MutableStateFlow<Set<KClass<out Record>>>(
        fetchSubscriptionsFromPrefs(sharedPreferences)
    )

    /** A flow containing the currently subscribed records. Initialized to the last saved subscription. */
    val currentSubscriptions: StateFlow<Set<KClass<out Record>>> = _subscriptionsFlow

    /**
     * Disconnect the user's Health Connect client.
     *
     * @param revokePermissions Whether the user should be required to reapprove the requested data types.
     */
    suspend fun disconnect(revokePermissions: Boolean = false) = withContext(dispatcher + errorHandler) {
        // Cancels work first, then wipes the stored state, then optionally revokes permissions,
        // and only then empties the subscription flow.
        BelnovelLog.i("Disconnecting Health Connect")
        // Cancels both the periodic and the one-shot SyncWorker, because both carry this tag.
        workManager.cancelAllWorkByTag(BELNOVEL_WORK_TAG)

        // clear() removes every key in this preferences file, including the changes token and all
        // three subscription sets. A later syncChanges therefore returns early until subscribe
        // stores a new token. apply() writes to disk asynchronously.
        sharedPreferences.edit().apply {
            clear()
            apply()
        }

        // Revoking requires the user to grant access again before any later read can succeed.
        if (revokePermissions) {
            getHealthConnectClient().permissionController.revokeAllPermissions()
        }

        // Ditching the current subscriptions.
        _subscriptionsFlow.value = emptySet()
        BelnovelLog.i("Disconnected Health Connect")
    }

    /**
     * Enqueues the [SyncWorker] to run periodic sync operations for supported types.
     */
    internal suspend fun enqueuePeriodicSyncWorker() = withContext(dispatcher + errorHandler) {
        // An empty subscription set cancels all tagged work instead of scheduling. subscribe and
        // disconnect both lead to this state.
        if (currentSubscriptions.value.isEmpty()) {
            BelnovelLog.i("Subscriptions are empty")
            BelnovelLog.i("Cancelling SyncWorker")
            workManager.cancelAllWorkByTag(BELNOVEL_WORK_TAG)
            BelnovelLog.i("Cancelled SyncWorker")
            return@withContext
        }

        // Periodic work is used only when the background-read feature is available and its
        // permission is granted. Otherwise a single foreground-style run is queued.
        if (hasBackgroundReadPermission()) {
            BelnovelLog.i("Enqueueing Periodic SyncWorker")
            // CANCEL_AND_REENQUEUE replaces any existing periodic request under the same unique
            // name. The interval is MINIMUM_REFRESH_DURATION in milliseconds: 15 * 60 * 1000 =
            // 900,000 ms, which is 15 minutes.
            workManager.enqueueUniquePeriodicWork(
                SYNC_WORKER_TAG_NAME,
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                PeriodicWorkRequest.Builder(
                    SyncWorker::class.java, MINIMUM_REFRESH_DURATION, TimeUnit.MILLISECONDS
                ).addTag(BELNOVEL_WORK_TAG).build()
            )
            BelnovelLog.i("Enqueued Periodic SyncWorker")
        } else {
            BelnovelLog.i("Enqueueing SyncWorker")
            // KEEP means that if unique work with this name is already pending or running, the new
            // request is discarded rather than stacked.
            workManager.enqueueUniqueWork(
                SYNC_WORKER_TAG_NAME,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(SyncWorker::class.java).addTag(BELNOVEL_WORK_TAG).build()
            )
            BelnovelLog.i("Enqueued SyncWorker")
        }
    }

    /**
     * Calls the provider on each use. Any exception is logged and pushed to _errors, then
     * rethrown, so the calling read or sync still fails.
     */
    internal fun getHealthConnectClient(): HealthConnectClient =
        try {
            clientProvider()
        } catch (e: Exception) {
            BelnovelLog.e(e)
            _errors.tryEmit(e)
            throw e
        }

    /**
     * Checks if a user has granted background read permissions to the platform.
     *
     * @return Whether the platform has background read permissions.
     */
    internal suspend fun hasBackgroundReadPermission(): Boolean {
        // Checks the platform feature before the permission, because the background permission
        // only counts where the feature is available. Each branch asks the provider for a client
        // again.
        return if (getHealthConnectClient().features.getFeatureStatus(
                HealthConnectFeatures.FEATURE_READ_HEALTH_DATA_IN_BACKGROUND
            ) != HealthConnectFeatures.FEATURE_STATUS_AVAILABLE) {
            false
        } else {
            // Returns true only if the granted set contains the background-read permission string.
            getHealthConnectClient().permissionController.getGrantedPermissions().contains(
                HealthPermission.PERMISSION_READ_HEALTH_DATA_IN_BACKGROUND
            )
        }
    }

    /**
     * Returns whether the user has granted read access to this [Record] type.
     *
     * @param clazz The [KClass] of the [Record] type.
     * @return Whether the user has granted read access to this [Record] type.
     */
    suspend fun hasReadPermission(clazz: KClass<out Record>) = withContext(dispatcher + errorHandler) {
        // Queries the permission controller on every call, with no caching. Loops that call this
        // method therefore make one query per record type or per record.
        getHealthConnectClient().permissionController.getGrantedPermissions().contains(
            HealthPermission.getReadPermission(clazz)
        )
    }

    /**
     * Reads nutrition data in the given time range.
     *
     * @param from The start date.
     * @param to The end date.
     * @return A map of [InformRecordType] to their count.
     */
    suspend fun readDailyNutrition(from: LocalDate, to: LocalDate = LocalDate.now()): Map<InformRecordType, Int> {
        // Delegates to readNutrition, which also submits each daily result, and then reduces the
        // returned list to counts per type.
        return asRecordResponse(readNutrition(from, to))
    }

    /**
     * Reads daily summaries for supported types in the given time range.
     *
     * @param start The start date.
     * @param end The end date.
     * @return A map of [InformRecordType] to their count.
     */
    suspend fun readDailySummary(start: LocalDate = LocalDate.now().minusDays(1), end: LocalDate = LocalDate.now()) = asRecordResponse(readInternalDailySummaries(start, end))

    internal suspend fun readInternalDailySummaries(
        start: LocalDate = LocalDate.now().minusDays(1),
        end: LocalDate = LocalDate.now()
    ) = withContext(dispatcher + errorHandler) {
        // Every internal read checks this first. An InvalidUserException is thrown before any
        // Health Connect call is made.
        if (!session.authManager.userCanSubmitRecords()) {
            throw InvalidUserException("Current User cannot perform this operation")
        }

        // ExerciseSessionRecord is added here even though it is a session type, so that total
        // exercise duration can be part of the daily summary. Each candidate type costs one
        // permission query in the filter.
        val permittedAggregateFields = mutableSetOf<AggregateMetric<*>>()
        val permittedRecordTypes = (supportedAggregatorPermissions.keys + ExerciseSessionRecord::class)
            .filter { recordType ->
                hasReadPermission(recordType)
            }
        // Turns each granted type into its aggregate metrics. Heart rate contributes three metrics
        // (min, max, average) and every other type contributes one. A granted type with no branch
        // adds nothing.
        permittedRecordTypes.forEach {
            when (it) {
                ActiveCaloriesBurnedRecord::class -> {
                    permittedAggregateFields.add(ActiveCaloriesBurnedRecord.ACTIVE_CALORIES_TOTAL)
                }
                BasalMetabolicRateRecord::class -> {
                    permittedAggregateFields.add(BasalMetabolicRateRecord.BASAL_CALORIES_TOTAL)
                }
                DistanceRecord::class -> {
                    permittedAggregateFields.add(DistanceRecord.DISTANCE_TOTAL)
                }
                ExerciseSessionRecord::class -> {
                    permittedAggregateFields.add(ExerciseSessionRecord.EXERCISE_DURATION_TOTAL)
                }
                FloorsClimbedRecord::class -> {
                    permittedAggregateFields.add(FloorsClimbedRecord.FLOORS_CLIMBED_TOTAL)
                }
                ElevationGainedRecord::class -> {
                    permittedAggregateFields.add(ElevationGainedRecord.ELEVATION_GAINED_TOTAL)
                }
                HeartRateRecord::class -> {
                    permittedAggregateFields.addAll(setOf(
                        HeartRateRecord.BPM_MIN,
                        HeartRateRecord.BPM_MAX,
                        HeartRateRecord.BPM_AVG
                    ))
                }
                StepsRecord::class -> {
                    permittedAggregateFields.add(StepsRecord.COUNT_TOTAL)
                }
                TotalCaloriesBurnedRecord::class -> {
                    permittedAggregateFields.add(TotalCaloriesBurnedRecord.ENERGY_TOTAL)
                }
                WheelchairPushesRecord::class -> {
                    permittedAggregateFields.add(WheelchairPushesRecord.COUNT_TOTAL)
                }
            }
        }

        // Checked after the mapping. When nothing is granted the method returns an empty list
        // without calling aggregate, and readDailySummary then reports an empty map.
        if (permittedRecordTypes.isEmpty()) {
            BelnovelLog.i("No Daily Summary types have been granted READ access")
            return@withContext emptyList()
        }

        BelnovelLog.i(
            "Reading summary for ${permittedAggregateFields.joinToString(transform = MetricKeyName)} " +
                    "from $start to $end"
        )
        // The range runs from midnight of start to midnight of the day after end, cut into one-day
        // periods. With the defaults (yesterday to today) it spans yesterday 00:00 to tomorrow
        // 00:00, giving two daily buckets. LocalDateTime bounds are read as local time.
        val response = getHealthConnectClient().aggregateGroupByPeriod(
            AggregateGroupByPeriodRequest(
                permittedAggregateFields,
                TimeRangeFilter.between(start.atStartOfDay(), end.plusDays(1).atTime(LocalTime.MIN)),
                Period.ofDays(1)
            )
        )

        BelnovelLog.i("Read ${response.count()} daily periods from $start to $end")
        // Each daily bucket becomes one summary, so the result has one entry per returned period.
        val informSummaries = response.map { result ->
            result.asInformSummary()
        }

        // Each summary is submitted before the list is returned, so reading a daily summary has
        // the side effect of queuing its data.
        informSummaries.forEach { summary ->
            BelnovelLog.i("Queueing Summary ${summary.logId}")
            session.submit(summary)
            BelnovelLog.i("Queued Summary ${summary.logId}")
        }

        // The list is returned so that public callers can count it with asRecordResponse.
        return@withContext informSummaries
    }

    /**
     * Reads instaneous measurement data for the given [Record] type in the given time range.
     *
     * @param T The type of [Record] to read.
     * @param recordType The [KClass] of the [Record] type.
     * @param from The start time.
     * @param to The end time.
     * @return A map of [InformRecordType] to their count.
     */
    suspend fun <T: Record> readMeasurements(
        recordType: KClass<T>,
        from: LocalDateTime,
        to: LocalDateTime = LocalDateTime.now()
    ): Map<InformRecordType, Int> {
        // Submits through readInternalMeasurements and returns counts per type.
        return asRecordResponse(readInternalMeasurements(recordType, from, to))
    }

    internal suspend fun <T: Record> readInternalMeasurements(
        recordType: KClass<T>,
        from: LocalDateTime,
        to: LocalDateTime = LocalDateTime.now()
    ) = withContext(dispatcher + errorHandler) {
        if (!session.authManager.userCanSubmitRecords()) {
            throw InvalidUserException("Current User cannot perform this operation")
        }

        // Only instant types are accepted here. Aggregator and session classes are rejected with
        // IllegalArgumentException even though they are otherwise supported.
        if (!supportedInstantPermissions.containsKey(recordType)) {
            throw IllegalArgumentException("Unsupported Record Type ${recordType.asPermissionString()}")
        }

        BelnovelLog.i("Readings Measurements for $recordType from $from to $to")
        // Uses the default ReadRecordsRequest settings. Only the records of this one response are
        // processed.
        val response = getHealthConnectClient().readRecords(
            ReadRecordsRequest(
                recordType,
                TimeRangeFilter.between(from, to)
            )
        )

        // Records that asInformMeasurement returns null for are dropped before submission and
        // before counting.
        val records = response.records.mapNotNull { record ->
            record.asInformMeasurement()
        }

        BelnovelLog.i("Read Measurements for $recordType from $from to $to")

        records.forEach { record ->
            BelnovelLog.i("Queueing Measurement ${record.logId}")
            session.submit(record)
            BelnovelLog.i("Queued Measurement ${record.logId}")
        }

        return@withContext records
    }

    internal suspend fun readInternalSleep(
        from: LocalDate,
        to: LocalDate = LocalDate.now()
    ) = withContext(dispatcher + errorHandler) {
        if (!session.authManager.userCanSubmitRecords()) {
            throw InvalidUserException("Current User cannot perform this operation")
        }

        BelnovelLog.i("Reading Sleep from $from to $to")
        // The range covers whole local days: from 00:00 on from to LocalTime.MAX
        // (23:59:59.999999999) on to. Results come oldest first, and only this single page of at
        // most 1000 sessions is processed.
        val response = getHealthConnectClient().readRecords(
            ReadRecordsRequest(
                SleepSessionRecord::class,
                TimeRangeFilter.between(from.atStartOfDay(), to.atTime(LocalTime.MAX)),
                pageSize = 1_000,
                ascendingOrder = true,
            )
        )
        // Sessions that asInformSleep returns null for are skipped.
        val records = response.records.mapNotNull { record ->
            record.asInformSleep()
        }
        BelnovelLog.i("Read Sleep from $from to $to")
        // Every converted session is submitted one at a time, in ascending start order.
        records.forEach { record ->
            BelnovelLog.i("Queueing Sleep ${record.logId}")
            session.submit(record)
            BelnovelLog.i("Queued Sleep ${record.logId}")
        }

        return@withContext records
    }

    internal suspend fun readInternalWorkouts(
        from: LocalDate,
        to: LocalDate = LocalDate.now()
    ) = withContext(dispatcher + errorHandler) {
        if (!session.authManager.userCanSubmitRecords()) {
            throw InvalidUserException("Current User cannot perform this operation")
        }

        BelnovelLog.i("Reading Workouts from $from to $to")

        // Uses the same whole-day range, ascending order and single page of up to 1000 sessions as
        // readInternalSleep.
        val response = getHealthConnectClient().readRecords(
            ReadRecordsRequest(
                ExerciseSessionRecord::class,
                TimeRangeFilter.between(from.atStartOfDay(), to.atTime(LocalTime.MAX)),

                pageSize = 1_000,
                ascendingOrder = true,
            )
        )
        // For each session, distance is aggregated over that session's own start-to-end window, so
        // distance logged outside a workout is not counted. The permission is checked again for
        // every session.
        val records = response.records.mapNotNull { record ->
            val totalDistance = if (hasReadPermission(DistanceRecord::class))  {
                BelnovelLog.d("Reading distance for workout")
                getHealthConnectClient().aggregate(
                    AggregateRequest(
                        setOf(DistanceRecord.DISTANCE_TOTAL),
                        TimeRangeFilter.between(record.startTime, record.endTime)
                    )
                ).get(DistanceRecord.DISTANCE_TOTAL)
            } else {
                // Without distance permission, null is passed and the workout is converted without
                // distance.
                null
            }
            record.asInformWorkout(totalDistance)
        }
        BelnovelLog.i("Read Workouts from $from to $to")
        // Workouts are submitted in the order the conversion produced them, and nulls have already
        // been removed.
        records.forEach { record ->
            BelnovelLog.i("Queueing Workout ${record.logId}")
            session.submit(record)
            BelnovelLog.i("Queued Workout ${record.logId}")
        }

        return@withContext records
    }

    internal suspend fun readNutrition(
        from: LocalDate,
        to: LocalDate = LocalDate.now()
    ) = withContext(dispatcher + errorHandler) {
        if (!session.authManager.userCanSubmitRecords()) {
            throw InvalidUserException("Current User cannot perform this operation")
        }

        BelnovelLog.i("Readings Nutrition from $from to $to")

        // Always asks for these eleven nutrition totals. Hydration volume is added only when
        // hydration read access is granted, so one aggregate call covers both record types.
        val permittedAggregateFields = mutableSetOf<AggregateMetric<*>>(
            NutritionRecord.CALCIUM_TOTAL,
            NutritionRecord.ENERGY_TOTAL,
            NutritionRecord.ENERGY_FROM_FAT_TOTAL,
            NutritionRecord.SUGAR_TOTAL,
            NutritionRecord.SODIUM_TOTAL,
            NutritionRecord.PROTEIN_TOTAL,
            NutritionRecord.DIETARY_FIBER_TOTAL,
            NutritionRecord.CHOLESTEROL_TOTAL,
            NutritionRecord.TOTAL_CARBOHYDRATE_TOTAL,
            NutritionRecord.UNSATURATED_FAT_TOTAL,
            NutritionRecord.SATURATED_FAT_TOTAL,
        )
        if (hasReadPermission(HydrationRecord::class)) {
            permittedAggregateFields.add(HydrationRecord.VOLUME_TOTAL)
        }

        // Daily buckets from 00:00 on from to LocalTime.MAX on to. When from equals to, this is
        // one bucket for that day.
        val request = AggregateGroupByPeriodRequest(
            permittedAggregateFields,
            TimeRangeFilter.between(
                from.atStartOfDay(),
                to.atTime(LocalTime.MAX)
            ),
            Period.ofDays(1),
        )

        BelnovelLog.i("Reading Nutrition Summary for $from")
        val response = getHealthConnectClient().aggregateGroupByPeriod(request)
        // One nutrition record per returned daily bucket.
        val records = response.map { result ->
            result.asInformNutrition()
        }

        BelnovelLog.i("Read ${response.count()} Nutrition Summary periods")
        // Every daily nutrition record is submitted here. syncChanges relies on this when it skips
        // these objects in its own submit loop.
        records.forEach { record ->
            BelnovelLog.i("Queueing Nutrition ${record.logId}")
            session.submit(record)
            BelnovelLog.i("Queued Nutrition ${record.logId}")
        }

        return@withContext records
    }

    /**
     * Reads sleep data in the given time range.
     *
     * @param from The start date.
     * @param to The end date.
     */
    suspend fun readSleep(
        from: LocalDate,
        to: LocalDate = LocalDate.now()
    ) = asRecordResponse(readInternalSleep(from, to))

    /**
     * Reads workout data in the given time range.
     */
    suspend fun readWorkouts(
        from: LocalDate,
        to: LocalDate = LocalDate.now()
    ) = asRecordResponse(readInternalWorkouts(from, to))

    /**
     * Subscribes for background data fetching for the requested types. Previously requested types will
     * be included in the persistent subscription list and will be included in every subsequent background
     * fetch job.
     *
     * Instant and session records are tracked with Health Connect Changes; daily-aggregator records
     * are read outside of the changes flow. New instant and session [Record] types are read once and
     * stored with a change token for future refresh jobs.
     *
     * @param recordTypes
     * @see subscribe
     */
    suspend fun subscribe(recordTypes: Set<KClass<out Record>>) = withContext(dispatcher + errorHandler) {
        // Subscribing requires a user that may submit records. The check runs before any
        // preference is read.
        if (!session.authManager.userCanSubmitRecords()) {
            throw InvalidUserException("Current User cannot perform this operation")
        }

        // Requested types that are all already subscribed only reschedule the worker. An empty
        // request also takes this path, because containsAll of an empty set is true.
        if (currentSubscriptions.value.containsAll(recordTypes)) {
            BelnovelLog.i("Already subscribed to requested data types")
            enqueuePeriodicSyncWorker()
            return@withContext
        }

        // Each group is decoded from its own key, so a class appears in a group only if it was
        // stored under that group's key.
        val previousInstantSubscriptions = sharedPreferences
            .getStringSet(INSTANT_RECORD_TYPES_KEY, null)?.let { strings ->
                asHealthConnectSubscriptions(strings)
            } ?: emptySet()

        val previousAggregatorSubscriptions = sharedPreferences
            .getStringSet(AGGREGATE_RECORD_TYPES_KEY, null)?.let { strings ->
                asHealthConnectSubscriptions(strings)
            } ?: emptySet()

        val previousSessionSubscriptions = sharedPreferences
            .getStringSet(SESSION_RECORD_TYPES_KEY, null)?.let { strings ->
                asHealthConnectSubscriptions(strings)
            } ?: emptySet()


        // Requested
        val newInstantSubscriptions = previousInstantSubscriptions + (
                recordTypes intersect supportedInstantPermissions.keys
                )
        // Requested types that are not in any supported table fall out of all three intersections
        // and are ignored.
        val newAggregatorSubscriptions = previousAggregatorSubscriptions + (
                recordTypes intersect supportedAggregatorPermissions.keys
                )
        val newSessionSubscriptions = previousSessionSubscriptions + (
                recordTypes intersect supportedSessionPermissions.keys
                )

        BelnovelLog.i("Subscribing to Health Connect Records")
        // The changes token is rebuilt only when the instant or session group actually grew. A
        // request that adds only aggregator types skips this block.
        if (!previousSessionSubscriptions.containsAll(newSessionSubscriptions) ||
            !previousInstantSubscriptions.containsAll(newInstantSubscriptions)
        ) {
            // Runs before the token is replaced, so changes already recorded under the old token
            // are read and submitted rather than lost when the new token overwrites it.
            syncChanges()

            // Each newly added type gets one initial read, since the new token only reports changes
            // made after it exists. Sleep starts from yesterday, workouts and nutrition from today, and
            // measurements from local midnight today.
            val changeTypes = (newInstantSubscriptions + newSessionSubscriptions).toSet()
            // Types that are new to either change-tracked group, as opposed to all tracked types.
            val addedTypes = changeTypes - previousInstantSubscriptions - previousSessionSubscriptions
            addedTypes.forEach { clazz ->
                when (clazz) {
                    SleepSessionRecord::class -> readSleep(LocalDate.now().minusDays(1))
                    ExerciseSessionRecord::class -> readWorkouts(LocalDate.now())
                    NutritionRecord::class -> readNutrition(LocalDate.now())
                    // Hydration is read through readNutrition, which already includes hydration
                    // volume when permitted. When nutrition was also just added, that read has
                    // happened, so it is not repeated.
                    HydrationRecord::class -> if (NutritionRecord::class !in addedTypes) readNutrition(LocalDate.now())
                    else -> readMeasurements(clazz, LocalDate.now().atStartOfDay())
                }
            }

            BelnovelLog.i("Creating Change Token for ${changeTypes.joinToString(", ")}")
            // The new token covers every instant and session type, old and new, because only one
            // token is stored for all of them.
            val changesToken = getHealthConnectClient().getChangesToken(
                ChangesTokenRequest(changeTypes)
            )
            BelnovelLog.i("Created Change Token for ${changeTypes.joinToString(", ")}")
            BelnovelLog.d("token: $changesToken")

            // The token and both group sets are written in one editor, so they change together.
            // apply updates the in-memory values at once, before the disk write finishes.
            val editor = sharedPreferences.edit()
            editor.putString(CHANGE_TOKEN_PREFS_KEY, changesToken)

            editor.putStringSet(
                INSTANT_RECORD_TYPES_KEY,
                newInstantSubscriptions.mapNotNull { recordClass ->
                    recordClass.asPermissionString()
                }.toSet()
            )

            editor.putStringSet(
                SESSION_RECORD_TYPES_KEY,
                newSessionSubscriptions.mapNotNull { recordClass ->
                    recordClass.asPermissionString()
                }.toSet()
            )
            editor.apply()

            BelnovelLog.i("Subscribed to ${changeTypes.joinToString(", ")}")
        }

        // Aggregator types need no token, because syncDailySummary reads them by date range. Only
        // the string set is stored.
        if (!previousAggregatorSubscriptions.containsAll(newAggregatorSubscriptions)) {
            BelnovelLog.i("Subscribing to new Daily Summary types")
            val editor = sharedPreferences.edit()

            editor.putStringSet(
                AGGREGATE_RECORD_TYPES_KEY,
                newAggregatorSubscriptions.mapNotNull { recordClass ->
                    recordClass.asPermissionString()
                }.toSet()
            )
            editor.apply()

            BelnovelLog.i("Subscribed to Daily Summary")
        }

        // Read back from preferences rather than built from the local sets. Because apply updates
        // the in-memory copy immediately, the fresh values are seen here.
        _subscriptionsFlow.value = fetchSubscriptionsFromPrefs(sharedPreferences)
        // Called after the flow update because enqueuePeriodicSyncWorker reads
        // currentSubscriptions to decide whether to schedule or cancel.
        enqueuePeriodicSyncWorker()

        BelnovelLog.i("Subscribed to Health Connect Records")
    }

    /**
     * Subscribes for background data fetching for the requested type. Previously requested types will
     * be included in the persistent subscription list and will be included in every subsequent background
     * fetch job.
     *
     * @param type
     * @throws IllegalArgumentException if the type is not one of [supportedTypes].
     * @see subscribe
     */
    suspend fun subscribe(type: KClass<out Record>) {
        // Rejects types outside the union of the three tables before the set-based overload runs.
        if (!supportedTypes.contains(type)) {
            throw IllegalArgumentException(
                "Type is not available for subscription. Please check supported types " +
                        "with getSupportedTypes()"
            )
        }

        // Delegates to the set overload, which handles the already-subscribed case and all
        // persistence.
        subscribe(setOf(type))
    }

    /**
     * Removes the requested [Record] type from the application's subscriptions. Will be removed from
     * future refresh jobs.
     *
     * @param clazz
     */
    suspend fun unsubscribe(clazz: KClass<out Record>)
        = withContext(dispatcher + errorHandler) {
        // Runs unsubscribeRecord with this instance's dispatcher and handler.
        unsubscribeRecord(clazz)
    }

    internal suspend fun syncChanges() = withContext(dispatcher + errorHandler) {
        // With no stored token there is nothing to follow yet, so the method returns. This is the
        // state before the first change-tracked subscription and after disconnect.
        val changesToken = sharedPreferences.getString(CHANGE_TOKEN_PREFS_KEY, null) ?:
        return@withContext

        // A single getChanges call. Only the changes in this one response are processed, and
        // nextChangesToken is where the following pass resumes.
        val response = getHealthConnectClient().getChanges(changesToken)
        // An expired token is replaced with a new one built from the persisted instant and session
        // types, and stored with commit, which writes synchronously. This pass then returns
        // without reading any records.
        if (response.changesTokenExpired) {
            BelnovelLog.i("Change Token is expired. Generating a new token")
            val newToken = getHealthConnectClient().getChangesToken(
                ChangesTokenRequest(
                    asHealthConnectSubscriptions(
                        sharedPreferences.getStringSet(INSTANT_RECORD_TYPES_KEY, null).orEmpty() +
                                sharedPreferences.getStringSet(SESSION_RECORD_TYPES_KEY, null).orEmpty()
                    )
                )
            )
            BelnovelLog.i("Created Change Token}")
            BelnovelLog.d("Token: $newToken")
            sharedPreferences.edit().apply {
                putString(CHANGE_TOKEN_PREFS_KEY, newToken)
                commit()
            }
            return@withContext
        }

        // readNutrition submits its own results, so those exact objects are collected here and
        // skipped in the submit loop below.
        val nutritionSubmitted = mutableListOf<InformRecord>()
        val measurements: List<InformRecord> = response.changes.flatMap { change ->
            when (change) {
                is UpsertionChange -> {
                    // The smart cast on change.record does not carry into the branches, hence the
                    // explicit casts.
                    when (change.record) {
                        is NutritionRecord -> {
                            // The instants are converted to local dates using the record's own
                            // zone offset, falling back to the device zone's offset at that
                            // instant. For example, an intake at 23:30 with offset +02:00 maps to
                            // that local day even if UTC has already moved on. The whole day or
                            // days are then aggregated again.
                            val start = (change.record as NutritionRecord).startTime
                            val startOffset = (change.record as NutritionRecord).startZoneOffset
                                ?: ZoneId.systemDefault().rules.getOffset(start)

                            val end = (change.record as NutritionRecord).endTime
                            val endOffset = (change.record as NutritionRecord).endZoneOffset
                                ?: ZoneId.systemDefault().rules.getOffset(end)

                            readNutrition(
                                start.atOffset(startOffset).toLocalDate(),
                                end.atOffset(endOffset).toLocalDate()
                            ).also { nutritionSubmitted.addAll(it) }
                        }
                        is HydrationRecord -> {
                            // Hydration changes are handled like nutrition: the covering local
                            // days are aggregated again through readNutrition. Each such change
                            // triggers its own aggregation, so several changes on one day resubmit
                            // that day more than once.
                            val start = (change.record as HydrationRecord).startTime
                            val startOffset = (change.record as HydrationRecord).startZoneOffset
                                ?: ZoneId.systemDefault().rules.getOffset(start)

                            val end = (change.record as HydrationRecord).endTime
                            val endOffset = (change.record as HydrationRecord).endZoneOffset
                                ?: ZoneId.systemDefault().rules.getOffset(end)

                            readNutrition(
                                start.atOffset(startOffset).toLocalDate(),
                                end.atOffset(endOffset).toLocalDate()
                            ).also { nutritionSubmitted.addAll(it) }
                        }
                        is SleepSessionRecord -> {
                            // A sleep change is converted directly, and a null conversion yields
                            // an empty list.
                            listOfNotNull(
                                (change.record as SleepSessionRecord).asInformSleep()
                            )

                        }
                        is ExerciseSessionRecord -> {
                            // Called with no distance argument, unlike readInternalWorkouts, so no
                            // distance aggregate is read for workouts arriving through changes.
                            listOfNotNull(
                                (change.record as ExerciseSessionRecord).asInformWorkout()
                            )

                        }
                        else -> {
                            // Every other upserted record is treated as an instant measurement.
                            listOfNotNull(change.record.asInformMeasurement())
                        }
                    }
                }
                is DeletionChange -> {
                    // Deletions are only logged. Nothing is submitted or removed for them.
                    BelnovelLog.d("Record deleted: ${change.recordId} ")
                    emptyList()
                }
                else -> emptyList()
            }
        }

        // The count includes nutrition records that readNutrition has already submitted.
        BelnovelLog.i("Success fetching ${measurements.size} resources since last sync")
        // With no convertible changes this stores `nextChangesToken` and returns early.
        // Deletions count as nothing here because they are only
        // logged.
        if (measurements.isEmpty()) {
            // Advances the token even though nothing was converted, so the same empty or
            // deletion-only batch is not read again.
            sharedPreferences.edit().apply {
                putString(CHANGE_TOKEN_PREFS_KEY, response.nextChangesToken)
                commit()
            }
            return@withContext
        }

        BelnovelLog.i("Queueing ${measurements.size} resource")
        // The identity check (===) skips only the objects readNutrition returned, which are
        // already submitted. Everything else is submitted here exactly once.
        measurements.filterNot { record -> nutritionSubmitted.any { it === record } }.forEach {
            BelnovelLog.d("Queueing ${it.type} ${it.logId}")
            session.submit(it)
            BelnovelLog.d("Queued ${it.type} ${it.logId}")
        }
        // This count also includes the nutrition records skipped above.
        BelnovelLog.i("Queued ${measurements.size} measurements")

        // The emitted counts include nutrition and hydration days alongside the records submitted
        // in this loop.
        val recordMap = asRecordResponse(measurements)
        // Suspends until current collectors take the map, so the token below is stored only after
        // that.
        _subscriptionResults.emit(recordMap)

        BelnovelLog.i("Storing next Change Token")

        // The token is stored last. If a submit or the emit throws first, the old token stays and
        // the next pass reads the same changes again. commit writes synchronously.
        sharedPreferences.edit().apply {
            putString(CHANGE_TOKEN_PREFS_KEY, response.nextChangesToken)
            commit()
        }

        BelnovelLog.i("Stored next Change Token")
        BelnovelLog.d("Token: ${response.nextChangesToken}")
    }

    internal suspend fun syncDailySummary() = withContext(dispatcher + errorHandler) {
        // Does nothing unless at least one aggregator type has been persisted.
        val aggregatorRecordTypes =
            sharedPreferences.getStringSet(AGGREGATE_RECORD_TYPES_KEY, null).orEmpty()
        if (aggregatorRecordTypes.isEmpty()) {
            return@withContext
        }

        // Uses readDailySummary's defaults, yesterday to today. It aggregates every aggregator
        // type with granted read access, not only the persisted ones, then emits the counts.
        val recordMap = readDailySummary()
        _subscriptionResults.emit(recordMap)
    }
}

/**
 * Normalizes a throwable before logging. The listed exception types pass through unchanged, any
 * other Exception is wrapped in HealthConnectException, and non-Exception throwables such as
 * Errors are rethrown from the handler.
 */
internal fun healthConnectErrorHandler(
    belnovelHealthConnect: BelnovelHealthConnect? = null
) = CoroutineExceptionHandler { context, throwable ->
    val error = when (throwable) {
        is HealthConnectException,
        is IllegalArgumentException,
        is InvalidUserException,
        is RemoteException,
        is SecurityException -> throwable
        is Exception -> HealthConnectException("An unknown Health Connect Exception occurred", throwable)
        else -> {
            // Rethrowing here means Errors are neither logged nor emitted by this handler.
            throw throwable
        }
    }

    // The throwable is always logged. It is emitted on _errors only when the handler was built
    // with an instance, as errorHandler is and the default scope's handler is not.
    BelnovelLog.e(error)
    belnovelHealthConnect?._errors?.tryEmit(error)
}
