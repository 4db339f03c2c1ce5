/*
 * Row click handler that calls onSelectDialog with the name of the curriculum it was built for.
 */
package com.cylarix.cylarix.view5.courses.old.list

import com.cylarix.cylarix.network2.CurriculumV3

private class UniversityFilterDialogRowClick(
    private val onSelectDialog: (String) -> Unit,
    private val curriculum: CurriculumV3
) : () -> Unit {
    override fun invoke() {
        onSelectDialog(curriculum.name)
    }
}
