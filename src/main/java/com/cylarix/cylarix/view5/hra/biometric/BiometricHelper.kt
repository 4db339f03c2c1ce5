/*
 * Shows the system biometric prompt and turns its outcome into EventBus events, with openHra
 * choosing between two flows: the HRA flow posts BasicEvent results or falls back to
 * HraV3PasswordCheckDialog, while the account flow only posts AccountBiometricResult. On an HRA
 * success it updates the HRA timer and records biometrics as enabled for the current user, which
 * later cancels and repeated failures read to decide between a password fallback and skipping the
 * check. isBiometricsAvailable is a separate capability test that shares no state with the prompt.
 */
package com.cylarix.cylarix.view5.hra.biometric

import android.app.Activity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.account.AccountBiometricActivity.AccountBiometricResult
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object BiometricHelper {
    /**
     * The activity must be a FragmentActivity; otherwise the cast throws and the catch only logs
     * it, so no prompt appears and no event is posted.
     */
    fun showBiometricDialog(activity: Activity, openHra: Boolean) {
        try {
            // Declared before construction so the failure callback can cancel the prompt it
            // belongs to.
            lateinit var biometricPrompt: BiometricPrompt
            // Counts failed attempts for this prompt only; each call to showBiometricDialog starts
            // again from zero.
            var errorCount = 0
            val executor = ContextCompat.getMainExecutor(activity)
            biometricPrompt = BiometricPrompt(
                activity as FragmentActivity, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        // Error codes not listed in either branch are ignored: nothing is posted
                        // and no dialog opens.
                        when (errorCode) {
                            BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                                // If biometrics were already enabled for this user, a cancel leads
                                // to the password dialog; otherwise the don't-show-again flag is
                                // cleared and the HRA continues with no check at all.
                                if (openHra) {
                                    //fall back to password login in hra
                                    if (SecurePreferencesKotlin.getBiometricsEnabled(
                                            AuthTokenHelper.getUserId()
                                        )
                                    ) {
                                        val popup = HraV3PasswordCheckDialog()
                                        popup.showPopUp(activity)
                                    } else {
                                        PreferencesUtil.setBiometricsDontShowAgain(false)
                                        EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))
                                        return
                                    }
                                } else {
                                    EventBus.getDefault().post(AccountBiometricResult(false))
                                }
                            }
                            // These errors fall back to the password dialog without consulting the
                            // stored biometrics setting, unlike the cancel branch above.
                            BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_NO_BIOMETRICS, BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT, BiometricPrompt.ERROR_TIMEOUT, BiometricPrompt.ERROR_HW_NOT_PRESENT -> if (openHra) {
                                //fall back to password login in hra
                                val popup = HraV3PasswordCheckDialog()
                                popup.showPopUp(activity)
                            } else {
                                EventBus.getDefault().post(AccountBiometricResult(false))
                            }
                        }
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)
                        Timber.d("Authentication succeeded")
                        // Only the HRA flow touches stored state on success; the account flow just
                        // reports true.
                        if (openHra) {
                            PreferencesUtil.updateHRATimer()
                            SecurePreferencesKotlin.setBiometricsEnabled(
                                AuthTokenHelper.getUserId(), true
                            )
                            EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))
                        } else {
                            EventBus.getDefault().post(AccountBiometricResult(true))
                        }
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        // Checked before the increment, so the prompt is cancelled on the fourth
                        // failure, when errorCount has gone 0, 1, 2 and is now 3.
                        if (errorCount == 3) {
                            biometricPrompt.cancelAuthentication()
                            //fall back to password login in hra
                            if (!openHra) {
                                EventBus.getDefault().post(AccountBiometricResult(false))
                            } else if (SecurePreferencesKotlin.getBiometricsEnabled(
                                    AuthTokenHelper.getUserId()
                                )
                            ) {
                                val popup = HraV3PasswordCheckDialog()
                                popup.showPopUp(activity)
                            } else {
                                PreferencesUtil.setBiometricsDontShowAgain(false)
                                EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))
                            }
                        }
                        errorCount++
                    }
                })

            // A negative button is required because device credentials are not an allowed
            // authenticator; tapping it arrives as ERROR_NEGATIVE_BUTTON in the callback above.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_dialog_title))
                .setDescription(activity.getString(R.string.biometric_dialog_description))
                .setNegativeButtonText(activity.getString(R.string.general_cancel))
                .build()
            biometricPrompt.authenticate(promptInfo)

        } catch (ex: Exception) {
            Timber.d("Error opening biometric dialog: ${ex.message}")
        }
    }

    /**
     * Accepts strong or weak biometrics and counts an unknown status as available, so a true
     * result does not promise that a prompt will succeed.
     */
    fun isBiometricsAvailable(activity: Activity): Boolean {
        val biometricManager = BiometricManager.from(activity)
        return when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
                or BiometricManager.Authenticators.BIOMETRIC_WEAK
        )) {
            BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> true
            else -> false
        }
    }
}
