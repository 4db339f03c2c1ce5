/*
 * Adds one row per tracker field to a lazy list, followed by a single delete-entry item. The
 * callbacks are passed unchanged to the per-field renderer.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

internal fun LazyListScope.FitnessListContent(trackerFields : ArrayList<TrackerField>, listOfFitnessData: SnapshotStateList<FitnessFieldData>, updateInputValue: (fieldName: String, input: String, display: String) -> Unit, checkValidation: (input: String, fieldValidation: ArrayList<FieldValidations>, fitnessField: String) -> Unit, onDurationClick: () -> Unit, distanceTypeString : String, autoPopulateFields: () -> Unit, isTrackerEntryEditable : Boolean, deleteTrackerEntry : ()-> Unit) {
    // The item count equals trackerFields.size, which keeps every index valid for the renderer.
    items(
        trackerFields.size,
        itemContent = FitnessFieldItemContent(trackerFields, listOfFitnessData,updateInputValue,checkValidation,onDurationClick,distanceTypeString,autoPopulateFields)
    )

    // Appended after the field rows, so it always comes last; it is given isTrackerEntryEditable
    // together with the delete callback.
    item {
        with(FitnessDeleteEntryItem(isTrackerEntryEditable, deleteTrackerEntry)) {
            Content()
        }
    }
}
