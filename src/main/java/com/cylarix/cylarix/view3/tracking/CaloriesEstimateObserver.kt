/*
 * Converts the first non-null weight in pounds into a single calorie estimate, fills the dialog's
 * calories field once, and may then repeat a pending submit.
 */
package com.cylarix.cylarix.view3.tracking

import com.google.android.material.textfield.TextInputEditText

class CaloriesEstimateObserver(
    private val dialog:FitnessQuickTrackBottomSheetDialog,
    private val metValue: Float, private val duration: Float
) : (Float?) -> Unit {
    override fun invoke(weightInPounds: Float?) {
        if (null == weightInPounds) return
        dialog.viewModel.weightInPounds.removeObservers(dialog)
        // MET * body weight in kg * duration in hours
        val kg = weightInPounds / 2.2
        // 150 lb, MET 8 and 30 minutes give 8 × 68.18 × 0.5 ≈ 272.7, which is shown as 272 because
        // toInt truncates.
        val estimatedCaloriesBurn = metValue * kg * (duration / 60)
        if (!dialog.caloriesIsDirty) {
            dialog.caloriesIsDirty = true
            val textInputEditText: TextInputEditText? = dialog.caloriesField.textInputEditText
            textInputEditText?.setText(estimatedCaloriesBurn.toInt().toString())

            // A submit pressed before the estimate arrived is run again once the field is filled.
            if (dialog.submitClicked)
                dialog.buttonClicked()
        }

    }

}
