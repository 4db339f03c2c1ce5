/*
 * Converts Google Fit readings into the app's record types: weight samples from a DataSet, a
 * one-day activity summary from an aggregate Bucket, and per-day, per-meal nutrition totals from a
 * DataSet. Each parser is a stateless singleton under the sealed base, and parse is its only entry
 * point, so callers pick the parser that matches what they read. Every record gets the same
 * intermediary source constant, the Fit data source's package and stream name, and validated =
 * false. Decimal values pass through toString before BigDecimal, so a float keeps its short
 * printed form instead of its full binary expansion.
 */
package com.belnovel.mobile.aggregator.fit

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.belnovel.common.CryptoHelper
import com.belnovel.mobile.record.Nutrition
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Routine
import com.belnovel.mobile.record.Weight

import java.math.BigDecimal
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Base class for parsing [T] to [R], inherited by classes that parse specific data types
 * such as [WeightParser], [SummaryParser], and [NutritionParser].
 */
internal sealed class DataParser<T,R> {

    /**
     * The three heart keys name the entries that SummaryParser writes into Routine.extras, so any
     * reader of those extras must use the same strings.
     */
    companion object {
        const val FIT_INTERMEDIARY_SOURCE = "BelnovelMobile Google Fit"
        const val AVG_HEART_KEY = "avg_heart_rate"
        const val MIN_HEART_KEY = "min_heart_rate"
        const val MAX_HEART_KEY = "max_heart_rate"
    }

    /**
     * Parses a [T] into a [R]
     *
     * @param item The [T] to parse
     * @return A [R] parsed from the given [T]
     */
    @Throws(NoSuchAlgorithmException::class)
    abstract fun parse(item: T): R

    /**
     * Parses [DataSet] into a [Collection] of [Weight]
     */
    internal object WeightParser : DataParser<DataSet, Collection<Record>>() {
        /**
         * Parses a [DataSet] into a [Collection] of [Weight]
         */
        @Throws(NoSuchAlgorithmException::class)
        override fun parse(item: DataSet): Collection<Weight> {
            // Yields one Weight per data point, in data point order, and an empty set yields an
            // empty list. The ID hashes the stream name with the timestamp in whole seconds, so
            // points from one stream within the same second share an ID, while the stored
            // timestamp keeps milliseconds.
            return item.dataPoints.map {
                Weight().apply {
                    activityID = CryptoHelper.generateHashString("${item.dataSource.streamName}-${it.getTimestamp(TimeUnit.SECONDS)}")
                    // Building from the float's string keeps 70.1f as 70.1, whereas converting the
                    // float through double would give 70.09999847412109375.
                    weight = BigDecimal(it.getValue(Field.FIELD_WEIGHT).asFloat().toString())
                    intermediarySource = FIT_INTERMEDIARY_SOURCE
                    originalSource = item.dataSource.appPackageName
                    sourceName = item.dataSource.streamName
                    timestamp = Date(it.getTimestamp(TimeUnit.MILLISECONDS))
                    validated = false
                }
            }
        }
    }

    /**
     * Parses a [Bucket] into a [Routine]
     */
    internal object SummaryParser : DataParser<Bucket, Routine>() {
        /**
         * Parses a [Bucket] into a [Routine]
         */
        override fun parse(item: Bucket): Routine {
            // Each aggregate reads only the first data point of its data set. A missing data set
            // or point gives null, and steps alone falls back to 0.
            val steps = item.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA)
                ?.dataPoints
                ?.getOrNull(0)
                ?.getValue(Field.FIELD_STEPS)?.asInt() ?: 0

            // Distance, active minutes and calories stay null when absent, so the matching Routine
            // fields are left null rather than set to zero.
            val distance = item.getDataSet(DataType.AGGREGATE_DISTANCE_DELTA)
                ?.dataPoints
                ?.getOrNull(0)?.getValue(Field.FIELD_DISTANCE)?.asFloat()

            val activeMins = item.getDataSet(DataType.AGGREGATE_MOVE_MINUTES)
                ?.dataPoints
                ?.getOrNull(0)?.getValue(Field.FIELD_DURATION)?.asInt()

            val heartDataSet = item.getDataSet(DataType.AGGREGATE_HEART_RATE_SUMMARY)
                ?.dataPoints
                ?.getOrNull(0)

