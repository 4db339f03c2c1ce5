/*
 * requirePassword decides from the stored HRA timer whether a check is due, and showPopUp runs
 * that check in a dialog that back presses cannot close. OK hashes the entered text and compares
 * it with the stored hash; on a match it updates the HRA timer and posts either a prompt to enable
 * biometrics or the HRA success event. Every close goes through onDismiss, which posts the failure
 * event unless loginSucceeded was set first, so the cancel button and an abandoned wrong entry
 * both count as failure.
 */
package com.cylarix.cylarix.view5.hra.biometric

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
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import java.time.Duration
import java.time.LocalDateTime
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Asks for the account password before an HRA can be continued.
 */
class HraV3PasswordCheckDialog : AppCompatDialogFragment() {

    private var dialog: AlertDialog? = null
    private lateinit var binding: View3DialogHraPasswordCheckBinding
    /**
     * Set true before the dialog is cancelled after a match, so onDismiss does not also report
     * failure.
     */
    private var loginSucceeded = false
    var isPasswordVisible = false
    lateinit var listener:HraV3Activity

    companion object {
        /**
         * Length of the window after the stored HRA time during which no password is asked.
         */
        private const val HRA_AUTH_TIMEOUT_MINUTES = 15

        /**
         * Example: a stored time of 10:00 gives a deadline of 10:15; at 10:14 or exactly 10:15 it
         * returns false, at 10:15:01 true. A missing time always requires the password.
         */
        fun requirePassword(): Boolean {
            val lastTime = PreferencesUtil.getHRATimer()
            if (lastTime == null) {
                Timber.d("Require password because time was null")
                return true
            }
            val requirePassword = LocalDateTime.now()
                .isAfter(lastTime.plusMinutes(HRA_AUTH_TIMEOUT_MINUTES.toLong()))
            if (requirePassword) {
                Timber.d("Require password because ${LocalDateTime.now()} is ${HRA_AUTH_TIMEOUT_MINUTES} minutes after ${lastTime.plusMinutes(HRA_AUTH_TIMEOUT_MINUTES.toLong())}")
            } else {
                // The try only guards the log line; the result is already decided.
                try {
                    val duration: Duration =
                        Duration.between(lastTime, LocalDateTime.now())
                    val minutes: Long = duration.toMinutes()
                    Timber.d("Don't require password. It's been $minutes minutes.")
                } catch (e: Exception) {
                    Timber.d("Error checking HRA time")
                }
            }
            return requirePassword
        }
    }

    fun showPopUp(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        binding = View3DialogHraPasswordCheckBinding.inflate(activity.layoutInflater)

        binding.buttonHraCancel.setOnClickListener {
            dialog?.cancel()
        }

        binding.buttonHraOk.setOnClickListener {
            clickOk(activity)
        }

        // Initially set input type to password
        binding.txtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // Hide the visibility toggle until a password is entered
           binding.linearLayoutVisibility.visibility = View.GONE

        binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence does not compare equal to 0, so it takes the show branch.
                if (s?.length == 0) {
                    // The input field is empty, hide the visibility toggle
                    binding.linearLayoutVisibility.visibility = View.GONE
                    binding.linearLayoutVisibility.setEnabled(false)
                }
                else {
                        // The input field is not empty, show the visibility toggle
                        binding.linearLayoutVisibility.visibility = View.VISIBLE
                        binding.linearLayoutVisibility.setEnabled(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.linearLayoutVisibility.setOnClickListener {
            togglePasswordVisibility()
        }

        // setOnDismissListener(this) routes every close, including cancel() from either button, to
        // onDismiss below.
        dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .setOnDismissListener(this)
            .create()
        dialog?.show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The fragment's own dismiss handling runs only when it is attached, since this dialog is
        // shown without a fragment transaction.
        if (isAdded) super.onDismiss(dialog)
        Timber.d("onDismiss")
        if (!loginSucceeded) {
            EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckFailure))
        }
    }
    /**
     * Changing inputType resets the cursor, so its position is read first and restored after; the
     * flag flips last, so inside the branch it still describes the state before the switch.
     */
    private fun togglePasswordVisibility() {
        val cursorPosition = binding.txtPassword.selectionStart

        if (isPasswordVisible) {
            // Hide password
            binding.imgVisibility.setImageResource(R.drawable.svg_visibility_hide)
            binding.txtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            // Show password
            binding.imgVisibility.setImageResource(R.drawable.svg_visibility_visible)
            binding.txtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }

        // Restore the cursor position
        binding.txtPassword.setSelection(cursorPosition)

        isPasswordVisible = !isPasswordVisible
    }

    /**
     * Any exception here is only logged, leaving the dialog open and posting no event.
     */
    private fun clickOk(activity: Activity) {
        try {
            val accountPassword = SecurePreferencesKotlin.getPasswordHash()
            val enteredPassword =
                SecurePreferencesKotlin.md5(binding.txtPassword.text.toString())
            if (enteredPassword == accountPassword) {
                loginSucceeded = true
                PreferencesUtil.updateHRATimer()

                // Biometrics are offered only when the user has not opted out, the device reports
                // support and they are not yet enabled for this user; otherwise the HRA continues
                // directly.
                if (!PreferencesUtil.getBiometricsDontShowAgain()
                    && BiometricHelper.isBiometricsAvailable(activity)
                    && !SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId())
                ) {
                    EventBus.getDefault()
                        .post(BasicEvent(EventType.EnableBiometricsConfirmation))
                } else {
                    EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))
                }
                // cancel() triggers onDismiss, which posts nothing because loginSucceeded is
                // already true.
                dialog?.cancel()
            } else {
                // On a mismatch the dialog stays open with an error and an emptied field so
                // another attempt can be made; nothing is posted until it closes.
                loginSucceeded = false
                // Allow them to re-enter their password
                binding.txtPasswordWrapper.error =
                    CylaRixApplication.applicationContext
                        ?.getString(R.string.hra_wrong_password_error)
                binding.txtPasswordWrapper.errorIconDrawable = null
                binding.txtPassword.setText("")
            }
        } catch (ex: Exception) {
            Timber.d("Error: " + ex.message)
        }
    }
}
