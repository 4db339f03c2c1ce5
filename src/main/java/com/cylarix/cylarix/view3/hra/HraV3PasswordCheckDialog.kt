/*
 * Guards opening the HRA with the app password and decides when that guard applies.
 * requirePassword compares the current time with the last HRA open time stored in preferences.
 * showPopUp builds a non-cancelable password dialog whose OK button hashes the entry and compares
 * it with the stored hash. A match refreshes that time, posts either OnHraCheckSuccess or
 * EnableBiometricsConfirmation and closes the dialog, while a mismatch shows an error and keeps it
 * open. Any close without a match posts OnHraCheckFailure through onDismiss, so loginSucceeded
 * must be set before the dialog is closed.
 */
package com.cylarix.cylarix.view3.hra

import android.app.Activity
import android.content.DialogInterface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3DialogHraPasswordCheckBinding
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.hraV3.HraV3Activity
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import java.time.Duration
import java.time.LocalDateTime
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class HraV3PasswordCheckDialog() : AppCompatDialogFragment() {

    private var dialog: AlertDialog? = null
    private lateinit var binding: View3DialogHraPasswordCheckBinding

    lateinit var listener: HraV3Activity

    var isPasswordVisible = false
    private var loginSucceeded = false

    companion object {

        // MINUTES BETWEEN OPENING THE HRA.
        // If it's been less than 15 minutes since opening the HRA, don't ask for the password.
        // If it's been more, ask for the password.
        private const val HRA_AUTH_TIMEOUT_MINUTES = 15

        /**
         * Returns true when no open time is stored or more than 15 minutes have passed. With a
         * last open at 10:00, 10:14 gives false and 10:16 gives true, and exactly 10:15:00 also
         * gives false because isAfter is strict.
         */
        fun requirePassword(): Boolean {

            val localLastHraOpenedTime = PreferencesUtil.getHRATimer()

            if (localLastHraOpenedTime == null) {
                Timber.d("Require password because time was null")
                return true
            } else {
                val result =
                    LocalDateTime.now().isAfter(localLastHraOpenedTime.plusMinutes(HRA_AUTH_TIMEOUT_MINUTES.toLong()))

                if (result) {
                    Timber.d("Require password because " + LocalDateTime.now() + " is " + HRA_AUTH_TIMEOUT_MINUTES + " minutes after " + localLastHraOpenedTime.plusMinutes(
                        HRA_AUTH_TIMEOUT_MINUTES.toLong()))

                } else {
                    // Only the log message is guarded, so an error here cannot change the returned
                    // result.
                    try {
                        Timber.d("Don't require password. It's been " + Duration.between(
                            localLastHraOpenedTime,
                            LocalDateTime.now()
                        ).toMinutes() + " minutes.")
                    } catch (ex: Exception) {
                        Timber.d("Error checking HRA time")
                    }
                }
                return result
            }
        }
    }

    fun showPopUp(activity: Activity) {

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val layoutInflater = activity.layoutInflater
        binding = View3DialogHraPasswordCheckBinding.inflate(layoutInflater)

        // Cancel closes the dialog while loginSucceeded is still false, so onDismiss posts
        // OnHraCheckFailure.
        binding.buttonHraCancel.setOnClickListener {
            dialog?.cancel()
        }

        binding.buttonHraOk.setOnClickListener {
            clickOk(activity)
        }

        binding.txtPassword.inputType =
            InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The visibility toggle starts hidden because the field starts empty.
        binding.linearLayoutVisibility.visibility = View.GONE

        binding.txtPassword.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence takes the else branch and shows the toggle; only an empty one
                // hides it.
                if (s != null && s.isEmpty()) {
                    binding.linearLayoutVisibility.visibility = View.GONE
                    binding.linearLayoutVisibility.isEnabled = false
                } else {
                    binding.linearLayoutVisibility.visibility = View.VISIBLE
                    binding.linearLayoutVisibility.isEnabled = true
                }
            }
        })

        binding.linearLayoutVisibility.setOnClickListener {
            togglePasswordVisibility()
        }

        val builder = AlertDialog.Builder(activity)
        // Not cancelable, so only the buttons close it. The fragment itself is the dismiss
        // listener, which routes every close to onDismiss.
        dialog = builder.setView(binding.root).setCancelable(false).setOnDismissListener(this).create()
        dialog?.show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // isAdded is true only when the fragment is shown through a FragmentManager. showPopUp
        // never adds it, so on that path only the event logic below runs.
        if (isAdded) super.onDismiss(dialog)

        Timber.d("onDismiss")

        if (!loginSucceeded) {
            EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckFailure))
        }
    }

    private fun togglePasswordVisibility() {

        // Changing inputType resets the cursor, so its position is saved here and restored after
        // the switch.
        val selection = binding.txtPassword.selectionStart
        if (isPasswordVisible) {
            binding.imgVisibility.setImageResource(R.drawable.svg_visibility_hide)
            binding.txtPassword.inputType =
                InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            binding.imgVisibility.setImageResource(R.drawable.svg_visibility_visible)
            binding.txtPassword.inputType =
                InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        binding.txtPassword.setSelection(selection)
        isPasswordVisible = !isPasswordVisible
    }

    private fun clickOk(activity: Activity) {
        try {

            val passwordHash = SecurePreferencesKotlin.getPasswordHash()
            // The entered text is hashed the same way as the stored value, so only the two hashes
            // are compared.
            val enteredPasswordHash = SecurePreferencesKotlin.md5(binding.txtPassword.text.toString())

            if (enteredPasswordHash == passwordHash) {

                // Set before the cancel below, because cancel leads to onDismiss, which reads this
                // flag.
                loginSucceeded = true
                // Restarts the 15-minute window read by requirePassword.
                PreferencesUtil.updateHRATimer()

                // Ask for biometrics if available and user has not yet enabled or denied permissions already
                if (PreferencesUtil.getBiometricsDontShowAgain()
                    || !BiometricHelper.isBiometricsAvailable(activity)
                    || SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId())) {
                    // The biometrics offer is skipped if don't-ask-again is set, no usable
                    // biometric exists, or biometrics are already enabled for this user. Otherwise
                    // EnableBiometricsConfirmation is posted instead.
                    EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))
                }
                else {
                    EventBus.getDefault().post(BasicEvent(EventType.EnableBiometricsConfirmation))
                }

                dialog?.cancel()

            } else {

                loginSucceeded = false

                binding.txtPasswordWrapper.error =
                    CylaRixApplication.applicationContext?.getString(R.string.hra_wrong_password_error)
                binding.txtPasswordWrapper.errorIconDrawable = null
                // Clearing the field fires onTextChanged with empty text, which hides the
                // visibility toggle again, and the dialog stays open for another try.
                binding.txtPassword.setText("")
            }
        } catch (ex: Exception) {
            // Failures are only logged, and the dialog stays open with loginSucceeded unchanged.
            Timber.d("Error: " + ex.message)
        }
    }
}
