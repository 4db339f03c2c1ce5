/*
 * Shows a non-cancelable dialog that offers to turn on biometrics. Either button saves the
 * don't-ask-again checkbox state into preferences, posts an event and closes the dialog. No posts
 * OnHraCheckSuccess so the HRA continues, and Yes posts OpenBiometricConfirmation.
 */
package com.cylarix.cylarix.view3.hra

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.ixreria.cylarix.databinding.View3DialogEnableBiometricBinding
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import org.greenrobot.eventbus.EventBus

class EnableBiometricsDialog() : AppCompatDialogFragment() {

    private var dialog: AlertDialog? = null
    private lateinit var binding: View3DialogEnableBiometricBinding


    fun showPopUp(activity: Activity ) {

        // A finishing or destroyed activity cannot host a window, so nothing is shown.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val layoutInflater = activity.layoutInflater
        binding = View3DialogEnableBiometricBinding.inflate(layoutInflater)

        binding.btnNo.setOnClickListener {

            // Set shared preferences - do not ask again if the box is checked.
            PreferencesUtil.setBiometricsDontShowAgain(binding.checkBoxDontAskAgain.isChecked)
            EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))

            dialog?.cancel()
        }

        binding.btnYes.setOnClickListener {

            // Set shared preferences - do not ask again if the box is checked.
            PreferencesUtil.setBiometricsDontShowAgain(binding.checkBoxDontAskAgain.isChecked)
            EventBus.getDefault().post(BasicEvent(EventType.OpenBiometricConfirmation))

            dialog?.cancel()
        }

        val builder = AlertDialog.Builder(activity)
        // Not cancelable, so back presses and outside taps cannot close it without one of the two
        // events being posted.
        dialog = builder.setView(binding.root).setCancelable(false).create()
        dialog?.show()
    }
}
