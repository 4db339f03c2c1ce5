/*
 * Launches the trusted-device flow starting at TrustedDeviceFlow1SelectEmailActivity and turns its
 * finish into a typed result. The caller's Input goes into the intent under EXTRA_INPUT, and
 * parseResult reads an Output back from the returned intent under EXTRA_OUTPUT.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize

class TrustedDeviceFlowContract : ActivityResultContract<TrustedDeviceFlowContract.Input, TrustedDeviceFlowContract.Output?>() {

    companion object {
        val EXTRA_INPUT = "EXTRA_INPUT"

        val EXTRA_OUTPUT = "EXTRA_INPUT"
    }

    @Parcelize
    data class Input(var trustedDeviceFlow: TrustedDeviceFlow) : Parcelable

    @Parcelize
    data class Output(var passwordLength: Int, var passwordHash: String) : Parcelable

    override fun createIntent(context: Context, input: Input): Intent =
        Intent(context, TrustedDeviceFlow1SelectEmailActivity::class.java)
            .putExtra(EXTRA_INPUT, input)

    /**
     * Returns null when the result code is not RESULT_OK or when the intent or its Output extra is
     * missing, otherwise the Output.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Output? {
        val result = intent?.getParcelableExtra<Output>(EXTRA_OUTPUT)
        return when {
            resultCode != Activity.RESULT_OK -> null
            result == null -> null
            else -> result
        }
    }
}
