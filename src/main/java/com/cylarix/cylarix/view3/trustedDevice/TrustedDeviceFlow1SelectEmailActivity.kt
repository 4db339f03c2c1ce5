/*
 * Starts a verification-code flow. It reads a TrustedDeviceFlow from the launching intent, stores
 * it in the view model's resetPasswordRequest, and shapes the layout by scenario: a radio list of
 * masked contacts for ForcePasswordReset and TrustDevice, or an email field for ForgotPassword.
 * The chosen contact, or the typed email, is sent to generatePasswordCode on a MainScope
 * coroutine. On success the flow object goes to TrustedDeviceFlow2EnterCodeActivity and this
 * screen finishes. The continue button is enabled only when the email check passes, and the scope
 * is cancelled in onDestroy.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityPasswordReset1SelectEmailBinding
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.network2.Contact
import com.cylarix.cylarix.network2.GeneratePasswordCodeRequest
import com.cylarix.cylarix.network2.CylaRixServiceKotlin
import com.cylarix.cylarix.view1.hraV3.hraQuestion.AbstractQuestionHolderV3
import com.cylarix.cylarix.view3.BaseView2Activity
import com.cylarix.cylarix.view3.ButtonStyle
import com.cylarix.cylarix.view3.UIHelper

import java.util.ArrayList

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrustedDeviceFlow1SelectEmailActivity : BaseView2Activity() {

    private lateinit var binding: View3ActivityPasswordReset1SelectEmailBinding

    /**
     * Built by setupRadioGroup. It stays null in the ForgotPassword scenario, which shows no radio
     * list.
     */
    private var radioGroup: RadioGroup? = null
    /**
     * Masked contact text of the preselected or last-clicked radio button, used as the contact in
     * requestCode for the two radio scenarios. It stays empty if no contact was preselected or
     * clicked.
     */
    private var currentSelection = ""
    /**
     * Runs the network call and navigation on the main thread. It is cancelled in onDestroy so
     * pending work stops with the activity.
     */
    private val mainScope = MainScope()

    private val viewModel: TrustedDeviceFlowViewModel by viewModel()

    private val cylaRixServiceKotlin: CylaRixServiceKotlin by inject()

    override fun setupViewsAndBindings() {
        binding = View3ActivityPasswordReset1SelectEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.devices_screen_title)
    }

    override fun onResume() {
        super.onResume()
        // Repeats the email check from onTextChanged whenever the flow value is delivered. The
        // TextWatcher is attached after the prefill in onCreate, so this pass is what styles the
        // button for a prefilled email.
        viewModel.resetPasswordRequest.observe(this, { resetPasswordRequest ->
            if (resetPasswordRequest.trustedDeviceScenario == TrustedDeviceScenario.ForgotPassword) {
                val emailText = binding.txtEmail.text.toString().lowercase()
                if (Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                    binding.txtInvalidEmail.visibility = View.GONE
                    UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, true)
                } else {
                    // An empty field shows no error yet, but the button stays disabled.
                    if (emailText.isEmpty()) {
                        binding.txtInvalidEmail.visibility = View.GONE
                    } else {
                        binding.txtInvalidEmail.visibility = View.VISIBLE
                    }
                    UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)
                }
            } else {
                // Radio scenarios have no typed email, so the invalid-email message is always
                // hidden.
                binding.txtInvalidEmail.visibility = View.GONE
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewsAndBindings()
        setupToolBar()

        binding.btnContinue.setOnClickListener {
            // Observing the LiveData hands the current flow value to requestCode once it is set.
            viewModel.resetPasswordRequest.observe(this, {
                mainScope.launch {
                    requestCode(it)
                }
            })
        }

        binding.txtAlreadyHaveCode.setOnClickListener {
            mainScope.launch {
                alreadyHaveCode()
            }
        }

        // Everything scenario-specific depends on this extra. The !! assumes it parses to a
        // non-null Input.
        if (intent != null && intent.hasExtra(TrustedDeviceFlowContract.EXTRA_INPUT)) {
            val trustedDeviceFlow = intent.getParcelableExtra<TrustedDeviceFlowContract.Input>(
                TrustedDeviceFlowContract.EXTRA_INPUT
            )!!.trustedDeviceFlow
            // Storing the flow here feeds the observers in onResume, the continue button and
            // alreadyHaveCode.
            viewModel.resetPasswordRequest.value = trustedDeviceFlow
            when (trustedDeviceFlow.trustedDeviceScenario) {
                TrustedDeviceScenario.ForcePasswordReset -> {
                    binding.txtTitle.text = getString(R.string.trusted_device_screen_title_force_password_reset)
                    binding.txtError.text = getString(R.string.trusted_device_screen_message_force_password_reset)
                    // The contact comes from the radio list, so the email field is hidden. The !!
                    // below requires the ForcePasswordReset sub-object to be present.
                    binding.txtEmailWrapper.visibility = View.GONE
                    // Setup radio group
                    val maskedContacts =
                        trustedDeviceFlow.trustedDeviceFlowForcePasswordReset!!.maskedContacts
                    setupRadioGroup(maskedContacts)
                }

                TrustedDeviceScenario.TrustDevice -> {
                    binding.txtTitle.text = getString(R.string.trusted_device_screen_title_verify_device)
                    binding.txtError.text = getString(R.string.trusted_device_screen_message_verify_device)
                    binding.txtSelectEmailMessage.text = getString(R.string.trusted_device_screen_message_verify_device_in_box)
                    // As in the force-reset case, the !! below requires the TrustDevice
                    // sub-object.
                    binding.txtEmailWrapper.visibility = View.GONE
                    // Setup radio group
                    val maskedContacts =
                        trustedDeviceFlow.trustedDeviceFlowTrustDevice!!.maskedContacts
                    setupRadioGroup(maskedContacts)
                }

                TrustedDeviceScenario.ForgotPassword -> {
                    binding.txtTitle.text = getString(R.string.trusted_device_screen_title_forgot_password)
                    binding.txtError.text = getString(R.string.trusted_device_screen_message_forgot_password)
                    // prefill the email field with the account email if it exists
                    if (!trustedDeviceFlow.userEmail.isNullOrBlank()) {
                        binding.txtEmail.setText(trustedDeviceFlow.userEmail!!.lowercase())
                    }
                    // Forgot-password users type an email and must request a new code, so the
                    // contact list and the already-have-code link are hidden.
                    binding.selectEmailBox.visibility = View.GONE
                    binding.txtAlreadyHaveCode.visibility =  View.GONE
                }

                else -> {}
            }

            setBottomSupportText(binding.txtSupportOptions, trustedDeviceFlow)

            // The logo is loaded with Glide only when a non-blank URI was supplied.
            if (!trustedDeviceFlow.logoURI.isNullOrBlank()) {
                Glide.with(this)
                    .load(trustedDeviceFlow.logoURI)
                    .into(binding.imgLogo)
            }
        }

        binding.txtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onTextChanged(s.toString().lowercase())
            }
        })
    }

    private fun onTextChanged(text: String){
        if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, true)
            binding.txtInvalidEmail.visibility = View.GONE
        } else {
            if (text.isEmpty()){
                binding.txtInvalidEmail.visibility = View.GONE
            } else {
                binding.txtInvalidEmail.visibility = View.VISIBLE
            }
            UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)
        }
    }

    /**
     * Clears the container first so repeated calls don't stack groups. It then adds one button per
     * contact in list order to a vertical RadioGroup that fills the container's width.
     */
    private fun setupRadioGroup(contacts : ArrayList<Contact>):
            Unit {
        binding.linearLayoutRadioGroup.removeAllViews()

        radioGroup = RadioGroup(binding.linearLayoutRadioGroup.context)
        radioGroup!!.orientation = LinearLayout.VERTICAL

        contacts.forEach { contact ->
            val child = makeRadioButton(
                radioGroup!!,
                contact.maskedContact,
                contact.isSelected
            )
            radioGroup!!.addView(child)
        }

        val lp = LinearLayout.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT)

        binding.linearLayoutRadioGroup.addView(
            radioGroup,
            lp
        )
    }

    private fun makeRadioButton(
        radioGroup: RadioGroup,
        displayText: String,
        isChecked: Boolean ): RadioButton {
        // Each button gets a generated id because RadioGroup tracks the checked child by id and
        // needs it to keep the choices exclusive. If several contacts are marked selected,
        // currentSelection ends on the last of them.
        return RadioButton(radioGroup.context).apply {
            this.isChecked = isChecked
            id = View.generateViewId()
            text = displayText
            setTextColor(
                ContextCompat.getColor(context, R.color.hra_age_gage_grey)
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PT, AbstractQuestionHolderV3.HRA_FONT_SIZE.toFloat())
            // Clicking a button is the only way currentSelection changes after setup.
            setOnClickListener {
                currentSelection = displayText
            }
            if (isChecked) {
                currentSelection = displayText
            }
        }
    }

    /**
     * Disables the button while the request runs so repeated taps don't send duplicate requests.
     */
    private suspend fun requestCode(trustedDeviceFlow: TrustedDeviceFlow) {
        UIHelper.styleButton(
            binding.btnContinue,
            ButtonStyle.Branding,
            false
        )
        // Each scenario sends a contact and a purpose string. The radio scenarios add the
        // userIdHash they already hold, while ForgotPassword sends the typed email with no hash
        // and gets the hash back in the response.
        val request = when(trustedDeviceFlow.trustedDeviceScenario) {
            TrustedDeviceScenario.ForcePasswordReset -> {
                GeneratePasswordCodeRequest(
                    currentSelection,
                    trustedDeviceFlow.trustedDeviceFlowForcePasswordReset!!.userIdHash,
                    "ResetPassword")
            }
            TrustedDeviceScenario.TrustDevice -> {
                GeneratePasswordCodeRequest(
                    currentSelection,
                    trustedDeviceFlow.trustedDeviceFlowTrustDevice!!.userIdHash,
                    "DeviceUnverified")
            }
            TrustedDeviceScenario.ForgotPassword -> {
                GeneratePasswordCodeRequest(
                    binding.txtEmail.text.toString().lowercase(),
                    null,
                    "ForgotPassword")
            }
            else -> {
                null
            }
        }

        try {
            // The call suspends on the coroutine, so the UI updates below run on the main thread
            // after it returns.
            val response = cylaRixServiceKotlin.generatePasswordCode(request!!)
            when(trustedDeviceFlow.trustedDeviceScenario) {
                TrustedDeviceScenario.ForgotPassword -> {
                    if (!response.data.userIdHash.isNullOrEmpty()) {
                        val userIdHash = response.data.userIdHash
                        // forgot password scenario when an account is found, the response will contain a userIdHash
                        trustedDeviceFlow.trustedDeviceFlowForgotPassword!!.userIdHash = userIdHash
                    } else {
                        // Without a userIdHash there is no account to continue with, so the user
                        // stays here with the button re-enabled.
                        UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, true)
                        return
                    }
                }

                else -> {}
            }

            val intent = Intent(this, TrustedDeviceFlow2EnterCodeActivity::class.java)
            intent.putExtra(TrustedDeviceFlow.EXTRA_RESET_PASSWORD_REQUEST, trustedDeviceFlow)
            // FLAG_ACTIVITY_FORWARD_RESULT passes any pending result request on to the enter-code
            // screen, and finish drops this screen from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        } catch (error: Throwable) {
            // Cancellation from onDestroy is rethrown rather than shown. Any other failure shows a
            // generic "Error" snackbar.
            if (error is CancellationException) throw error
            Snackbar.make(binding.btnContinue, "Error", Snackbar.LENGTH_LONG).show()
        }
        // Re-enables the button after a failure so the user can retry.
        UIHelper.styleButton(
            binding.btnContinue,
            ButtonStyle.Branding,
            true
        )
    }

    /**
     * Skips requesting a code and forwards the current flow straight to the enter-code screen,
     * with the same flag and finish as a successful request.
     */
    private fun alreadyHaveCode() {
        viewModel.resetPasswordRequest.observe(this, {
            val intent = Intent(CylaRixApplication.applicationContext, TrustedDeviceFlow2EnterCodeActivity::class.java)
            intent.putExtra(TrustedDeviceFlow.EXTRA_RESET_PASSWORD_REQUEST, it)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        })
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    companion object {
        /**
         * Lives in the companion so other screens of the flow can reuse it. It hides the view when
         * there is neither a support email nor a phone, uses the double string when both exist,
         * and otherwise fills the single string with whichever one is present, for example the
         * email alone when the phone is empty.
         */
        fun setBottomSupportText(
            textView: TextView,
            trustedDeviceFlow: TrustedDeviceFlow) {
            if (trustedDeviceFlow.supportEmail.isNullOrEmpty() && trustedDeviceFlow.supportPhone.isNullOrEmpty()) {
                textView.visibility = View.GONE
                return
            } else {
                textView.visibility = View.VISIBLE
            }

            if (!trustedDeviceFlow.supportEmail.isNullOrEmpty() && !trustedDeviceFlow.supportPhone.isNullOrEmpty()) {
                textView.text = CylaRixApplication.applicationContext!!
                    .getString(
                        R.string.force_password_reset_support_double,
                        trustedDeviceFlow.supportEmail,
                        trustedDeviceFlow.supportPhone
                    )
            } else {
                textView.text = if (!trustedDeviceFlow.supportEmail.isNullOrEmpty()) {
                    CylaRixApplication.applicationContext!!
                        .getString(
                            R.string.force_password_reset_support_single,
                            trustedDeviceFlow.supportEmail)
                } else {
                    CylaRixApplication.applicationContext!!
                        .getString(
                            R.string.force_password_reset_support_single,
                            trustedDeviceFlow.supportPhone)
                }
            }
        }
    }
}