            val calories = item.getDataSet(DataType.AGGREGATE_CALORIES_EXPENDED)
                ?.dataPoints
                ?.getOrNull(0)?.getValue(Field.FIELD_CALORIES)?.asFloat()


            return Routine().apply {
                this.steps = BigDecimal.valueOf(steps.toLong())
                this.distance = distance?.let { BigDecimal(it.toString()) }
                // Move minutes are stored as seconds, so 45 minutes becomes 2700.
                this.activeDuration = activeMins?.let { BigDecimal.valueOf((activeMins * 60).toLong()) }
                this.caloriesBurned = calories?.let { BigDecimal(it.toString()) }

                // The heart extras are written only when a summary point exists, and then all
                // three keys are set together.
                if(heartDataSet != null) {
                    val avg = heartDataSet.getValue(Field.FIELD_AVERAGE).asFloat()
                    val max = heartDataSet.getValue(Field.FIELD_MAX).asFloat()
                    val min = heartDataSet.getValue(Field.FIELD_MIN).asFloat()

                    this.extras[AVG_HEART_KEY] = BigDecimal(avg.toString())
                    this.extras[MAX_HEART_KEY] = BigDecimal(max.toString())
                    this.extras[MIN_HEART_KEY] = BigDecimal(min.toString())
                }

                // Taking 1 ms off the exclusive end keeps the instant inside the bucket. A bucket
                // ending exactly at midnight would otherwise land on the next day, while end − 1
                // falls at 23:59:59.999 of the day the bucket covers.
                val time = item.getEndTime(TimeUnit.MILLISECONDS)-1
                setTimeStampToMidnight(Date(time), TimeZone.getDefault())

                // Calendar.getInstance(Locale) uses the default time zone, so the ID's date agrees
                // with the zone passed for the timestamp above.
                val cal = Calendar.getInstance(Locale.getDefault()).apply {
                    timeInMillis = time
                }
                // MONTH is zero-based, hence the +1, and the parts are not zero-padded, so the 7th
                // of March gives "routine-<year>-3-7". The result is one ID per local day.
                activityID = String.format(Locale.getDefault(), "routine-%d-%d-%d",
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH)+1,
                    cal.get(Calendar.DAY_OF_MONTH))

