/*
 * Collects a new password twice during a trusted-device flow, checks it against a password policy
 * and checks that both entries match, then sends a reset request and returns a result to the
 * launcher. onCreate reads a TrustedDeviceFlow parcel from the intent and puts it into the view
 * model's resetPasswordRequest. The observer of that value then wires the continue button, the two
 * visibility toggles and two text watchers, and all of them capture that flow object. Every edit
 * in either field goes through passwordChanged, which enables the continue button only when the
 * first password passes validation and the second equals it. changePassword runs on mainScope,
 * sends a scenario-specific ResetPasswordRequest and finishes with RESULT_OK; mainScope is
 * cancelled in onDestroy.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityPasswordReset3ChangePasswordBinding
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network2.ResetPasswordRequest
import com.cylarix.cylarix.network2.CylaRixServiceKotlin
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.util.PasswordHelper
import com.cylarix.cylarix.view3.BaseView2Activity
import com.cylarix.cylarix.view3.ButtonStyle
import com.cylarix.cylarix.view3.UIHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TrustedDeviceFlow3NewPasswordActivity : BaseView2Activity() {

    lateinit var service: CylaRixService
    private lateinit var binding: View3ActivityPasswordReset3ChangePasswordBinding
    /**
     * Each flag records whether its field currently shows plain text; it is flipped after
     * toggleVisibility runs, so toggleVisibility always receives the state from before the tap.
     */
    var passwordVisible1 = false
    var passwordVisible2 = false
    /**
     * Coroutine scope on the main dispatcher that runs changePassword; cancelled in onDestroy so a
     * pending request does not outlive the activity.
     */
    private val mainScope = MainScope()
    /**
     * Its resetPasswordRequest LiveData carries the flow object from the intent to the observer
     * set up in onCreate.
     */
    val viewModel: TrustedDeviceFlowViewModel by viewModel()
    private val cylaRixServiceKotlin: CylaRixServiceKotlin by inject()

    //region activity lifecycle functions
    override fun setupViewsAndBindings() {
        // Must run before anything touches binding, since binding is lateinit; onCreate calls it
        // first.
        binding = View3ActivityPasswordReset3ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.devices_screen_title)
    }

    override fun onResume() {
        super.onResume()
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewsAndBindings()
        setupToolBar()

        // setup continue button style
        UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)

        // setup invalid password hint color
        binding.txtInvalidPassword1.setTextColor(Color.GRAY)

        // Registered before the intent is read, so the value set below reaches this observer once
        // the activity is started; every listener is attached inside it, so the fields and button
        // do nothing until a flow object arrives.
        viewModel.resetPasswordRequest.observe(this) {
            mainScope.launch {
                // The listeners below capture this value, so validation and the request use the
                // flow object as it was when emitted.
                val resetPasswordRequest = it
                binding.btnContinue.setOnClickListener {
                    mainScope.launch {
                        // Each tap launches a new coroutine; changePassword disables the button as
                        // its first step.
                        changePassword(resetPasswordRequest!!)
                    }
                }

                // setup toggle visibility for <Password1>
                binding.imgVisibility1.setOnClickListener {
                    toggleVisibility(
                        binding.txtPassword1,
                        passwordVisible1, binding.imgVisibility1
                    )
                    // Flipped after the call because toggleVisibility picks the new input type
                    // from the old state.
                    passwordVisible1 = !passwordVisible1
                }
                binding.txtPassword1.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        // afterTextChanged fires on every edit, including paste and deletion, so
                        // validation follows the field live.
                        password1Changed(s.toString(), resetPasswordRequest!!)
                    }
                })

                // setup toggle visibility for <Password2>
                binding.imgVisibility2.setOnClickListener {
                    toggleVisibility(
                        binding.txtPassword2,
                        passwordVisible2, binding.imgVisibility2
                    )
                    passwordVisible2 = !passwordVisible2
                }
                binding.txtPassword2.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        // Same path as the first field, with the new text passed as the second
                        // password.
                        password2Changed(s.toString(), resetPasswordRequest!!)
                    }
                })
            }
        }

        // deserialize model from intent
        if (intent != null && intent.hasExtra(TrustedDeviceFlow.EXTRA_RESET_PASSWORD_REQUEST)) {
            // hasExtra was checked above; the non-null assertion throws only if the extra itself
            // holds null.
            val resetPasswordRequest: TrustedDeviceFlow = intent.getParcelableExtra(
                TrustedDeviceFlow.EXTRA_RESET_PASSWORD_REQUEST
            )!!

            // update view model
            viewModel.resetPasswordRequest.value = resetPasswordRequest
            // Support text at the bottom of the screen is filled by a helper on the first activity
            // of the flow, given the same flow object.
            TrustedDeviceFlow1SelectEmailActivity.setBottomSupportText(
                binding.txtSupportOptions,
                resetPasswordRequest
            )

            // setup client logo
            if (!resetPasswordRequest.logoURI.isNullOrBlank()) {
                Glide.with(this)
                    .load(resetPasswordRequest.logoURI)
                    .into(binding.imgLogo)
            }
        }
    }

    //toggle password visibilty
    fun toggleVisibility(
        txtPassword: EditText,
        passwordVisible: Boolean,
        imgVisibility: ImageView,
    ) {
        // Setting inputType can move the cursor, so its position is saved here and restored at the
        // end.
        val cursor = txtPassword.selectionStart
        // Visible true switches back to masked text with the grey icon; false shows plain text
        // with the black icon.
        if (passwordVisible) {
            imgVisibility.setImageResource(R.drawable.svg_visibility_grey)
            txtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            imgVisibility.setImageResource(R.drawable.svg_visibility_black)
            txtPassword.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        txtPassword.setSelection(cursor)
    }
    /**
     * Each watcher passes its own new text and reads the other field from the binding, so
     * passwordChanged always sees both current values.
     */
    fun password1Changed(password1: String, trustedDeviceFlow: TrustedDeviceFlow) {
        passwordChanged(
            password1,
            binding.txtPassword2.text.toString(), trustedDeviceFlow
        )
    }
    fun password2Changed(password2: String, trustedDeviceFlow: TrustedDeviceFlow) {
        passwordChanged(
            binding.txtPassword1.text.toString(),
            password2, trustedDeviceFlow
        )
    }
    fun passwordChanged(
        password1: String,
        password2: String, trustedDeviceFlow: TrustedDeviceFlow
    ) {
        // Only ForcePasswordReset supplies an old password hash for the validator as
        // currentPasswordHash; every other scenario passes an empty string.
        val oldPasswordHash: String = when (trustedDeviceFlow.trustedDeviceScenario) {
            // Throws if the scenario is ForcePasswordReset but its scenario data is null.
            TrustedDeviceScenario.ForcePasswordReset -> trustedDeviceFlow.trustedDeviceFlowForcePasswordReset!!.oldPasswordHash
            else -> ""
        }

        // Check password1 aganist the stored policy
        val validationResult = PasswordHelper.validateWithHash(
            context = this,
            password = password1,
            email = trustedDeviceFlow.userEmail,
            preferredEmail = trustedDeviceFlow.userEmail,
            registration = false,
            currentPasswordHash = oldPasswordHash
        )
        // Example: a first password that fails the policy disables the button and shows the
        // validator's message in red; on a later pass only the colour returns to grey, the message
        // text stays.
        if (!validationResult.passed)  // password doesn't match the stored policy
        {
            // disable the continue button
            UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)

            // show the validation message for password 1
            binding.txtInvalidPassword1.text = validationResult.message
            binding.txtInvalidPassword1.setTextColor(Color.RED)
        } else {  // password matches the stored policy
            binding.txtInvalidPassword1.setTextColor(Color.GRAY)
            // The field's text is compared, not the password2 argument; from either watcher both
            // hold the same current value.
            if (binding.txtPassword2.text.toString() == password1) // check password2
            {
                // enable continue button
                UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, true)

                // make sure to hide password2 error
                binding.txtInvalidPassword2.visibility = View.GONE
            } else  // password2 doesn't match password1
            {
                UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)

                // if password 2 empty just hide the error message
                if (password2.isEmpty()) {
                    binding.txtInvalidPassword2.visibility = View.GONE
                } else {
                    binding.txtInvalidPassword2.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * Disables the button, sends the reset request and on success returns the result and finishes;
     * on failure it logs, shows a Snackbar and re-enables the button so the user can retry.
     */
    private suspend fun changePassword(resetPasswordRequest: TrustedDeviceFlow) {
        // disable the button
        UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)

        // continue
        try {
            val newPassword = binding.txtPassword1.text.toString()
            // The code comes from the flow data; the assertion throws inside the try if it is
            // missing, which leads to the error Snackbar.
            val resetCode = resetPasswordRequest.trustedDeviceFlowData.code!!
            val userEmail = resetPasswordRequest.userEmail
            // Trust token is read per email from secure preferences and sent as trustDeviceId.
            val trustToken = SecurePreferencesKotlin.getTrustToken(userEmail)

            // Build the request model based on the trusted device scenario
           val request = when (resetPasswordRequest.trustedDeviceScenario) {
                TrustedDeviceScenario.ForgotPassword -> {
                    ResetPasswordRequest(
                        userIdHash = resetPasswordRequest.trustedDeviceFlowForgotPassword!!.userIdHash!!,
                        password = newPassword,
                        code = resetCode,
                        type = "ForgotPassword",
                        email = userEmail,
                        trustDeviceId = trustToken
                    )
                }

                TrustedDeviceScenario.ForcePasswordReset -> {
                    ResetPasswordRequest(
                        userIdHash = resetPasswordRequest.trustedDeviceFlowForcePasswordReset!!.userIdHash!!,
                        password = newPassword,
                        code = resetCode,
                        type = "ResetPassword",
                        email = userEmail,
                        trustDeviceId = trustToken
                    )
                }

                else -> null
            }
            // send the request
            cylaRixServiceKotlin.resetPassword(request!!)

            // return a response to the launcher
            val data = Intent()

            // build output
            val output = TrustedDeviceFlowContract.Output(
                newPassword.length,
                SecurePreferencesKotlin.md5(newPassword)
            )

            // pass the output
            data.putExtra(TrustedDeviceFlowContract.EXTRA_OUTPUT, output)

            // result
            setResult(RESULT_OK, data)
            // finish does not stop this coroutine, so the button re-enable after the try still
            // runs.
            finish()
        } catch (ex: Throwable) {
            // Cancellation is rethrown so mainScope.cancel in onDestroy ends the coroutine instead
            // of showing an error Snackbar.
            if (ex is CancellationException) throw ex
            Timber.e(ex, "Password reset request failed")
            Snackbar.make(binding.btnContinue, "Error", Snackbar.LENGTH_LONG).show()
        }

        // enable the button
        UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, true)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any in-flight changePassword coroutine along with the scope.
        mainScope.cancel()
    }

}
