/*
 * A private callback taking a YesNoValue, a TrackerEntry and a LocalDate; its invoke ignores them
 * and does nothing.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.view3.tracking.YesNoValue
import java.time.LocalDate

private object NotStartedUpdateExistingYesNoEntry : (YesNoValue, TrackerEntry, LocalDate) -> Unit {
    override fun invoke(value: YesNoValue, trackerEntry: TrackerEntry, date: LocalDate) {}
}
