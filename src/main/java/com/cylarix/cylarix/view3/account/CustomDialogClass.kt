/*
 * Shows a titleless dialog with two photo-source rows: pick an existing photo or take a new one.
 * Tapping a row posts a BasicEvent with the matching EventType on the default EventBus and then
 * dismisses the dialog, so whichever subscriber handles those events receives the choice.
 */
package com.cylarix.cylarix.view3.account

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.LinearLayout

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType

import org.greenrobot.eventbus.EventBus

class CustomDialogClass(context: Context) : Dialog(context) {

    init {
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, because Android throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view3_dialog_image_source)
        setCanceledOnTouchOutside(true)

        findViewById<LinearLayout>(R.id.linearLayoutExistingPhoto).setOnClickListener { clickLinearLayoutExistingPhoto() }
        findViewById<LinearLayout>(R.id.linearLayoutTakePhoto).setOnClickListener { clickLinearLayoutTakePhoto() }
    }

    fun clickLinearLayoutExistingPhoto() {
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_PHOTO_EXISTING))
        dismiss()
    }

    fun clickLinearLayoutTakePhoto() {
        EventBus.getDefault().post(BasicEvent(EventType.EVENT_PHOTO_NEW))
        dismiss()
    }
}
