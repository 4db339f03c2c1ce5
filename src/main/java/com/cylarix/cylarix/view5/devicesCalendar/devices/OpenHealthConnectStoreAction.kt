/*
 * Launches a view intent for a store details page when a context is present, then runs the dismiss
 * callback whether or not a store activity was found.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenHealthConnectStoreAction(
    private val context: Context?,
    private val onDialogDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null context skips the launch entirely but still reaches the dismiss call.
        context?.let {
            // Setting the package limits the intent to one store app, so other handlers of market
            // links are not offered.
            val intent =
                Intent(Intent.ACTION_VIEW).setPackage("com.android.vending").setData(
                    Uri.parse(
                        "market://details?id=com.google.android.apps.healthdata"
                    )
                ).putExtra("overlay", true).putExtra("callerId", context.packageName)
            // If no store app can open this, the dismiss below still runs.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        onDialogDismiss.invoke()
    }
}
