/*
 * A private callback taking a YesNoValue, a Tracker and a LocalDate; its invoke ignores all three
 * and returns.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.view3.tracking.YesNoValue
import java.time.LocalDate

private object NotStartedSubmitNewYesNoEntry : (YesNoValue, Tracker, LocalDate) -> Unit {
    override fun invoke(value: YesNoValue, tracker: Tracker, date: LocalDate) {}
}
