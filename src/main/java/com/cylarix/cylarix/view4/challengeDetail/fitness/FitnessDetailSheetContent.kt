/*
 * Supplies the content of the modal bottom sheet that picks a duration by emitting
 * DurationNumberPicker. The picker gets the callback that receives the chosen Hours, the duration
 * validations, the shared fitness field list and the validation callback. Because this is a
 * ColumnScope lambda, the sheet layout calls it inside its column on each composition.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.chargemap.compose.numberpicker.Hours
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

import sdk.pendo.io.pendoStateModifier

internal class FitnessDetailSheetContent(
    private val bottomSheetState: ModalBottomSheetState,
    private val setDurationValue: (Hours) -> Unit,
    private val durationValidations: ArrayList<FieldValidations>,
    private val listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    private val checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(modalBottomSheetLayout: ColumnScope, composer: Composer, index: Int) {
        sourceInformation(composer, "C222@8864L213:Screen2EnterDetails.kt#im3j1a")
        // Skips re-emitting the picker when the masked index matches and the composer reports
        // skipping.
        if ((index and 0x51) == 0x10 && composer.skipping) { composer.skipToGroupEnd(); return }
        if (isTraceInProgress()) traceEventStart(240412897, index, -1, "com.cylarix.cylarix.view4.challengeDetail.fitness.FitnessDetailScreen.<anonymous>.<anonymous> (Screen2EnterDetails.kt:220)")
        Modifier.pendoStateModifier(bottomSheetState)
        // Every argument is passed on unchanged from the constructor, and the trailing 64 goes
        // with the composer as the call's flag value.
        DurationNumberPicker(setDurationValue, durationValidations, listOfFitnessData, checkValidation, composer, 64)
        if (isTraceInProgress()) traceEventEnd()
    }
}