                intermediarySource = FIT_INTERMEDIARY_SOURCE
                // Both source fields come only from the step-count data set and are null when the
                // bucket has none.
                originalSource = item.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA)?.dataSource?.appPackageName
                sourceName = item.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA)?.dataSource?.streamName
                validated = false
            }
        }
    }

    /**
     * Parses a [DataSet] into a [Collection] of [Nutrition]
     *
     * Data points are grouped by [Field.FIELD_MEAL_TYPE] (1 breakfast, 2 lunch, 3 dinner, 4 snack, 0 unknown)
     * and by day, and the [Field.FIELD_NUTRIENTS] of each group are summed into one [Nutrition].
     *
     * Only days that have data points for a meal type are parsed.
     */
    internal object NutritionParser : DataParser<DataSet, Collection<Record>>() {

        /**
         * Produces one Nutrition per day key whose list is non-empty. Each nutrient is summed as a
         * double over that day's points, and a missing key counts as 0, so lunch points with 30.5
         * and 12 carbs give 42.5.
         */
        private fun parseMealType(mealType: Int, points: Map<LocalDate, List<DataPoint>>) : List<Nutrition> {
            return points.filter { (_, dataPoint) -> dataPoint.isNotEmpty() }.map {
                Nutrition().apply {
                    carbohydrates = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "carbs.total" ) as Float? ?: 0f).toDouble() }.toString())
                    calories = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "calories" ) as Float? ?: 0f).toDouble() }.toString())
                    fat = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "fat.total" ) as Float? ?: 0f).toDouble() }.toString())
                    extras["calcium"] = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "calcium" ) as Float? ?: 0f).toDouble() }.toString())
                    extras["cholesterol"] = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "cholesterol" ) as Float? ?: 0f).toDouble() }.toString())
                    extras["dietary_fiber"] = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "dietary_fiber" ) as Float? ?: 0f).toDouble() }.toString())
                    extras["unsaturated_fat"] = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "fat.unsaturated" ) as Float? ?: 0f).toDouble() }.toString())
                    extras["saturated_fat"] = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "fat.saturated" ) as Float? ?: 0f).toDouble() }.toString())
                    sodium = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "sodium" ) as Float? ?: 0f).toDouble() }.toString())
                    protein = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "protein" ) as Float? ?: 0f).toDouble() }.toString())
                    extras["sugars"] = BigDecimal(it.value.sumOf { (it.getValue(Field.FIELD_NUTRIENTS).getKeyValue( "sugar" ) as Float? ?: 0f).toDouble() }.toString())

                    // The first point in the day's list supplies the sources and the timestamp.
                    // That is the first in data set order, which is not necessarily the earliest
                    // in time.
                    val start = it.value[0]
                    intermediarySource = FIT_INTERMEDIARY_SOURCE
                    originalSource = start.dataSource.appPackageName
                    sourceName = start.dataSource.streamName
                    setTimeStampToMidnight(Date(start.getTimestamp(TimeUnit.MILLISECONDS)), TimeZone.getDefault())
                    validated = false
                    // Any meal type outside 1–4 becomes "Unknown", but parse passes only 0 for
                    // that case.
                    title = when(mealType) {
                        1 -> "Breakfast"
                        2 -> "Lunch"
                        3 -> "Dinner"
                        4 -> "Snack"
                        else -> "Unknown"
                    }
                    // The ID is the local day plus the meal title, e.g. "…-Lunch". It is unique per
                    // day and meal type within one parse.
                    activityID = "${it.key.format(DateTimeFormatter.ISO_LOCAL_DATE)}-${this.title}"
                }
            }
        }

        /**
         * Parses the relavent nutritional information from the given [DataSet]
         */
        override fun parse(item: DataSet): Collection<Nutrition> {
            // Days are local days in the default zone, the same zone used for the record
            // timestamp.
            val breakfastMapped = item.dataPoints.filter { it.getValue(Field.FIELD_MEAL_TYPE).asInt() == 1 }
                .groupBy { Instant.ofEpochMilli(it.getTimestamp(TimeUnit.MILLISECONDS)).atZone(ZoneId.systemDefault()).toLocalDate() }

            // Each meal type filters the full point list on its own. A point whose meal type is
            // outside 0–4 matches no group and is dropped.
            val lunchMapped = item.dataPoints.filter { it.getValue(Field.FIELD_MEAL_TYPE).asInt() == 2 }
                .groupBy { Instant.ofEpochMilli(it.getTimestamp(TimeUnit.MILLISECONDS)).atZone(ZoneId.systemDefault()).toLocalDate() }

            val dinnerMapped = item.dataPoints.filter { it.getValue(Field.FIELD_MEAL_TYPE).asInt() == 3 }
                .groupBy { Instant.ofEpochMilli(it.getTimestamp(TimeUnit.MILLISECONDS)).atZone(ZoneId.systemDefault()).toLocalDate() }

            val snackMapped = item.dataPoints.filter { it.getValue(Field.FIELD_MEAL_TYPE).asInt() == 4 }
                .groupBy { Instant.ofEpochMilli(it.getTimestamp(TimeUnit.MILLISECONDS)).atZone(ZoneId.systemDefault()).toLocalDate() }

            val unknownMapped = item.dataPoints.filter { it.getValue(Field.FIELD_MEAL_TYPE).asInt() == 0 }
                .groupBy { Instant.ofEpochMilli(it.getTimestamp(TimeUnit.MILLISECONDS)).atZone(ZoneId.systemDefault()).toLocalDate() }

            // The meal type passed in must match the filter used to build the map, because it
            // alone decides the title and therefore the ID suffix.
            val breakfast = parseMealType(1, breakfastMapped)
            val lunch = parseMealType(2, lunchMapped)
            val dinner =  parseMealType(3, dinnerMapped)
            val snacks = parseMealType(4, snackMapped)
            val unknown = parseMealType(0, unknownMapped)

            // The result lists breakfasts first, then lunches, dinners, snacks and unknown meals.
            // Within each meal type, days follow the order in which they first appear, since
            // groupBy and Map.filter keep insertion order.
            return breakfast + lunch + dinner + snacks + unknown
        }
    }
}
