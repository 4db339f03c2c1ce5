package com.belnovel.mobile.aggregator.fit

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

/**
 * Keyed by DataType.name so work input can carry the type as a plain string. A name not listed
 * here looks up to null.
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
 * Instant types are read over the exact notified range on insert, not bucketed.
 */
val instantDataTypes = setOf(
    DataType.TYPE_WEIGHT,
    DataType.TYPE_NUTRITION,
)

/**
 * Only these types can reach the bucketed summary read, besides step count.
 */
val aggregateDataTypes = setOf(
    DataType.TYPE_MOVE_MINUTES,
    DataType.TYPE_HEART_RATE_BPM,
    DataType.TYPE_DISTANCE_DELTA,
    DataType.TYPE_STEP_COUNT_DELTA,
    DataType.TYPE_CALORIES_EXPENDED,
)

private fun Set<DataType>.toFitnessOptions(): FitnessOptions {
    val builder = FitnessOptions.builder()
    forEach {
        builder.addDataType(it)
    }
    return builder.build()
}

/**
 * Uses the application context so the account lookup holds no Activity.
 */
private fun Set<DataType>.toGoogleAccount(context: Context): GoogleSignInAccount {
    val fitnessOptions = toFitnessOptions()
    return GoogleSignIn.getAccountForExtension(
        context.applicationContext,
        fitnessOptions
    )
}
