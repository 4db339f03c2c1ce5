/*
 * The screens the self-report flow can show, chosen through uiState.uIMode.
 */
package com.cylarix.cylarix.view4.selfReport

enum class UIMode {
    askCameraPermissions,
    showSelfReport,
    showAttachmentPicker,
    showCamera,
}
