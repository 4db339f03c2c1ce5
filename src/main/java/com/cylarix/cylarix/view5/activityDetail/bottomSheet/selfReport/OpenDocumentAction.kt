/*
 * Opens a document URL in an external app, trying Chrome first and falling back to any app that
 * handles the view intent.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

private object OpenDocumentAction : (String, Context) -> Unit {

    override fun invoke(documentURL: String, context: Context) {
        val uri = Uri.parse(documentURL)
        val defaultIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            // Needed so startActivity works when the context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.android.chrome") // Try Chrome first
        }

        try {
            context.startActivity(defaultIntent)
        } catch (ex: ActivityNotFoundException) {
            // Drops the Chrome restriction so the system resolves any matching viewer.
            defaultIntent.setPackage(null)
            context.startActivity(defaultIntent)
        }
    }
}
