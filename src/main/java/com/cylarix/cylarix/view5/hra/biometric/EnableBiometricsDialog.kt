/*
 * Shows a dialog asking whether to turn on biometrics; either button saves the don't-ask-again
 * checkbox, posts an EventBus event and closes the dialog, with No letting the HRA continue and
 * Yes asking for biometric confirmation.
 */
package com.cylarix.cylarix.view5.hra.biometric

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.ixreria.cylarix.databinding.View3DialogEnableBiometricBinding
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import org.greenrobot.eventbus.EventBus

class EnableBiometricsDialog : AppCompatDialogFragment() {

    private var dialog: AlertDialog? = null
    private lateinit var binding: View3DialogEnableBiometricBinding

    fun showPopUp(activity: Activity) {
        // Skips showing on a finishing or destroyed activity, where no window could be attached.
        if (activity.isFinishing || activity.isDestroyed) return

        binding = View3DialogEnableBiometricBinding.inflate(activity.layoutInflater)

        binding.btnNo.setOnClickListener {
            PreferencesUtil.setBiometricsDontShowAgain(binding.checkBoxDontAskAgain.isChecked)
            EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))
            dialog?.cancel()
        }

        binding.btnYes.setOnClickListener {
            PreferencesUtil.setBiometricsDontShowAgain(binding.checkBoxDontAskAgain.isChecked)
            EventBus.getDefault().post(BasicEvent(EventType.OpenBiometricConfirmation))
            dialog?.cancel()
        }

        // Built directly on the activity rather than through the fragment manager, and not
        // cancelable, so only the two buttons close it.
        dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        dialog?.show()
    }
}
