/*
 * Converts Health Connect data into the app's inform model objects: single records become
 * Measurement, Sleep, Workout or NutritionSegment values, and aggregation results grouped by
 * period become daily Nutrition and Summary values. Measurement, Nutrition, Sleep, Summary and
 * Workout each carry a log id, start and end times with offsets, a Source and a list of typed
 * Metric values, while NutritionSegment carries only a name and metrics. The record converters
 * check the record's runtime type and return null for any type they do not handle, so a caller can
 * pass mixed records and drop the nulls. Per-record provenance comes from the two private Metadata
 * helpers at the end of the file. Aggregated values have no single record behind them, so they get
 * a fixed Health Connect source and Origin.Unknown. When a time has no recorded offset, the code
 * uses the system default zone, so the output depends on the zone that is set when the conversion
 * runs.
 */
package com.belnovel.mobile.aggregator.connect

import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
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
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Length

import com.belnovel.mobile.SessionV2
import com.belnovel.mobile.inform.models.ActiveDuration
import com.belnovel.mobile.inform.models.ActiveEnergyBurned
import com.belnovel.mobile.inform.models.AvgHeartRate
import com.belnovel.mobile.inform.models.AwakeCount
import com.belnovel.mobile.inform.models.AwakeDuration
import com.belnovel.mobile.inform.models.BasalEnergyBurned
import com.belnovel.mobile.inform.models.BloodGlucose
import com.belnovel.mobile.inform.models.BodyTemperature
import com.belnovel.mobile.inform.models.BodyWeight
import com.belnovel.mobile.inform.models.Calcium
import com.belnovel.mobile.inform.models.Carbohydrate
import com.belnovel.mobile.inform.models.Cholesterol
import com.belnovel.mobile.inform.models.DeepSleep
import com.belnovel.mobile.inform.models.Device
import com.belnovel.mobile.inform.models.Diastolic
import com.belnovel.mobile.inform.models.DietaryFiber
import com.belnovel.mobile.inform.models.Distance
import com.belnovel.mobile.inform.models.Elevation
import com.belnovel.mobile.inform.models.EnergyBurned
import com.belnovel.mobile.inform.models.EnergyConsumed
import com.belnovel.mobile.inform.models.Fat
import com.belnovel.mobile.inform.models.FloorsClimbed
import com.belnovel.mobile.inform.models.InformRecordType
import com.belnovel.mobile.inform.models.LightSleep
import com.belnovel.mobile.inform.models.MaxHeartRate
import com.belnovel.mobile.inform.models.Measurement
import com.belnovel.mobile.inform.models.Metric
import com.belnovel.mobile.inform.models.MinHeartRate
import com.belnovel.mobile.inform.models.Nutrition
import com.belnovel.mobile.inform.models.NutritionCategory
import com.belnovel.mobile.inform.models.NutritionSegment
import com.belnovel.mobile.inform.models.OffsetOrigin
import com.belnovel.mobile.inform.models.Origin
import com.belnovel.mobile.inform.models.Protein
import com.belnovel.mobile.inform.models.RemSleep
import com.belnovel.mobile.inform.models.SaturatedFat
import com.belnovel.mobile.inform.models.Sleep
import com.belnovel.mobile.inform.models.SleepDuration
import com.belnovel.mobile.inform.models.Sodium
import com.belnovel.mobile.inform.models.Source
import com.belnovel.mobile.inform.models.Spo2
import com.belnovel.mobile.inform.models.Steps
import com.belnovel.mobile.inform.models.Sugars
import com.belnovel.mobile.inform.models.Summary
import com.belnovel.mobile.inform.models.Systolic
import com.belnovel.mobile.inform.models.UnsaturatedFat
import com.belnovel.mobile.inform.models.UserNotes
import com.belnovel.mobile.inform.models.Water
import com.belnovel.mobile.inform.models.WheelchairPushes
import com.belnovel.mobile.inform.models.Workout
import com.belnovel.mobile.inform.models.WorkoutCategory
import com.belnovel.mobile.inform.models.WorkoutDuration

import java.math.BigDecimal
import java.time.Duration
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Handles five instantaneous record types: blood glucose, blood pressure, body temperature, oxygen
 * saturation and weight. Every other record type, including interval records such as steps, falls
 * to the final else and yields null. All five branches build their Measurement the same way and
 * differ only in their metrics.
 */
