/*
 * Runs a biometric prompt on the given activity and reports the outcome through EventBus, and the
 * openHra flag chooses between two flows. In the HRA flow, a success refreshes the HRA timer,
 * marks biometrics enabled for the current user and posts OnHraCheckSuccess. In that flow, errors
 * and repeated failures either fall back to HraV3PasswordCheckDialog or let the HRA proceed,
 * depending on whether biometrics were already enabled for that user. In the account flow, every
 * handled outcome is posted as an AccountBiometricResult. isBiometricsAvailable reports whether a
 * weak biometric can be used, and the password dialog uses it to decide whether to offer
 * biometrics.
 */
package com.cylarix.cylarix.view3.hra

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
import com.cylarix.cylarix.view3.account.AccountBiometricActivity
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

object BiometricHelper {

    fun showBiometricDialog(activity: Activity, openHra: Boolean) {

        try {
            // Counts failed matches for this one prompt. It lives in the closure, so each
            // showBiometricDialog call starts again at zero.
            var failCount = 0
            // Callbacks run on the main thread, which lets them show dialogs directly.
            val executor = ContextCompat.getMainExecutor(activity)

            // Declared before construction so the callback can reach the prompt it belongs to and
            // cancel it from onAuthenticationFailed.
            lateinit var biometricPrompt: BiometricPrompt
            // The cast throws if the activity is not a FragmentActivity. The catch at the end only
            // logs that, so no prompt appears and no event is posted.
            biometricPrompt = BiometricPrompt(
                activity as FragmentActivity,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)

                        Timber.d("Authentication succeeded")

                        if (openHra) {
                            // Restarts the 15-minute window checked by
                            // HraV3PasswordCheckDialog.requirePassword, so the password is not
                            // asked for again inside that window.
                            PreferencesUtil.updateHRATimer()
                            SecurePreferencesKotlin.setBiometricsEnabled(AuthTokenHelper.getUserId(), true)
                            EventBus.getDefault().post(BasicEvent(EventType.OnHraCheckSuccess))
                        }
                        else {
                            EventBus.getDefault()
                                .post(AccountBiometricActivity.AccountBiometricResult(true))
                        }
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)

                        // Error codes not named in either branch post nothing and show nothing.
                        when (errorCode) {

                            // The prompt cannot complete in these cases, so the HRA flow falls
                            // back to the password dialog.
                            BiometricPrompt.ERROR_HW_UNAVAILABLE,
                            BiometricPrompt.ERROR_NO_BIOMETRICS,
                            BiometricPrompt.ERROR_LOCKOUT,
                            BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                            BiometricPrompt.ERROR_TIMEOUT,
                            BiometricPrompt.ERROR_HW_NOT_PRESENT -> {

                                if(openHra) {
                                    // Show the password popup
                                    val dialog = HraV3PasswordCheckDialog()
                                    dialog.showPopUp(activity)
                                }
                                else {
                                    // Cancel the biometrics process.
                                    EventBus.getDefault().post(AccountBiometricActivity.AccountBiometricResult(false))
                                }
                            }

                            // ERROR_NEGATIVE_BUTTON comes from the Cancel button set in the prompt
                            // info below.
                            BiometricPrompt.ERROR_USER_CANCELED,
                            BiometricPrompt.ERROR_CANCELED,
                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {

                                if(openHra) {
                                    // If biometrics are not yet enabled for this user, this prompt
                                    // was the opt-in step, so backing out lets the HRA open
                                    // anyway. Once biometrics are enabled, backing out requires
                                    // the password instead.
                                    if(!SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId())) {
                                        // Try again later.
                                        PreferencesUtil.setBiometricsDontShowAgain(false)
                                        EventBus.getDefault()
                                            .post(BasicEvent(EventType.OnHraCheckSuccess))
                                    }
                                    else {
                                        val dialog = HraV3PasswordCheckDialog()
                                        dialog.showPopUp(activity)
                                    }
                                }
                                else {
                                    // Cancel the biometrics process.
                                    EventBus.getDefault().post(AccountBiometricActivity.AccountBiometricResult(false))
                                }
                            }
                        }
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()

                        // failCount is read before it is incremented, so the values seen are 0, 1,
                        // 2 and then 3, and the fourth failed match is the one that cancels. Later
                        // failures see 4 or more and never match again.
                        if (failCount == 3) {

                            // After repeated failed attempts, stop the prompt; the account screen
                            // gets a failed result, the HRA falls back to the password dialog if
                            // biometrics were enabled previously.

                            biometricPrompt.cancelAuthentication()

                            if (!openHra) {
                                // Cancel the biometrics process.
                                EventBus.getDefault().post(AccountBiometricActivity.AccountBiometricResult(false))
                            } else if (!SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId())) {
                                // Ask again at the next HRA password check if is available, we have not gotten permissions for biometrics yet.
                                PreferencesUtil.setBiometricsDontShowAgain(false)
                                EventBus.getDefault()
                                    .post(BasicEvent(EventType.OnHraCheckSuccess))
                            } else {
                                val dialog = HraV3PasswordCheckDialog()
                                dialog.showPopUp(activity)
                            }
                        }
                        failCount++
                    }
                }
            )

            // build() requires negative button text when device credentials are not allowed, so
            // the Cancel label is needed here.
            val biometricPromptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_dialog_title))
                .setDescription(activity.getString(R.string.biometric_dialog_description))
                .setNegativeButtonText(activity.getString(R.string.general_cancel))
                .build()

            biometricPrompt.authenticate(biometricPromptInfo)

        } catch (ex: Exception) {
            Timber.d("Error opening biometric dialog: " + ex.message)
        }
    }

    /**
     * Checks for a weak-class biometric. BIOMETRIC_STATUS_UNKNOWN counts as available, so
     * biometrics may still be offered when the status cannot be determined. Every other status,
     * such as no hardware or nothing enrolled, gives false.
     */
    fun isBiometricsAvailable(activity: Activity): Boolean {
        val biometricManager = BiometricManager.from(activity)

        return when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> true
            else -> false
        }
    }
}
