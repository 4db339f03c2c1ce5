/*
 * Declares the quick-tracking actions a view model provides: it either edits an existing tracker
 * entry or submits a new one for a date, as a yes/no, count or fitness value, and it can refresh
 * its data.
 */
package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerEntry
import com.cylarix.cylarix.view3.tracking.YesNoValue
import java.time.LocalDate

interface QuickTrackViewModelInterface {

    fun updateExistingYesNoEntry(value: YesNoValue, trackerEntry: TrackerEntry, date: LocalDate)

    fun updateExistingCountEntry(value: Int, trackerEntry: TrackerEntry, date: LocalDate)

    /**
     * Fitness values are pairs of a string and a string pair; unlike submitting, updating also
     * takes an optional tracker.
     */
    fun updateExistingFitnessEntry(values: ArrayList<Pair<String,Pair<String,String>>>, trackerEntry: TrackerEntry, date: LocalDate, tracker: Tracker?)

    fun submitNewCountEntry(value:Int, tracker: Tracker,date: LocalDate)

    fun submitNewYesNoEntry(value: YesNoValue, tracker: Tracker,date: LocalDate)

    fun submitNewFitnessEntry(values: ArrayList<Pair<String,Pair<String,String>>>, tracker: Tracker,date: LocalDate)

    fun refreshData()


}
