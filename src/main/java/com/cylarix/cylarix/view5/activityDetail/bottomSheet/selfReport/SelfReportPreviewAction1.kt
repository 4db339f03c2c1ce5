package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

// No-op callback used by the preview
private object SelfReportPreviewAction1 : () -> Unit {

    override fun invoke() {
    }
}
