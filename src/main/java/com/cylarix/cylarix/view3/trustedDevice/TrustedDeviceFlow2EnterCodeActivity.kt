/*
 * Runs the screen where the user types the emailed verification code for a trusted-device,
 * forgot-password or forced-reset flow. onCreate reads a TrustedDeviceFlow from the intent and
 * stores it in the view model's resetPasswordRequest, which later steps read back. The screen's
 * texts and logo come from the same request. Continue picks the user id hash for the scenario, and
 * checkCode sends it with the code to verifyCode. A verified code then either authenticates
 * through the view model or forwards to the new-password screen. The view model's login success
 * and failure LiveData finish this screen, and success sets an Output result.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityPasswordReset2EnterCodeBinding
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.network2.VerifyCodeRequest
import com.cylarix.cylarix.network2.CylaRixServiceKotlin
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view3.BaseView2Activity
import com.cylarix.cylarix.view3.ButtonStyle
import com.cylarix.cylarix.view3.UIHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrustedDeviceFlow2EnterCodeActivity :
    BaseView2Activity() {

    /**
     * Coroutine scope on the main thread for the resend and verify work; onDestroy cancels it,
     * which also cancels a verify call still in progress.
     */
    private val mainScope = MainScope()

    private lateinit var binding: View3ActivityPasswordReset2EnterCodeBinding

    /**
     * Must run before anything touches binding, which is why onCreate calls it first.
     */
    override fun setupViewsAndBindings() {
        this.binding = View3ActivityPasswordReset2EnterCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setTitle(getString(R.string.devices_screen_title))
    }

    /**
     * Koin-provided view model whose resetPasswordRequest LiveData carries the flow state between
     * onCreate, Continue, resend and the login callbacks.
     */
    val viewModel: TrustedDeviceFlowViewModel by viewModel()


    /**
     * Wires login outcomes to this screen. Success reads the auth result and ends with RESULT_OK,
     * while failure just finishes.
     */
    fun setupViewModelListeners() {
        viewModel.handleLoginSuccess.observe(this) {
            handleLoginSuccess()
        }

        viewModel.handleLoginFailure.observe(this) {
            handleLoginFailure()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private val cylaRixServiceKotlin: CylaRixServiceKotlin by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewsAndBindings()

        setupToolBar()

        setupViewModelListeners()

        // Resend runs inside mainScope, so it stops if the scope was cancelled.
        binding.txtResendNow.setOnClickListener {
            mainScope.launch {
                goToResendCode()
            }
        }

        // Each click adds an observer to resetPasswordRequest; LiveData hands an active observer
        // the current value, so the check starts once a request has been set.
        binding.btnContinue.setOnClickListener {
            viewModel.resetPasswordRequest.observe(this) { resetPasswordRequest ->
                mainScope.launch {
                    // A scenario outside the three listed yields an empty hash. checkCode then
                    // builds no request, and the resulting NullPointerException lands in its
                    // Throwable catch as an "Error" snackbar.
                    val userIdHash = when(resetPasswordRequest!!.trustedDeviceScenario){
                        TrustedDeviceScenario.ForcePasswordReset -> resetPasswordRequest.trustedDeviceFlowForcePasswordReset!!.userIdHash
                        TrustedDeviceScenario.ForgotPassword -> resetPasswordRequest.trustedDeviceFlowForgotPassword!!.userIdHash!!
                        TrustedDeviceScenario.TrustDevice -> resetPasswordRequest.trustedDeviceFlowTrustDevice!!.userIdHash
                        else -> ""
                    }
                    checkCode(
                        userIdHash = userIdHash,
                        trustedDeviceScenario = resetPasswordRequest.trustedDeviceScenario,
                        email = resetPasswordRequest.userEmail
                    )
                }
            }
        }
        // The button starts styled with false and only switches to true once six characters are
        // typed.
        UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)
        binding.txtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                onTextChanged(s.toString())
            }
        })

        // Without this extra, the view model holds no request and the layout's default texts stay.
        if (this.intent != null && this.intent.hasExtra(TrustedDeviceFlow.EXTRA_RESET_PASSWORD_REQUEST)) {

            // The parcelable is cast to TrustedDeviceFlow; any other type throws
            // ClassCastException here.
            val resetPasswordRequest =
                this.intent.getParcelableExtra<Parcelable>(TrustedDeviceFlow.EXTRA_RESET_PASSWORD_REQUEST)!! as TrustedDeviceFlow

            viewModel.resetPasswordRequest.value = resetPasswordRequest
            TrustedDeviceFlow1SelectEmailActivity.setBottomSupportText(binding.txtSupportOptions, resetPasswordRequest)

            // The logo loads only when the URI is non-blank; otherwise imgLogo keeps its layout
            // image.
            if(resetPasswordRequest.logoURI  != null && !resetPasswordRequest.logoURI.isNullOrBlank()) {
                Glide
                    .with(this)
                    .load(resetPasswordRequest.logoURI)
                    .into(binding.imgLogo)
            }
            // Only TrustDevice also changes the button label. The two password scenarios keep the
            // layout's button text.
            when(resetPasswordRequest.trustedDeviceScenario){
                TrustedDeviceScenario.TrustDevice->{
                    binding.txtTitle.text = getString(R.string.trusted_device_screen_title_verify_device)
                    binding.txtMessage.text = getString(R.string.trusted_device_screen_please_check_email_general)
                    binding.btnContinue.text= getString(R.string.trusted_device_screen_button_trust_and_login)
                }
                TrustedDeviceScenario.ForcePasswordReset->{
                    binding.txtTitle.text = getString(R.string.trusted_device_screen_title_force_password_reset)
                    binding.txtMessage.text = getString(R.string.trusted_device_screen_please_check_email_general)
                }
                TrustedDeviceScenario.ForgotPassword->{
                    binding.txtTitle.text = getString(R.string.trusted_device_screen_title_forgot_password)
                    binding.txtMessage.text = getString(R.string.trusted_device_screen_please_check_email_forgot_password)
                }
                else -> {

                }
            }

        }
    }

    /**
     * Every edit hides the invalid-code message, and the button style follows the exact length:
     * "12345" gives false, "123456" gives true, "1234567" gives false.
     */
    private fun onTextChanged(text: String) {
        binding.txtInvalidCode.visibility = View.GONE
        if (text.length == 6) {
            UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, true)
        } else {
            UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)
        }
    }

    /**
     * Goes back to the email-selection step with the same request wrapped in Input. The
     * forward-result flag passes this screen's result duty on to that step, so finishing here does
     * not return a result to the caller.
     */
    internal fun goToResendCode() {
        viewModel.resetPasswordRequest.observe(this) { resetPasswordRequest ->
            val intent: Intent = Intent(CylaRixApplication.applicationContext, TrustedDeviceFlow1SelectEmailActivity::class.java)
            intent.putExtra(TrustedDeviceFlowContract.EXTRA_INPUT, TrustedDeviceFlowContract.Input(resetPasswordRequest!!))
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        }
    }

    /**
     * The button is styled false before the network call, and nothing in this method styles it
     * back; only the next text edit restyles it.
     */
    private suspend fun checkCode(userIdHash: String, trustedDeviceScenario: TrustedDeviceScenario, email: String?) {
        UIHelper.styleButton(binding.btnContinue, ButtonStyle.Branding, false)

        try {
            val code = binding.txtCode.text.toString()

            // Maps the scenario to the purpose string the verify endpoint receives with the code
            // and hash.
            val request = when(trustedDeviceScenario){
                TrustedDeviceScenario.TrustDevice -> VerifyCodeRequest(code, userIdHash, "DeviceUnverified")
                TrustedDeviceScenario.ForgotPassword -> VerifyCodeRequest(code, userIdHash, "ForgotPassword")
                TrustedDeviceScenario.ForcePasswordReset -> VerifyCodeRequest(code, userIdHash, "ResetPassword")
                else -> null
            }
            // Suspends on the service call. Any failure other than cancellation falls through to
            // the snackbar.
            val response = cylaRixServiceKotlin.verifyCode(request!!)
            // The trust token is stored under the email and user id hash whenever the response
            // carries a new trust device id. This happens before isCodeVerified is checked, and a
            // null email throws here.
            if (response.data.newTrustDeviceId != null) {
                val userName: String? = email
                val passwordOrUserHash: String = userIdHash !!
                SecurePreferencesKotlin.setTrustToken(
                    userName!!, passwordOrUserHash,
                    response.data.newTrustDeviceId
                )
            }

            // A verified code branches on the scenario held in the view model, not on the
            // parameter passed in.
            if (response.data.isCodeVerified) {
                viewModel.resetPasswordRequest.observe(this) { resetPasswordRequest ->
                    when (resetPasswordRequest!!.trustedDeviceScenario) {
                        TrustedDeviceScenario.TrustDevice -> {
                            // authenticate with username/password
                            viewModel.authenticate(resetPasswordRequest.userEmail, resetPasswordRequest.trustedDeviceFlowTrustDevice!!.passwordHash)
                        }
                        TrustedDeviceScenario.ForcePasswordReset, TrustedDeviceScenario.ForgotPassword -> {
                            // go to enter new password screen
                            gotoPasswordScreen(resetPasswordRequest, code)
                        }
                        else->{

                        }
                    }

                }
            } else {
                // Shown until the next edit, when onTextChanged hides it again.
                binding.txtInvalidCode.visibility = View.VISIBLE
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine, such as after onDestroy, is not reported as an
            // error.
            throw e
        } catch (e: Throwable) {
            Snackbar.make(binding.btnContinue, "Error", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The auth result value only acts as a trigger and is not used. The Output carries
     * passwordLength and passwordHash from the TrustDevice data, which must be non-null.
     */
    fun handleLoginSuccess() {
        viewModel.authenticateResultV3.observe(this) { authResultV3 ->

            viewModel.resetPasswordRequest.observe(this) { resetPasswordRequest ->
                // activity is ending
                // put into the output
                val intent = Intent()
                intent.putExtra(
                    TrustedDeviceFlowContract.EXTRA_OUTPUT,
                    TrustedDeviceFlowContract.Output(
                        passwordLength = resetPasswordRequest!!.trustedDeviceFlowTrustDevice!!.passwordLength,
                        passwordHash = resetPasswordRequest!!.trustedDeviceFlowTrustDevice!!.passwordHash
                    )
                )
                // RESULT_OK goes to whichever activity receives the forwarded result of this flow.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives the activity default,
     * RESULT_CANCELED.
     */
    fun handleLoginFailure() {
        finish()
    }

    fun gotoPasswordScreen(
        resetPasswordRequest: TrustedDeviceFlow, code: String
    ) {
        val intent: Intent =
            Intent(CylaRixApplication.applicationContext, TrustedDeviceFlow3NewPasswordActivity::class.java)
        // The code is written into the request's trustedDeviceFlowData before it is parceled, so
        // the new-password screen receives it.
        resetPasswordRequest.trustedDeviceFlowData.code = code
        intent.putExtra(TrustedDeviceFlow.EXTRA_RESET_PASSWORD_REQUEST, resetPasswordRequest)
        // Forwards the caller's result expectation to the new-password screen, since this one
        // finishes right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled after super.onDestroy so that no coroutine outlives the activity.
        mainScope.cancel()
    }
}
