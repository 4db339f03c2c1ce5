/*
 * Radio-button click handler that passes the captured curriculum's name to onSelectDialog, the
 * same as UniversityFilterItemClick.
 */
package com.cylarix.cylarix.view4.university

import com.cylarix.cylarix.network2.CurriculumV3

internal class UniversityFilterRadioClick(
    private val onSelectDialog: (String) -> Unit,
    private val curriculum: CurriculumV3,
) : () -> Unit {
    override fun invoke() {
        onSelectDialog(curriculum.name)
    }
}
