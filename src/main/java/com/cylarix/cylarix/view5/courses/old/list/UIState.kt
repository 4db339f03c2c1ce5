/*
 * Snapshot the courses screen renders; the view model replaces it wholesale via copy.
 */
package com.cylarix.cylarix.view5.courses.old.list

import com.cylarix.cylarix.network2.UniversityV3Response

data class UIState(
    val initialized: Boolean = false,
    var universityV3Response: UniversityV3Response? = null
)
