/*
 * Holds screen state: an initialized flag and an optional, mutable university response.
 */
package com.cylarix.cylarix.view4.university

import com.cylarix.cylarix.network2.UniversityV3Response

data class UIState(
    val initialized: Boolean = false,
    var universityV3Response: UniversityV3Response? = null
)
