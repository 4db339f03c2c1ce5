/*
 * Runs the self-report submit step once per click: SRButtonSubmit wraps the file name in a
 * Ref.ObjectRef and invokes a fresh SRButtonSubmitAction on the spot. The action builds a
 * SelfReportBody from the program ids, the file name, the comment and the approval flag. It then,
 * in this order, logs the analytics event, flags home as dirty, passes the body to submitReport,
 * and posts the close-modal and loading-indicator events on the default EventBus.
 */
package com.cylarix.cylarix.view4.selfReport

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.SelfReportBody
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view4.challengeDetail.CloseSelfReportModal
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/**
 * Submit action of the self-report button: builds the report body, submits it,
 * closes the modal and shows the loading indicator.
 */
private class SRButtonSubmitAction(
    private val data: SelfReportDataModel,
    private val fileName: Ref.ObjectRef<String>,
    private val comment: String,
    private val submitReport: (selfReportBody: SelfReportBody) -> Unit,
    private val onSheetClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val body = SelfReportBody(
            data.program.challengeId,
            data.program.ownerId,
            "",
            fileName.element,
            comment,
            true,
            data.details.requiresApproval
        )

        PendoHelper.trackEvent(PendoEvent.Submit_Button_Self_Report_Modal)

        HomeRefreshHelper.setIsDirty()

        submitReport(body)

        // onSheetClick is not called here; it travels inside CloseSelfReportModal to whichever
        // subscriber handles that event.
        EventBus.getDefault().post(CloseSelfReportModal(onSheetClick))

        EventBus.getDefault().post(BasicEvent(EventType.SelfReportShowLoadingIndicator))

    }
}

// The submit button's click: runs SRButtonSubmitAction with the file name picked so far.
internal fun SRButtonSubmit(
    data: SelfReportDataModel,
    fileName: String,
    comment: String,
    submitReport: (selfReportBody: SelfReportBody) -> Unit,
    onSheetClick: () -> Unit,
) = SRButtonSubmitAction(data, Ref.ObjectRef<String>().also { it.element = fileName }, comment, submitReport, onSheetClick)()
