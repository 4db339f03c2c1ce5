/*
 * Lets a signed-in user change their password. The user enters the current password and the new
 * one twice, and the activity checks them on the device before sending a change request through
 * AccountViewModel. onCreate inflates the layout, registers the observers and then asks the view
 * model to reload the profile. The recyclerData2 observer fills email, userId, url and
 * preferredEmail, and validate and submit need these before they can do anything. Save runs
 * validate, which calls submit only when every check passes. The reply comes back through
 * changePasswordResult into passwordChanged.
 */
package com.cylarix.cylarix.view3.account

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityAccountPasswordBinding
import com.cylarix.cylarix.network2.ChangePasswordRequest
import com.cylarix.cylarix.network2.ChangePasswordResult
import com.cylarix.cylarix.util2.PasswordHelper2
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view1.ButtonHelper
import com.cylarix.cylarix.view3.SnackBarHelper
import com.cylarix.cylarix.view4.CommonComponentsHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountPasswordActivity : AppCompatActivity() {
    private val mainScope = MainScope()
    private lateinit var binding: View3ActivityAccountPasswordBinding
    val viewModel: AccountViewModel by viewModel()

    /**
     * Only setupEmails fills these, from the reloaded profile. Until that data arrives they stay
     * null, and pressing Save does nothing.
     */
    var email: String? = null
    var preferredEmail: String? = null
    var userId: String? = null
    var url: String? = null
    /**
     * Each PasswordSet holds the visibility flag, icon and text field of one password input. All
     * three are assigned in onCreate before their click listeners are attached.
     */
    lateinit var passwordSetOld: PasswordSet
    lateinit var passwordSetNew1: PasswordSet
    lateinit var passwordSetNew2: PasswordSet

    fun setupViewModelListeners() {
        // Both observers are bound to this activity's lifecycle, so their callbacks run only while
        // it is active.
        val recyclerDataObserver = Observer<AccountViewModel.RecyclerData2?> { newValue: AccountViewModel.RecyclerData2? ->
            setupEmails(newValue)
        }
        viewModel.recyclerData2.observe(this, recyclerDataObserver)

        val changePasswordObserver = Observer<ChangePasswordResult?> { newValue: ChangePasswordResult? ->
            passwordChanged(newValue)
        }
        viewModel.changePasswordResult.observe(this, changePasswordObserver)
    }

    fun setupEmails(recyclerData2: AccountViewModel.RecyclerData2?) {
        recyclerData2?.let {
            email = it.authenticateV3Result.data?.user?.email
            userId = it.authenticateV3Result.data?.user?.id
            url = it.authenticateV3Result.data?.user?.url
            val answers = it.userProfile.profileAnswers
            // If no answer has the field name "preferredEmail", preferredEmail keeps its previous
            // value and may stay null. It is passed to PasswordHelper2 either way.
            answers.find { answer -> answer.fieldName == "preferredEmail" }?.let { found ->
                preferredEmail = found.userAnswer
            }
        }
    }

    fun setupViewsAndBindings() {
        binding = View3ActivityAccountPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewsAndBindings()
        // The observers are registered before getUserProfile_2 is called so that the reloaded
        // profile reaches setupEmails.
        setupViewModelListeners()

        // Initalize toolbar
        val txtScreenTitle = getString(R.string.account_password_screen_title)
        CommonComponentsHelper.initGenericHeaderHelper(binding.composeAccountPasswordToolbar, txtScreenTitle)

        // Reload the user profile to get the email addresses
        viewModel.getUserProfile_2()

        binding.txtOldPasswordWrapper.hint = getString(R.string.change_password_dialog_enter_current_password)
        // Every field starts masked, which matches the false visibility flag each PasswordSet is
        // given below.
        binding.txtOldPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.txtNewPassword1Wrapper.hint = getString(R.string.change_password_dialog_enter_new_password)
        binding.txtNewPassword1.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.txtNewPassword2Wrapper.hint = getString(R.string.change_password_dialog_confirm_new_password)
        binding.txtNewPassword2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        passwordSetOld = PasswordSet(false, binding.imgOldPasswordVisibility, binding.txtOldPassword)
        passwordSetNew1 = PasswordSet(false, binding.imgNewPassword1Visibility, binding.txtNewPassword1)
        passwordSetNew2 = PasswordSet(false, binding.imgNewPassword2Visibility, binding.txtNewPassword2)

        binding.imgOldPasswordVisibility.setOnClickListener { togglePasswordVisibility(passwordSetOld) }
        binding.imgNewPassword1Visibility.setOnClickListener { togglePasswordVisibility(passwordSetNew1) }
        binding.imgNewPassword2Visibility.setOnClickListener { togglePasswordVisibility(passwordSetNew2) }

        ButtonHelper.styleButton(binding.btnSave, ButtonHelper.ButtonType.Branding, true)
        binding.btnSave.setOnClickListener {
            validate()
        }
    }
    private fun togglePasswordVisibility(data: PasswordSet) {
        // Setting inputType can move the cursor, so the selection start is saved first and put
        // back after the switch.
        val cursorPosition = data.textView.selectionStart
        if (data.isVisible)
        {
            data.image.setImageResource(R.drawable.svg_visibility_grey)
            data.textView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        else
        {
            data.image.setImageResource(R.drawable.svg_visibility_black)
            data.textView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
        data.textView.setSelection(cursorPosition)
        // The flag is flipped last so that it describes what is now shown: true means plain text
        // with the black icon, false means masked with the grey icon.
        data.isVisible = !data.isVisible
    }

    private fun validate() {
        // Without an email from the profile, validation stops here without showing any error.
        val email = email ?:  return

        val oldPassword = binding.txtOldPassword.text.toString()
        if (oldPassword.isEmpty())
        {
            binding.txtOldPasswordWrapper.error = getString(R.string.change_password_dialog_current_password_required)
            return
        }
        else
        {
            val passwordHash2 = SecurePreferencesKotlin.passwordHash
            // The current password is checked locally. The md5 of the typed text must equal the
            // stored hash, otherwise an error is shown and no request is sent.
            if (SecurePreferencesKotlin.md5(oldPassword) != passwordHash2)
            {
                binding.txtOldPasswordWrapper.error = getString(R.string.change_password_dialog_wrong_password)
                return
            }
            else
            {
                binding.txtOldPasswordWrapper.error = null
            }
        }


        val password1 = binding.txtNewPassword1.text.toString()
        val password2 = binding.txtNewPassword2.text.toString()

        // Only the first component of the helper's result is used. The helper receives the email,
        // the preferred email and the current password along with the new one. A failure turns the
        // requirements text red, and a pass restores it to grey.
        val (valid) = PasswordHelper2.validate(password1, email, preferredEmail,  oldPassword)
        if (!valid)
        {
            binding.txtPasswordRequirements.setTextColor(
                ContextCompat.getColor(this@AccountPasswordActivity, R.color.red)
            )
            return
        }

        binding.txtPasswordRequirements.setTextColor(
            ContextCompat.getColor(this@AccountPasswordActivity, R.color.eventLightGrey)
        )

        // The confirmation is checked only after the new password passes the rules. An empty
        // confirmation and a mismatch show different errors on the second field.
        if (password2.isEmpty())
        {
            binding.txtNewPassword2Wrapper.error = getString(R.string.change_password_dialog_confirm_password)
            return
        }
        else if (password1 != password2)
        {
            binding.txtNewPassword2Wrapper.error = getString(R.string.change_password_dialog_passwords_must_match)
            return
        }
        binding.txtNewPassword2Wrapper.error = null

        submit()
        return
    }

    private fun submit() {
        // The non-null assertions below depend on these two checks and on validate having already
        // returned when email was null.
        userId ?:  return
        url ?: return

        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden and the button is styled with false. passwordChanged styles it
        // with true again when a result arrives.
        inputMethodManager.hideSoftInputFromWindow(binding.btnSave.windowToken, 0)
        ButtonHelper.styleButton(binding.btnSave, ButtonHelper.ButtonType.Branding, false)
        val oldPassword = binding.txtOldPassword.text.toString()
        val password1 = binding.txtNewPassword1.text.toString()
        val password2 = binding.txtNewPassword2.text.toString()
        // The three values are read again from the views, so the request carries whatever is on
        // screen when Save is pressed.
        val changePasswordRequest = ChangePasswordRequest(userId!!, email!!, url!!, oldPassword, password1, password2)
        viewModel.changePassword(data = changePasswordRequest)
    }

    private fun passwordChanged(changePasswordResult: ChangePasswordResult?) {
        // This runs for every emitted value. A null value shows the generic error snackbar and
        // leaves the stored hash unchanged.
        ButtonHelper.styleButton(binding.btnSave, ButtonHelper.ButtonType.Branding, true)
        when (changePasswordResult)
        {
            null -> Snackbar.make(binding.btnSave, getString(R.string.general_error), Snackbar.LENGTH_LONG).show()
            else -> {
                SnackBarHelper.showLongSnackBar(binding.btnSave, changePasswordResult.message, false)

                // Update the password in secure prefs
                val password1 = binding.txtNewPassword1.text.toString()
                // Any non-null result replaces the stored hash and length using the first
                // new-password field. validate compares against this hash the next time the
                // password is changed.
                val passwordHash1 = SecurePreferencesKotlin.md5(password1)
                SecurePreferencesKotlin.passwordHash = passwordHash1
                SecurePreferencesKotlin.passwordLength  = password1.length
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any coroutines started in mainScope once the activity is destroyed.
        mainScope.cancel()
    }
}
