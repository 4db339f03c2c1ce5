/*
 * A snapshot of the self-report screen's state. SelfReportViewModel replaces it through copy() on
 * every change instead of mutating it.
 */
package com.cylarix.cylarix.view4.selfReport

data class UIState(
    var uIMode: UIMode = UIMode.showSelfReport,
    var checkBoxChecked: Boolean = false,
    var commentText: String = "",
    var uploadImageLocalFileName: String? = null,
    var uploadImageLocalUri: String? = null,
    var submissionComplete: Boolean = false,
)
