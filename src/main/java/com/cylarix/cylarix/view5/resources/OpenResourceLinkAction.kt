package com.cylarix.cylarix.view5.resources

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cylarix.cylarix.network3.Resource

internal class OpenResourceLinkAction(
    private val resource: Resource,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Opens resource.link in whichever app handles VIEW; if no app handles it,
        // the tap does nothing.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resource.link))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
