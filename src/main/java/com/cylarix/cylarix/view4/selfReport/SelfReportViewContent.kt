/*
 * Builds the items of the self-report entry list from state the caller owns. Every value is fixed
 * when the instance is built, so new state needs a new instance. Each callback is only forwarded
 * to the child composables that use it. Because the class is a function of LazyListScope, it can
 * be passed where a LazyListScope.() -> Unit content block is expected.
 */
package com.cylarix.cylarix.view4.selfReport

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import com.cylarix.cylarix.network2.SelfReportBody

class SelfReportViewContent(
    private val data: SelfReportDataModel,
    private val localUploadUri: String?,
    private val localUploadFileName: String?,
    private val errorMessage: String?,
    private val comment: String?,
    private val updateComment: (String) -> Unit,
    private val filePicked: (Uri, String) -> Unit,
    private val showAttachmentPicker: () -> Unit,
    private val removeFilePicked: () -> Unit,
    private val checkBoxChecked: Boolean,
    private val toggleCheckbox: () -> Unit,
    private val submitReport: (SelfReportBody) -> Unit,
    private val onSheetClick: () -> Unit,
) : ((LazyListScope) -> Unit) {
    /**
     * Adds items in a fixed order. The header comes first, then documents, comment, upload and
     * checkbox, each only when the program or details ask for it. The submit button follows every
     * time, and a non-empty error message comes last.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            SelfReportHeader(data)
        }
        if (data.program.detail.hasSelfReportSubmissionDocuments()) {
            lazyColumn.item { SelfReportSubmissionDocuments(data) }
        }
        if (data.details.hasComment()) {
            lazyColumn.item { SelfReportComment(data, comment, updateComment) }
        }
        if (data.details.hasUpload()) {
            // The uploaded-file item needs both the local URI and the file name. If either is null
            // or empty, the picker is shown again.
            if (localUploadUri.isNullOrEmpty() || localUploadFileName.isNullOrEmpty()) {
                lazyColumn.item { SelfReportUploadPicker(data, filePicked, showAttachmentPicker) }
            } else {
                lazyColumn.item {
                    SelfReportUploaded(localUploadUri, localUploadFileName, removeFilePicked)
                }
            }
        }
        if (data.details.hasCheckbox()) {
            lazyColumn.item {
                SelfReportCheckbox(
                    data, checkBoxChecked, toggleCheckbox,
                )
            }
        }
        // The button receives the comment, the checkbox state and the chosen file name, so it can
        // build the SelfReportBody from the same values the list displays.
        lazyColumn.item {
            SelfReportSubmitButton(
                data,
                comment,
                checkBoxChecked,
                submitReport,
                localUploadFileName,
                onSheetClick,
            )
        }

        if (!errorMessage.isNullOrEmpty()) {
            lazyColumn.item { SelfReportError(errorMessage) }
        }
    }
}
