/*
 * Removes one record type from the subscription sets saved in shared preferences, then republishes
 * the subscriptions and reschedules syncing. The type is looked up in three permission maps:
 * aggregate, instant and session. For each map with an entry, that permission string is dropped
 * from the matching preference set if it is there. The subscriptions flow is then rebuilt from
 * preferences, and the periodic sync worker is enqueued again.
 */
package com.belnovel.mobile.aggregator.connect

import androidx.health.connect.client.records.Record

import com.belnovel.common.BelnovelLog

import kotlin.reflect.KClass

internal suspend fun BelnovelHealthConnect.unsubscribeRecord(recordKlass: KClass<out Record>) {
    val aggregatePermission = BelnovelHealthConnect.supportedAggregatorPermissions[recordKlass]
    if (aggregatePermission != null) {
        val aggregateSubscriptionsSaved: Set<String>? = sharedPreferences.getStringSet("aggregate-record-subscriptions", null)

        // If the key is absent (null) or the set lacks the permission, nothing is written.
        if (aggregateSubscriptionsSaved != null && aggregateSubscriptionsSaved.contains(aggregatePermission)) {
            BelnovelLog.i("Removing subscription: $aggregatePermission")
            // minus builds a new set, because the set returned by getStringSet should not be
            // modified in place. For example, {A, B} minus A is stored as {B}.
            val mutableSubscriptions = aggregateSubscriptionsSaved.minus(aggregatePermission)
            val editor = sharedPreferences.edit()
            editor.putStringSet("aggregate-record-subscriptions", mutableSubscriptions)
            // commit writes synchronously, so the later fetchSubscriptionsFromPrefs call reads the
            // updated set.
            editor.commit()
            BelnovelLog.i("Removed subscription: $aggregatePermission")
        }
    }

    val instantPermission = BelnovelHealthConnect.supportedInstantPermissions[recordKlass]
    if (instantPermission != null) {
        val instantSubscriptionsSaved: Set<String>? = sharedPreferences.getStringSet("instant-record-subscriptions", null)

        if (instantSubscriptionsSaved != null && instantSubscriptionsSaved.contains(instantPermission)) {
            BelnovelLog.i("Removing subscription: $instantPermission")
            val mutableSubscriptions = instantSubscriptionsSaved.minus(instantPermission)
            val editor = sharedPreferences.edit()
            editor.putStringSet("instant-record-subscriptions", mutableSubscriptions)
            editor.commit()
            BelnovelLog.i("Removed subscription: $instantPermission")
        }
    }

    val sessionPermission = BelnovelHealthConnect.supportedSessionPermissions[recordKlass]
    if (sessionPermission != null) {
        val sessionSubscriptionsSaved: Set<String>? = sharedPreferences.getStringSet("session-record-subscriptions", null)

        if (sessionSubscriptionsSaved != null && sessionSubscriptionsSaved.contains(sessionPermission)) {
            BelnovelLog.i("Removing subscription: $sessionPermission")
            val mutableSubscriptions = sessionSubscriptionsSaved.minus(sessionPermission)
            val editor = sharedPreferences.edit()
            editor.putStringSet("session-record-subscriptions", mutableSubscriptions)
            editor.commit()
            BelnovelLog.i("Removed subscription: $sessionPermission")
        }
    }

    // This check runs before _subscriptionsFlow is refreshed below, so it sees whatever
    // currentSubscriptions holds at this point.
    if (currentSubscriptions.value.isEmpty()) {
        BelnovelLog.i("Unsubscribed from all Record Types")
    }
    // Rebuilding from preferences keeps the flow matched to what was just committed.
    _subscriptionsFlow.value = BelnovelHealthConnect.fetchSubscriptionsFromPrefs(sharedPreferences)
    // The worker is enqueued even when no subscription was removed.
    enqueuePeriodicSyncWorker()
}
