package com.cylarix.cylarix.view5.resources

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

internal class UiFlowCollector(
    private val context: Context
) : FlowCollector<UiFlow> {
    override suspend fun emit(value: UiFlow) {
        // Other UiFlow values are ignored.
        if (value is UiFlow.OpenDocumentDownloadUrl) {
            val openDocumentDownloadIntent = Intent(Intent.ACTION_VIEW, value.uri)
            // Needed because the context may not be an Activity.
            openDocumentDownloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Prefer Chrome, fall back to any app that can open the link.
            openDocumentDownloadIntent.setPackage("com.android.chrome")

            try {
                context.startActivity(openDocumentDownloadIntent)
            } catch (e: ActivityNotFoundException) {
                // Any VIEW handler may now take the link; if none exists, the tap does nothing.
                openDocumentDownloadIntent.setPackage(null)
                try {
                    context.startActivity(openDocumentDownloadIntent)
                } catch (e2: ActivityNotFoundException) {
                }
            }
        }
    }
}
