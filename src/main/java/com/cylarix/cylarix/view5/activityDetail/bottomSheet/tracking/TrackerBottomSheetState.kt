/*
 * Holds everything the tracker bottom sheet shows: the date, its validations, yes/no, count and
 * fitness entries split between the user and others, fitness options, navigation and permission
 * flags, and a loading flag. Every field has a default, so a bare constructor call gives an empty
 * state with initialized false.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.FieldValidation
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import java.time.LocalDate
import java.util.ArrayList

/**
 * As a data class it gets equals and copy. currentDate and isMultiTracker are var, so they can
 * change on an existing instance as well as through copy. The ArrayList fields are mutable, and
 * equals compares their elements.
 */
data class TrackerBottomSheetState(
    val initialized: Boolean = false,
    var currentDate: LocalDate? = null,
    val unitName: String = "",
    val trackerValidations: ArrayList<FieldValidation>? = null,
    val yesNoTrackerEntry: SimpleYesNoTrackerEntry? = null,
    val currentDateUserCountTrackerEntry: SimpleCountTrackerEntry? = null,
    val currentDateOtherCountTrackerEntries: ArrayList<SimpleCountTrackerEntry>? = null,
    val currentFitnessScreen: FitnessScreen = FitnessScreen.Screen1DisplayData,
    var isMultiTracker: Boolean = false,
    val currentDateUserFitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>? = null,
    val currentDateOtherFitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>? = null,
    val simpleFitnessTrackerOptions: ArrayList<SimpleFitnessTrackerOption>? = null,
    val popularOptions: ArrayList<SimpleFitnessTrackerOption>? = null,
    val selectedFitnessTracker: SimpleFitnessTrackerOption? = null,
    val selectedFitnessTrackerValidations: ArrayList<FieldValidation>? = null,
    val currentDateUserEditFitnessTrackerValue: SimpleFitnessTrackerEntry? = null,
    val clickPreviousEnabled: Boolean = false,
    val clickNextEnabled: Boolean = false,
    val isCoachManaged: Boolean = false,
    val isAuto: Boolean = false,
    val canDelete: Boolean = false,
    val activitySubType: ActivitySubType = ActivitySubType.Other,
    val selfReportUIState: SelfReportUIState? = null,
    val showLoadingIndicator: Boolean = false
)