internal fun Record.asInformMeasurement(): Measurement? = when (this) {
    is BloodGlucoseRecord -> {
        // Prefers the writing app's own client record id and falls back to the id Health Connect
        // assigned to the record. The other four branches repeat this rule.
        val recordId = metadata.clientRecordId ?: metadata.id

        val type = InformRecordType.Measurement

        // Converting through toString keeps the double's shortest decimal form, so 5.6 becomes
        // exactly 5.6 and not the long binary expansion that new BigDecimal(5.6) would hold. Every
        // double value in this file is converted this way. The glucose level is always sent in
        // mg/dL, whatever unit the writer stored.
        val metrics = listOf(
            Metric(
                type = BloodGlucose.Type.BloodGlucose.value,
                origin = metadata.origin(),
                unit = BloodGlucose.Unit.MgSlashDL.value,
                value = BigDecimal(level.inMilligramsPerDeciliter.toString())
            )
        )

        // A reading is a single instant, so start and end are the same moment. The record's own
        // zoneOffset is used when present; otherwise the code uses the system default zone's
        // offset at that instant.
        val start = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        val end = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        // Offset of the system default zone at the record time, in seconds
        val offset = ZoneId.systemDefault().rules.getOffset(time)
            .totalSeconds

        val originType = OffsetOrigin.Source

        // The device id becomes the writing app's package name; see asBelnovelSource.
        val source = metadata.asBelnovelSource()

        Measurement(
            startTime = start,
            endTime = end,
            logId = recordId,
            offsetOrigin = originType,
            source = source,
            utcOffset = offset,
            metrics = metrics,
            type = type
        )
    }
    is BloodPressureRecord -> {
        val recordId = metadata.clientRecordId ?: metadata.id

        val type = InformRecordType.Measurement

        // One reading yields two metrics in a fixed order, systolic then diastolic. Both use mmHg
        // and take the same origin from the record's metadata.
        val metrics = listOf(
            Metric(
                type = Systolic.Type.Systolic.value,
                origin = metadata.origin(),
                unit = Systolic.Unit.MmHg.value,
                value = BigDecimal(systolic.inMillimetersOfMercury.toString())
            ),
            Metric(
                type = Diastolic.Type.Diastolic.value,
                origin = metadata.origin(),
                unit = Diastolic.Unit.MmHg.value,
                value = BigDecimal(diastolic.inMillimetersOfMercury.toString())
            )
        )

        val start = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        val end = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        // Offset of the system default zone at the record time, in seconds
        val offset = ZoneId.systemDefault().rules.getOffset(time)
            .totalSeconds

        val originType = OffsetOrigin.Source

        val source = metadata.asBelnovelSource()

        Measurement(
            startTime = start,
            endTime = end,
            logId = recordId,
            offsetOrigin = originType,
            source = source,
            utcOffset = offset,
            metrics = metrics,
            type = type
        )
    }
    is BodyTemperatureRecord -> {
        val recordId = metadata.clientRecordId ?: metadata.id

        val type = InformRecordType.Measurement

        // Temperature is always sent in Celsius, because the value is read through inCelsius
        // whatever unit the writer used.
        val metrics = listOf(
            Metric(
                type = BodyTemperature.Type.BodyTemperature.value,
                origin = metadata.origin(),
                unit = BodyTemperature.Unit.C.value,
                value = BigDecimal(temperature.inCelsius.toString())
            ),
        )

        val start = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        val end = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        // Offset of the system default zone at the record time, in seconds
        val offset = ZoneId.systemDefault().rules.getOffset(time)
            .totalSeconds

        val originType = OffsetOrigin.Source

        val source = metadata.asBelnovelSource()

        Measurement(
            startTime = start,
            endTime = end,
            logId = recordId,
            offsetOrigin = originType,
            source = source,
            utcOffset = offset,
            metrics = metrics,
            type = type
        )

    }
    is OxygenSaturationRecord -> {
        val recordId = metadata.clientRecordId ?: metadata.id

        val type = InformRecordType.Measurement

        // The Percentage wrapper's value is written as-is under the Percent unit, with no
        // rescaling.
        val metrics = listOf(
            Metric(
                type = Spo2.Type.Spo2.value,
                origin = metadata.origin(),
                unit = Spo2.Unit.Percent.value,
                value = BigDecimal(percentage.value.toString())
            ),
        )

        val start = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        val end = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        // Offset of the system default zone at the record time, in seconds
        val offset = ZoneId.systemDefault().rules.getOffset(time)
            .totalSeconds

        val originType = OffsetOrigin.Source

        val source = metadata.asBelnovelSource()

        Measurement(
            startTime = start,
            endTime = end,
            logId = recordId,
            offsetOrigin = originType,
            source = source,
            utcOffset = offset,
            metrics = metrics,
            type = type
        )
    }
    is WeightRecord -> {
        val recordId = metadata.clientRecordId ?: metadata.id

        val type = InformRecordType.Measurement

        // Weight is always sent in kilograms, read through inKilograms.
        val metrics = listOf(
            Metric(
                type = BodyWeight.Type.BodyWeight.value,
                origin = metadata.origin(),
                unit = BodyWeight.Unit.Kg.value,
                value = BigDecimal(weight.inKilograms.toString())
            ),
        )

        val start = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        val end = time.atOffset(zoneOffset ?: ZoneId.systemDefault().rules.getOffset(time))

        // Offset of the system default zone at the record time, in seconds
        val offset = ZoneId.systemDefault().rules.getOffset(time)
            .totalSeconds

        val originType = OffsetOrigin.Source

        val source = metadata.asBelnovelSource()

        Measurement(
            startTime = start,
            endTime = end,
            logId = recordId,
            offsetOrigin = originType,
            source = source,
            utcOffset = offset,
            metrics = metrics,
            type = type
        )
    }
    else -> null
}

