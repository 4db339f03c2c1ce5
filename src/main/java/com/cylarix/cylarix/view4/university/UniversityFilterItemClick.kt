/*
 * Row click handler that passes the captured curriculum's name to onSelectDialog.
 */
package com.cylarix.cylarix.view4.university

import com.cylarix.cylarix.network2.CurriculumV3

internal class UniversityFilterItemClick(
    private val onSelectDialog: (String) -> Unit,
    private val curriculum: CurriculumV3,
) : () -> Unit {
    override fun invoke() {
        onSelectDialog(curriculum.name)
    }
}
