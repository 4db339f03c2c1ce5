/*
 * Works out date bounds and a default selected day for tracker entries. getSelectedDate keeps the
 * tracked dates that fall inside the start–end range. It passes them to calculateDate, which gives
 * the day after the latest entry, capped at today, and then clamps that result to the range. With
 * no entries it picks today, or the end date once today has passed it.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import java.time.LocalDate
import java.time.temporal.ChronoUnit

import timber.log.Timber

/**
 * Calculates dates for entries.
 */
object TrackerUtilsService {

  val DATE_RANGE_DAYS_BY_MODAL_TRACKING: Long = 31

  /**
   * Returns the earlier of two dates: the start date (today if null), and the first day of the
   * month lying 31 days before today. For example, on the 15th, 31 days back falls in the previous
   * month, so that month's 1st becomes the floor.
   */
  fun calculatedMinDate(startActivityDate: LocalDate?): LocalDate {
    val today = LocalDate.now()
    var challengeStartAt = startActivityDate ?: today
    val minDate = today.minusDays(DATE_RANGE_DAYS_BY_MODAL_TRACKING)
    minDate.apply {
      val firstDayOfMonth = LocalDate.of(year, month, 1)
      if (challengeStartAt.isBefore(firstDayOfMonth)) {
        return challengeStartAt
      } else {
        challengeStartAt = firstDayOfMonth
      }
    }
    return challengeStartAt
  }

  fun getSelectedDate(
    trackedEntryDates: ArrayList<LocalDate>?,
    startDate: LocalDate?,
    endDate: LocalDate?
  ): LocalDate {
    val today = toChicagoTime(LocalDate.now())
    val challengeEndAt = toChicagoTime(endDate ?: today)
    val challengeStartAt = toChicagoTime(startDate ?: today)
    var date = challengeStartAt
    if (trackedEntryDates != null && trackedEntryDates.isNotEmpty()) {
      val dates = ArrayList<LocalDate>()
      for (localLocalDateTracked in trackedEntryDates) {
        // Both bounds are inclusive, so entries on the start or end day are kept.
        if (
          (localLocalDateTracked.equals(challengeStartAt) ||
              localLocalDateTracked.isAfter(challengeStartAt)) &&
          (localLocalDateTracked.equals(challengeEndAt) ||
              localLocalDateTracked.isBefore(challengeEndAt))
        ) {
          trackedEntryDates.let { localDates -> dates.add(localLocalDateTracked) }
        }
      }
      val calculateDate = calculateDate(ArrayList(dates), today, challengeStartAt)
      // A result before the start is dropped, and the start date is kept.
      if (!calculateDate.isBefore(challengeStartAt)) {
        date = calculateDate
      }
      // A date past the end falls through to the final return of the end date.
      if (!date.isAfter(challengeEndAt)) {
        return date
      }
    } else {
      Timber.d("No Entries")
      if (LocalDate.now().isAfter(challengeEndAt)) {
        return challengeEndAt
      } else {
        return LocalDate.now()
      }
    }
    return challengeEndAt
  }

  // Currently returns the date unchanged.
  fun toChicagoTime(date: LocalDate): LocalDate {
    return date
  }

  fun calculateDate(
    trackedEntryDates: ArrayList<LocalDate>,
    today: LocalDate,
    challengeStartDate: LocalDate
  ): LocalDate {
    var dateToReturn: LocalDate
    // sort array first
    trackedEntryDates.sort()
    // reverse the array, to have latest date as first element
    trackedEntryDates.reverse()
    if (trackedEntryDates.isEmpty()) {
      dateToReturn = today
      Timber.d("Return Today")
      return dateToReturn
    }
    // Takes the day after the newest entry: a latest entry of yesterday gives today, and one from
    // two days ago gives yesterday.
    var latestDateTracked = trackedEntryDates[0].plusDays(1)
    // Never go past today
    if (ChronoUnit.DAYS.between(today, latestDateTracked) > 0) {
      latestDateTracked = today
    }
    // Fall back to today when the date precedes the challenge start
    if (latestDateTracked.compareTo(challengeStartDate) < 0) {
      dateToReturn = today
      Timber.d("Return Today")
      return dateToReturn
    }
    dateToReturn = latestDateTracked
    return dateToReturn
  }
}
