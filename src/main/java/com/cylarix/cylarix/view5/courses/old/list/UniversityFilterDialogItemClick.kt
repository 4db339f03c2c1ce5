/*
 * Click handler that passes the name of the curriculum it was built with to onSelectDialog.
 */
package com.cylarix.cylarix.view5.courses.old.list

import com.cylarix.cylarix.network2.CurriculumV3

private class UniversityFilterDialogItemClick(
    private val onSelectDialog: (String) -> Unit,
    private val curriculum: CurriculumV3
) : () -> Unit {
    override fun invoke() {
        onSelectDialog(curriculum.name)
    }
}
