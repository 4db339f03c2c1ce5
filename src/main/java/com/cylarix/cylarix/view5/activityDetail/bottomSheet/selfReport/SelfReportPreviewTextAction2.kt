package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

// No-op text callback used by the preview
private object SelfReportPreviewTextAction2 : (String) -> Unit {

    override fun invoke(text: String) {
    }
}