/**
 * Builds one Nutrition log for an aggregation period from nutrient and hydration totals. Each
 * total present in result becomes one metric, and each absent total adds nothing. An empty result
 * still yields a Nutrition, just with an empty metrics list. Only the totals the caller asked for
 * in the aggregation request can appear.
 */
internal fun AggregationResultGroupedByPeriod.asInformNutrition(): Nutrition {
    // The id depends only on the local date on which the period starts. Re-running for the same
    // day gives the same id, and two periods that start on the same date would share one id.
    val recordId = "android.health.connect-nutrition-${startTime.toLocalDate()}"

    val type = InformRecordType.Nutrition

    val metrics = mutableListOf<Metric>()

    // Aggregated totals carry no single record's metadata, so every metric in this function uses
    // Origin.Unknown. Each nutrient is sent in one fixed unit: mg for calcium, cholesterol and
    // sodium, kcal for energy, and g for the rest.
    this.result[NutritionRecord.CALCIUM_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Calcium.Type.Calcium.value,
                origin = Origin.Unknown,
                unit = Calcium.Unit.Mg.value,
                value = BigDecimal(it.inMilligrams.toString())
            )
        )
    }

    this.result[NutritionRecord.CHOLESTEROL_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Cholesterol.Type.Cholesterol.value,
                origin = Origin.Unknown,
                unit = Cholesterol.Unit.Mg.value,
                value = BigDecimal(it.inMilligrams.toString())
            )
        )
    }

    this.result[NutritionRecord.DIETARY_FIBER_TOTAL]?.let {
        metrics.add(
            Metric(
                type = DietaryFiber.Type.DietaryFiber.value,
                origin = Origin.Unknown,
                unit = DietaryFiber.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.result[NutritionRecord.ENERGY_TOTAL]?.let {
        metrics.add(
            Metric(
                type = EnergyConsumed.Type.EnergyConsumed.value,
                origin = Origin.Unknown,
                unit = EnergyConsumed.Unit.Kcal.value,
                value = BigDecimal(it.inKilocalories.toString())
            )
        )
    }

    this.result[NutritionRecord.PROTEIN_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Protein.Type.Protein.value,
                origin = Origin.Unknown,
                unit = Protein.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.result[NutritionRecord.SATURATED_FAT_TOTAL]?.let {
        metrics.add(
            Metric(
                type = SaturatedFat.Type.SaturatedFat.value,
                origin = Origin.Unknown,
                unit = SaturatedFat.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.result[NutritionRecord.SODIUM_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Sodium.Type.Sodium.value,
                origin = Origin.Unknown,
                unit = Sodium.Unit.Mg.value,
                value = BigDecimal(it.inMilligrams.toString())
            )
        )
    }

    this.result[NutritionRecord.SUGAR_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Sugars.Type.Sugars.value,
                origin = Origin.Unknown,
                unit = Sugars.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.result[NutritionRecord.TOTAL_CARBOHYDRATE_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Carbohydrate.Type.Carbohydrate.value,
                origin = Origin.Unknown,
                unit = Carbohydrate.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.result[NutritionRecord.TOTAL_FAT_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Fat.Type.Fat.value,
                origin = Origin.Unknown,
                unit = Fat.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.result[NutritionRecord.UNSATURATED_FAT_TOTAL]?.let {
        metrics.add(
            Metric(
                type = UnsaturatedFat.Type.UnsaturatedFat.value,
                origin = Origin.Unknown,
                unit = UnsaturatedFat.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    // The hydration total goes into the same Nutrition log as a Water metric in millilitres. It
    // appears only if the aggregation request included HydrationRecord.VOLUME_TOTAL.
    this.result[HydrationRecord.VOLUME_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Water.Type.Water.value,
                origin = Origin.Unknown,
                unit = Water.Unit.ML.value,
                value = BigDecimal(it.inMilliliters.toString())
            )
        )
    }

    // Keeps every metric except one whose value equals the BigDecimal parsed from
    // Double.MIN_VALUE's string. BigDecimal equality compares both value and scale, so a real zero
    // such as 0.0 does not match and is kept.
    val filteredMetrics = mutableListOf<Metric>()

    metrics.forEach { metric ->
        if (metric.value != BigDecimal(Double.MIN_VALUE.toString())) {
            filteredMetrics.add(metric)
        }
    }

    // startTime is a local date-time, so its offset comes from the system zone rules at that local
    // time. For a local time inside a transition gap or overlap, ZoneRules returns the offset in
    // force before the transition.
    val start = startTime.atZone(ZoneId.systemDefault().rules.getOffset(startTime)).toOffsetDateTime()

    // Subtracting one second makes end the last second inside the period. For example, a period
    // ending at 00:00:00 on the next day gets an end of 23:59:59 on the same day. The offset is
    // still looked up at the unshifted endTime.
    val end = endTime.minusSeconds(1).atZone(ZoneId.systemDefault().rules.getOffset(endTime)).toOffsetDateTime()

    // Get the zone offset for the start of the period in seconds
    val offset = ZoneId.systemDefault().rules.getOffset(startTime)
        .totalSeconds

    val originType = OffsetOrigin.Source

    val category = NutritionCategory.Other

    // Aggregates have no record metadata to pass to asBelnovelSource, so a fixed Health Connect
    // source and device id are used instead. Only the diagnostics come from SessionV2.
    val source = Source(
        type = "android_health_connect",
        device = Device(
            id = "android.health.connect",
            diagnostics = SessionV2.deviceDiagnostics
        )
    )

    return Nutrition(endTime = end, logId = recordId, offsetOrigin = originType, source = source, startTime = start, utcOffset = offset, metrics = filteredMetrics, category = category, type = type)
}

/**
 * Converts one NutritionRecord into a named segment with metrics only, with no times and no water.
 * Unlike the aggregate path, each metric takes its origin from this record's metadata.
 */
internal fun NutritionRecord.asInformNutritionSegment(): NutritionSegment {
    // Health Connect meal types: 1 breakfast, 2 lunch, 3 dinner, 4 snack
    val segmentType = if (name.isNullOrBlank()) {
        // Reached only when name is null or blank. For example, a blank name with mealType 2
        // yields Lunch. Any mealType outside 1 to 4, including 0, yields Unknown.
        when (mealType) {
            1 -> "Breakfast"
            2 -> "Lunch"
            3 -> "Dinner"
            4 -> "Snack"
            else -> "Unknown"
        }
    } else {
        // Non-null here because isNullOrBlank returned false. The name is used exactly as stored,
        // without trimming.
        name!!
    }

    val metrics = mutableListOf<Metric>()

    // Every nutrient the record leaves null is skipped. Present nutrients use the same fixed units
    // as asInformNutrition, for example calcium in mg and fat in g.
    this.calcium?.let {
        metrics.add(
            Metric(
                type = Calcium.Type.Calcium.value,
                origin = this.metadata.origin(),
                unit = Calcium.Unit.Mg.value,
                value = BigDecimal(it.inMilligrams.toString())
            )
        )
    }

    this.cholesterol?.let {
        metrics.add(
            Metric(
                type = Cholesterol.Type.Cholesterol.value,
                origin = this.metadata.origin(),
                unit = Cholesterol.Unit.Mg.value,
                value = BigDecimal(it.inMilligrams.toString())
            )
        )
    }

    this.dietaryFiber?.let {
        metrics.add(
            Metric(
                type = DietaryFiber.Type.DietaryFiber.value,
                origin = this.metadata.origin(),
                unit = DietaryFiber.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.energy?.let {
        metrics.add(
            Metric(
                type = EnergyConsumed.Type.EnergyConsumed.value,
                origin = this.metadata.origin(),
                unit = EnergyConsumed.Unit.Kcal.value,
                value = BigDecimal(it.inKilocalories.toString())
            )
        )
    }

    this.protein?.let {
        metrics.add(
            Metric(
                type = Protein.Type.Protein.value,
                origin = this.metadata.origin(),
                unit = Protein.Unit.G.value,
                value = BigDecimal(it.inGrams.toString())
            )
        )
    }

    this.saturatedFat?.let { saturatedFat ->
        metrics.add(
            Metric(
                type = SaturatedFat.Type.SaturatedFat.value,
                origin = this.metadata.origin(),
                unit = SaturatedFat.Unit.G.value,
                value = BigDecimal(saturatedFat.inGrams.toString())
            )
        )
    }

    sodium?.let { sodium ->
        metrics.add(
            Metric(
                type = Sodium.Type.Sodium.value,
                origin = metadata.origin(),
                unit = Sodium.Unit.Mg.value,
                value = BigDecimal(sodium.inMilligrams.toString())
            )
        )
    }

    sugar?.let { sugar ->
        metrics.add(
            Metric(
                type = Sugars.Type.Sugars.value,
                origin = metadata.origin(),
                unit = Sugars.Unit.G.value,
                value = BigDecimal(sugar.inGrams.toString())
            )
        )
    }

    totalCarbohydrate?.let { totalCarbohydrate ->
        metrics.add(
            Metric(
                type = Carbohydrate.Type.Carbohydrate.value,
                origin = metadata.origin(),
                unit = Carbohydrate.Unit.G.value,
                value = BigDecimal(totalCarbohydrate.inGrams.toString())
            )
        )
    }

    totalFat?.let { totalFat ->
        metrics.add(
            Metric(
                type = Fat.Type.Fat.value,
                origin = metadata.origin(),
                unit = Fat.Unit.G.value,
                value = BigDecimal(totalFat.inGrams.toString())
            )
        )
    }

    unsaturatedFat?.let { unsaturatedFat ->
        metrics.add(
            Metric(
                type = UnsaturatedFat.Type.UnsaturatedFat.value,
                origin = metadata.origin(),
                unit = UnsaturatedFat.Unit.G.value,
                value = BigDecimal(unsaturatedFat.inGrams.toString())
            )
        )
    }

    // Applies the same Double.MIN_VALUE filter as asInformNutrition. A segment can therefore keep
    // its name yet end up with an empty metrics list.
    val filteredMetrics = mutableListOf<Metric>()

    metrics.forEach { metric ->
        if (metric.value != BigDecimal(Double.MIN_VALUE.toString())) {
            filteredMetrics.add(metric)
        }
    }

    return NutritionSegment(name = segmentType, metrics = filteredMetrics)
}

/**
 * Returns a Sleep only for a SleepSessionRecord, and null for every other record type.
 */
internal fun Record.asInformSleep(): Sleep? = when (this) {
    is SleepSessionRecord -> {
        // Without a client record id, the log id is built from the writer's package name and the
        // start and end instants. Two sessions from one app with identical bounds therefore get
        // the same id. Unlike asInformMeasurement, this never falls back to the Health Connect
        // metadata id.
        val recordId = this@asInformSleep.metadata.clientRecordId ?: "android_health_connect-sleep-${this@asInformSleep.metadata.dataOrigin.packageName}-${this@asInformSleep.startTime}-${this@asInformSleep.endTime}"

        val type = InformRecordType.Sleep

        // Start prefers the start offset, then the end offset, then the system zone. End mirrors
        // this with the end offset first. A session with only one recorded offset therefore uses
        // that offset at both ends.
        val start = this@asInformSleep.startTime.atZone(this@asInformSleep.startZoneOffset ?: this@asInformSleep.endZoneOffset ?: ZoneId.systemDefault())
            .toOffsetDateTime()
        val end = this@asInformSleep.endTime.atZone(this@asInformSleep.endZoneOffset ?: this@asInformSleep.startZoneOffset ?: ZoneId.systemDefault())
            .toOffsetDateTime()

        // Get the zone offset for the end of the session record in seconds
        val offset = (this@asInformSleep.endZoneOffset ?: this@asInformSleep.startZoneOffset ?: ZoneOffset.systemDefault().rules.getOffset(this@asInformSleep.endTime)).totalSeconds

        val originType = OffsetOrigin.Source

        val source = this@asInformSleep.metadata.asBelnovelSource()

        var metrics = mutableListOf<Metric>()

        // Stage metrics are built only when the session has stages. Each sum adds each stage's
        // Duration.seconds, which drops any fraction of a second from every stage before summing.
        if (stages.isNotEmpty()) {
            // Add a light sleep metric if light sleep stages exist
            stages.filter { it.stage == SleepSessionRecord.STAGE_TYPE_LIGHT }.let { lightSleepStages ->
                if (lightSleepStages.isNotEmpty()) {
                    // For example, light stages of 1200 s and 2400 s give one LightSleep metric of
                    // 3600. A stage type with no stages produces no metric at all, not a
                    // zero-valued one.
                    val lightSleepMetric = Metric(
                        type = LightSleep.Type.LightSleep.value,
                        origin = this@asInformSleep.metadata.origin(),
                        unit = LightSleep.Unit.S.value,
                        value = BigDecimal.valueOf(lightSleepStages.fold(0L) { acc, s -> acc + Duration.between(s.startTime, s.endTime).seconds })
                    )

                    metrics.add(lightSleepMetric)
                }
            }

            // Add a deep sleep metric if deep sleep stages exist
            stages.filter { it.stage == SleepSessionRecord.STAGE_TYPE_DEEP }.let { deepSleepStages ->
                if (deepSleepStages.isNotEmpty()) {
                    val deepSleepMetric = Metric(
                        type = DeepSleep.Type.DeepSleep.value,
                        origin = this@asInformSleep.metadata.origin(),
                        unit = DeepSleep.Unit.S.value,
                        value = BigDecimal.valueOf(deepSleepStages.fold(0L) { acc, s -> acc + Duration.between(s.startTime, s.endTime).seconds })
                    )

                    metrics.add(deepSleepMetric)
                }
            }

            // Add a rem sleep metric if rem stages exist
            stages.filter { it.stage == SleepSessionRecord.STAGE_TYPE_REM }.let { remSleepStages ->
                if (remSleepStages.isNotEmpty()) {
                    val remSleepMetric = Metric(
                        type = RemSleep.Type.RemSleep.value,
                        origin = this@asInformSleep.metadata.origin(),
                        unit = RemSleep.Unit.S.value,
                        value = BigDecimal.valueOf(remSleepStages.fold(0L) { acc, s -> acc + Duration.between(s.startTime, s.endTime).seconds })
                    )

                    metrics.add(remSleepMetric)
                }
            }

            // Add a awake metric if awake stages exist
            stages.filter { it.stage == SleepSessionRecord.STAGE_TYPE_AWAKE_IN_BED || it.stage == SleepSessionRecord.STAGE_TYPE_AWAKE }.let { awakeStages ->
                if (awakeStages.isNotEmpty()) {
                    // Both awake and awake-in-bed stages count toward awake time. Out-of-bed
                    // stages are counted neither here nor in the sleep total.
                    val awakeMetric = Metric(
                        type = AwakeDuration.Type.AwakeDuration.value,
                        origin = this@asInformSleep.metadata.origin(),
                        unit = AwakeDuration.Unit.S.value,
                        value = BigDecimal.valueOf(awakeStages.fold(0L) { acc, s -> acc + Duration.between(s.startTime, s.endTime).seconds })
                    )

                    metrics.add(awakeMetric)

                    // Counts awake stage entries, so two adjacent awake stages give a count of 2
                    // even with no sleep between them. This metric is added only together with the
                    // awake duration.
                    val awakeCountMetric = Metric(
                        type = AwakeCount.Type.AwakeCount.value,
                        origin = this@asInformSleep.metadata.origin(),
                        unit = AwakeCount.Unit.Count.value,
                        value = BigDecimal.valueOf(awakeStages.size.toLong())
                    )

                    metrics.add(awakeCountMetric)
                }
            }

            // Add a sleep metric for all stages that are neither awake nor out of bed
            stages.filter { it.stage != SleepSessionRecord.STAGE_TYPE_AWAKE && it.stage != SleepSessionRecord.STAGE_TYPE_OUT_OF_BED && it.stage != SleepSessionRecord.STAGE_TYPE_AWAKE_IN_BED }.let { sleepStages ->
                if (sleepStages.isNotEmpty()) {
                    // Every stage type other than the three excluded ones counts, including light,
                    // deep, REM and generic sleeping or unknown stages. For example, light 3600,
                    // deep 1800, REM 900 and awake 300 give a SleepDuration of 6300. If every
                    // stage is awake or out of bed, no SleepDuration metric is added.
                    val sleepMetric = Metric(
                        type = SleepDuration.Type.SleepDuration.value,
                        origin = this@asInformSleep.metadata.origin(),
                        unit = SleepDuration.Unit.S.value,
                        value = BigDecimal.valueOf(sleepStages.fold(0L) { acc, s -> acc + Duration.between(s.startTime, s.endTime).seconds })
                    )

                    metrics.add(sleepMetric)
                }
            }
        } else {
            // With no stages, the whole session length counts as sleep. For example, a session
            // lasting 28800 s gives a SleepDuration of 28800 and no stage or awake metrics.
            val sleepMetric = Metric(
                type = SleepDuration.Type.SleepDuration.value,
                origin = this@asInformSleep.metadata.origin(),
                unit = SleepDuration.Unit.S.value,
                value = BigDecimal.valueOf(Duration.between(this@asInformSleep.startTime, this@asInformSleep.endTime).seconds)
            )

            metrics.add(sleepMetric)
        }

        // Notes become a UserNotes only when present; otherwise the Sleep carries null.
        val userNotes = if (this@asInformSleep.notes != null) {
            UserNotes(message = this@asInformSleep.notes!!)
        } else {
            null
        }

        Sleep(endTime = end, logId = recordId, offsetOrigin = originType, source = source, startTime = start, utcOffset = offset, userNotes = userNotes, metrics = metrics, type = type)
    }
    else -> null
}

/**
 * Builds one Summary for an aggregation period from activity and heart-rate totals. Each total
 * present in result adds one metric with Origin.Unknown. The category is always Daily, whatever
 * the period's actual length.
 */
internal fun AggregationResultGroupedByPeriod.asInformSummary(): Summary {
    val recordId = "android.health.connect-summary-${startTime.toLocalDate()}"

    val type = InformRecordType.Summary

    val category = Summary.Category.Daily

    val metrics = mutableListOf<Metric>()

    // The safe cast gives null both when the key is absent and when the value is not a Long.
    // Either case skips the metric instead of throwing. The other Long totals below follow the
    // same rule.
    val steps = this.result[StepsRecord.COUNT_TOTAL] as? Long?

    if (steps != null) {
        metrics.add(
            Metric(
                type = Steps.Type.Steps.value,
                origin = Origin.Unknown,
                unit = Steps.Unit.Count.value,
                value = BigDecimal.valueOf(steps)
            )
        )
    }

    // Energy totals are sent in kcal; distance and elevation are sent in metres.
    this.result[TotalCaloriesBurnedRecord.ENERGY_TOTAL]?.let {
        metrics.add(
            Metric(
                type = EnergyBurned.Type.EnergyBurned.value,
                origin = Origin.Unknown,
                unit = EnergyBurned.Unit.Kcal.value,
                value = BigDecimal(it.inKilocalories.toString())
            )
        )
    }

    this.result[ActiveCaloriesBurnedRecord.ACTIVE_CALORIES_TOTAL]?.let {
        metrics.add(
            Metric(
                type = ActiveEnergyBurned.Type.ActiveEnergyBurned.value,
                origin = Origin.Unknown,
                unit = ActiveEnergyBurned.Unit.Kcal.value,
                value = BigDecimal(it.inKilocalories.toString())
            )
        )
    }

    this.result[BasalMetabolicRateRecord.BASAL_CALORIES_TOTAL]?.let {
        metrics.add(
            Metric(
                type = BasalEnergyBurned.Type.BasalEnergyBurned.value,
                origin = Origin.Unknown,
                unit = BasalEnergyBurned.Unit.Kcal.value,
                value = BigDecimal(it.inKilocalories.toString())
            )
        )
    }

    this.result[DistanceRecord.DISTANCE_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Distance.Type.Distance.value,
                origin = Origin.Unknown,
                unit = Distance.Unit.M.value,
                value = BigDecimal(it.inMeters.toString())
            )
        )
    }

    this.result[ElevationGainedRecord.ELEVATION_GAINED_TOTAL]?.let {
        metrics.add(
            Metric(
                type = Elevation.Type.Elevation.value,
                origin = Origin.Unknown,
                unit = Elevation.Unit.M.value,
                value = BigDecimal(it.inMeters.toString())
            )
        )
    }

    // This total is read as a Double, so a fractional count such as 2.5 floors passes through
    // unchanged.
    val floorsClimbed = this.result[FloorsClimbedRecord.FLOORS_CLIMBED_TOTAL] as? Double?

    if (floorsClimbed != null) {
        metrics.add(
            Metric(
                type = FloorsClimbed.Type.FloorsClimbed.value,
                origin = Origin.Unknown,
                unit = FloorsClimbed.Unit.Count.value,
                value = BigDecimal(floorsClimbed.toString())
            )
        )
    }

    // A zero exercise total is skipped, so a day without exercise has no ActiveDuration metric. A
    // non-zero total is truncated to whole seconds.
    this.result[ExerciseSessionRecord.EXERCISE_DURATION_TOTAL]?.let {
        if (!it.isZero) {
            metrics.add(
                Metric(
                    type = ActiveDuration.Type.ActiveDuration.value,
                    origin = Origin.Unknown,
                    unit = ActiveDuration.Unit.S.value,
                    value = BigDecimal.valueOf(it.seconds)
                )
            )
        }
    }

    // The average is read as a Long, so it arrives as a whole number of beats per minute.
    val averageHeartRate = this.result[HeartRateRecord.BPM_AVG] as? Long?

    if (averageHeartRate != null) {
        metrics.add(
            Metric(
                type = AvgHeartRate.Type.AvgHeartRate.value,
                origin = Origin.Unknown,
                unit = AvgHeartRate.Unit.Bpm.value,
                value = BigDecimal.valueOf(averageHeartRate)
            )
        )
    }

    val minimumHeartRate = this.result[HeartRateRecord.BPM_MIN] as? Long?

    if (minimumHeartRate != null) {
        metrics.add(
            Metric(
                type = MinHeartRate.Type.MinHeartRate.value,
                origin = Origin.Unknown,
                unit = MinHeartRate.Unit.Bpm.value,
                value = BigDecimal.valueOf(minimumHeartRate)
            )
        )
    }

    val maximumHeartRate = this.result[HeartRateRecord.BPM_MAX] as? Long?

    if (maximumHeartRate != null) {
        metrics.add(
            Metric(
                type = MaxHeartRate.Type.MaxHeartRate.value,
                origin = Origin.Unknown,
                unit = MaxHeartRate.Unit.Bpm.value,
                value = BigDecimal.valueOf(maximumHeartRate)
            )
        )
    }

    val pushes = this.result[WheelchairPushesRecord.COUNT_TOTAL] as? Long?

    if (pushes != null) {
        metrics.add(
            Metric(
                type = WheelchairPushes.Type.WheelchairPushes.value,
                origin = Origin.Unknown,
                unit = WheelchairPushes.Unit.Count.value,
                value = BigDecimal.valueOf(pushes)
            )
        )
    }

    // Unlike asInformNutrition, the start converts through the zone itself. A local start time
    // inside a gap is therefore moved later by the gap length instead of taking the earlier
    // offset.
    val start = startTime.atZone(ZoneId.systemDefault()).toOffsetDateTime()

    // As in asInformNutrition, the end is one second before endTime, with the offset taken at
    // endTime.
    val end = endTime.minusSeconds(1).atZone(ZoneId.systemDefault().rules.getOffset(endTime)).toOffsetDateTime()

    // Get the zone offset for the start of the period in seconds
    val offset = ZoneId.systemDefault().rules.getOffset(startTime).totalSeconds

    val originType = OffsetOrigin.Source

    // Uses the same fixed Health Connect source as the nutrition aggregate, because there is no
    // record metadata to describe.
    val source = Source(
        type = "android_health_connect",
        device = Device(
            id = "android.health.connect",
            diagnostics = SessionV2.deviceDiagnostics
        )
    )

    return Summary(
        endTime = end,
        logId = recordId,
        offsetOrigin = originType,
        source = source,
        startTime = start,
        utcOffset = offset,
        type = type,
        category = category,
        metrics = metrics
    )
}

/**
 * Returns a Workout for an ExerciseSessionRecord and null for any other record type.
 * distanceOverWorkout is not read from the record; it comes only from the caller, and when it is
 * null no distance metric is added.
 */
internal fun Record.asInformWorkout(distanceOverWorkout: Length? = null): Workout? = when (this) {
    is ExerciseSessionRecord -> {
        // Uses the same fallback id scheme as asInformSleep, with "workout" in place of "sleep".
        val recordId = this@asInformWorkout.metadata.clientRecordId ?: "android_health_connect-workout-${this@asInformWorkout.metadata.dataOrigin.packageName}-${this@asInformWorkout.startTime}-${this@asInformWorkout.endTime}"

        val type = InformRecordType.Workout

        // Start and end offsets follow the same preference order as in asInformSleep.
        val start = this@asInformWorkout.startTime.atZone(this@asInformWorkout.startZoneOffset ?: this@asInformWorkout.endZoneOffset ?: ZoneId.systemDefault())
            .toOffsetDateTime()
        val end = this@asInformWorkout.endTime.atZone(this@asInformWorkout.endZoneOffset ?: this@asInformWorkout.startZoneOffset ?: ZoneId.systemDefault())
            .toOffsetDateTime()

        // Get the zone offset for the end of the session record in seconds
        val offset = (this@asInformWorkout.endZoneOffset ?: this@asInformWorkout.startZoneOffset ?: ZoneId.systemDefault().rules.getOffset(this@asInformWorkout.endTime)).totalSeconds

        val originType = OffsetOrigin.Source

        val source = this@asInformWorkout.metadata.asBelnovelSource()

        // The title is chosen in order: a non-blank title wins, then the library's exercise-type
        // name map, then the category value. The last branch is reached only for exercise types
        // missing from the map.
        val workoutTitle = when {
            !this@asInformWorkout.title.isNullOrBlank() -> this@asInformWorkout.title
            ExerciseSessionRecord.EXERCISE_TYPE_INT_TO_STRING_MAP[this@asInformWorkout.exerciseType] != null -> ExerciseSessionRecord.EXERCISE_TYPE_INT_TO_STRING_MAP[this@asInformWorkout.exerciseType]
            else -> this@asInformWorkout.exerciseType.asWorkoutCategory().value
        }

        val notes = if (this@asInformWorkout.notes != null) {
            UserNotes(message = this@asInformWorkout.notes!!)
        } else {
            null
        }

        // The category comes from the same mapping that supplies the fallback title.
        val category = this@asInformWorkout.exerciseType.asWorkoutCategory()

        val metrics = mutableListOf<Metric>()

        // Always added, even for a zero-length session. The length is in whole seconds; for
        // example, a 45-minute session gives 2700.
        val durationMetric = Metric(
            type = WorkoutDuration.Type.WorkoutDuration.value,
            origin = this@asInformWorkout.metadata.origin(),
            unit = WorkoutDuration.Unit.S.value,
            value = BigDecimal.valueOf(Duration.between(this@asInformWorkout.startTime, this@asInformWorkout.endTime).seconds)
        )

        metrics.add(durationMetric)

        distanceOverWorkout?.let { distance ->
            // add the distance covered during the workout if positive
            if (distance.inMeters > 0) {
                // The origin is Unknown because this distance comes from the caller, not from this
                // record's metadata.
                val distanceMetric = Metric(
                    type = Distance.Type.Distance.value,
                    origin = Origin.Unknown,
                    unit = Distance.Unit.M.value,
                    value = BigDecimal(distance.inMeters.toString())
                )
                metrics.add(distanceMetric)
            }
        }

        Workout(
            endTime = end,
            logId = recordId,
            offsetOrigin = originType,
            source = source,
            startTime = start,
            utcOffset = offset,
            userNotes = notes,
            metrics = metrics,
            type = type,
            category = category,
            name = workoutTitle
        )
    }

    else -> null
}

// Health Connect exercise type ids
private fun Int.asWorkoutCategory(): WorkoutCategory = when (this) {
    // Several ids can map to one category. Any id not listed here becomes Other, and that
    // category's value is also the last-resort workout title.
    8, 9 -> WorkoutCategory.Biking
    56, 57  -> WorkoutCategory.Running
    79  -> WorkoutCategory.Walking
    ExerciseSessionRecord.EXERCISE_TYPE_STRENGTH_TRAINING, ExerciseSessionRecord.EXERCISE_TYPE_WEIGHTLIFTING -> WorkoutCategory.Strength
    73, 74 -> WorkoutCategory.Swimming
    else -> WorkoutCategory.Other
}

/**
 * Uses the writing app's package name as the device id. Model and manufacturer are null when the
 * record has no device metadata. Diagnostics come from SessionV2 for every source.
 */
private fun Metadata.asBelnovelSource(): Source = Source(
    type = "android_health_connect",
    device = Device(
        id = this.dataOrigin.packageName,
        model = this.device?.model,
        manufacturer = this.device?.manufacturer,
        diagnostics = SessionV2.deviceDiagnostics
    )
)

/**
 * Maps how the data was recorded to an Origin. Manual entry becomes Manual, and any other
 * recording method, including unknown, becomes Unknown.
 */
private fun Metadata.origin(): Origin = when (recordingMethod) {
    Metadata.RECORDING_METHOD_AUTOMATICALLY_RECORDED, Metadata.RECORDING_METHOD_ACTIVELY_RECORDED -> {
        // Automatic or active recording counts as Device only when device metadata is attached.
        // For example, an actively recorded session with no device gives Unknown, not Device.
        if (this.device != null) {
            Origin.Device
        } else {
            Origin.Unknown
        }
    }
    Metadata.RECORDING_METHOD_MANUAL_ENTRY -> Origin.Manual
    else -> Origin.Unknown
}
