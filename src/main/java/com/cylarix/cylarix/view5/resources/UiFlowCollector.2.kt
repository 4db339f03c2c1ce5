package com.cylarix.cylarix.view5.resources

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class UiFlowCollector(private val context: Context) : FlowCollector<UiFlow> {
    override suspend fun emit(value: UiFlow) {
        when (value) {
            is UiFlow.OpenDocumentDownloadUrl -> {
                try {
                    // prefer Chrome, fall back to any app that can view the URI
                    var intent = Intent(Intent.ACTION_VIEW, value.uri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        setPackage("com.android.chrome")
                    }
                    context.startActivity(intent)
                } catch(exception: ActivityNotFoundException) {
                    var intent = Intent(Intent.ACTION_VIEW, value.uri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        setPackage(null)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }
}
