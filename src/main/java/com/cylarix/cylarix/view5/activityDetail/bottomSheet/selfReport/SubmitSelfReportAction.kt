/*
 * Wraps a submit lambda and forwards each invocation straight to it.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

private class SubmitSelfReportAction(private val submitSelfReport: () -> Unit) : () -> Unit {

    override fun invoke() {
        submitSelfReport()
    }
}
