/*
 * File-picked callback that ignores both the Uri and the display name, only writing a Timber debug
 * message.
 */
package com.cylarix.cylarix.view4.selfReport

import android.net.Uri
import timber.log.Timber

private object SelfReportFilePickedStub : (Uri, String) -> Unit {
    override fun invoke(filePath: Uri, displayFileName: String) {
        Timber.d("Delete this")
    }
}
