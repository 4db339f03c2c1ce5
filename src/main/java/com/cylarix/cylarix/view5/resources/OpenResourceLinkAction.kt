package com.cylarix.cylarix.view5.resources

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cylarix.cylarix.network3.Resource

internal class OpenResourceLinkAction(
    private val resource: Resource,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Opens resource.link in whichever app handles VIEW; unlike UiFlowCollector, nothing here
        // catches a missing handler.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(resource.link))
        context.startActivity(intent)
    }
}
