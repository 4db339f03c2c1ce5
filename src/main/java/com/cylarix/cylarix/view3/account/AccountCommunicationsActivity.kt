/*
 * Shows a user's communication preferences as five switches and saves each change back through
 * AccountViewModel. Every emission of recyclerData2 rebinds all switches: their listeners are
 * removed, their states are set from the profile, and then new listeners are attached that capture
 * that emission's data. Each listener writes into the shared userProfile object and passes it to
 * updateUser. Results arrive through EventBus: the activity registers in onCreate and unregisters
 * in onDestroy, showing a snackbar and reloading the profile, or showing a phone verification
 * dialog.
 */
package com.cylarix.cylarix.view3.account

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityAccountCommunicationsBinding
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.SnackBarHelper
import com.cylarix.cylarix.view4.CommonComponentsHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AccountCommunicationsActivity : AppCompatActivity() {

    private val mainScope = MainScope()
    /**
     * Set by setupViewsAndBindings; any access before that throws, so onCreate must inflate before
     * anything else touches the views.
     */
    private lateinit var binding: View3ActivityAccountCommunicationsBinding
    val viewModel: AccountViewModel by viewModel()

    /**
     * Uses the activity as lifecycle owner, so emissions are delivered only while it is started,
     * and each one rebinds every switch.
     */
    fun setupViewModelListeners(){
        viewModel.recyclerData2.observe(this) {
            setupCommunicationPreferences(it)
        }
    }

    fun setupViewsAndBindings(){
        binding = View3ActivityAccountCommunicationsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
    }

    override fun onResume(){
        super.onResume()
    }

    override fun onStart(){
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observer and header setup, since both read binding.
        setupViewsAndBindings()
        setupViewModelListeners()
        CommonComponentsHelper.initGenericHeaderHelper(binding.composeAccountCommunicationsToolbar, getString(R.string.account_communication_title))
        viewModel.getUserProfile_2()
        EventBus.getDefault().register(this)
        changeSwitchToBrandingColor()
    }

    /**
     * Listeners are cleared first because setting isChecked fires an attached
     * OnCheckedChangeListener, which would save the value just loaded. If any step throws, for
     * example a null entity at the !! below, the exception is logged and the remaining switches
     * keep no listeners until the next emission.
     */
    private fun setupCommunicationPreferences(data: AccountViewModel.RecyclerData2?){
        try {
            data?.let {
                binding.switchTexting.setOnCheckedChangeListener(null)
                binding.switchWellnessProgramUpdates.setOnCheckedChangeListener(null)
                binding.switchEmailCommunications.setOnCheckedChangeListener(null)
                binding.switchProgramProgressEmails.setOnCheckedChangeListener(null)
                binding.switchLeaderboardAnonymity.setOnCheckedChangeListener(null)
                // The texting switch is the inverse of removeTextCommunications: true shows it
                // off.
                binding.switchTexting.isChecked = !data.userProfile.removeTextCommunications

                if(data.authenticateV3Result.data.entity!!.isTextToolEnabled){
                    binding.switchWellnessProgramUpdates.isChecked = data.userProfile.textToolStatus == "Enabled"
                    binding.layoutWellnessProgramUpdates.visibility = View.VISIBLE

                    val mobileNumber = data.userProfile.mobileNumber
                    // With the text tool on, the verification row appears when a number exists and
                    // either SMS or the text tool is unverified. For example, isTextEnabled =
                    // true, isTextToolVerified = false and a non-empty number give VISIBLE.
                    if((!data.userProfile.isTextEnabled || !data.userProfile.isTextToolVerified) && !mobileNumber.isNullOrEmpty()){
                        binding.layoutAccountPhoneVerification.visibility = View.VISIBLE
                    } else {
                        binding.layoutAccountPhoneVerification.visibility = View.GONE
                    }
                } else {
                    binding.layoutWellnessProgramUpdates.visibility = View.GONE
                    binding.sectionDivider.visibility = View.GONE

                    val mobileNumber = data.userProfile.mobileNumber
                    // Without the text tool, only SMS enablement matters: a non-empty number with
                    // isTextEnabled = false shows the row.
                    if(!data.userProfile.isTextEnabled && !mobileNumber.isNullOrEmpty()){
                        binding.layoutAccountPhoneVerification.visibility = View.VISIBLE
                    } else {
                        binding.layoutAccountPhoneVerification.visibility = View.GONE
                    }
                }

                binding.switchEmailCommunications.isChecked = !data.userProfile.removeEmailCommunications
                binding.switchProgramProgressEmails.isChecked = !data.userProfile.hideWeeklyStatusEmail
                binding.switchLeaderboardAnonymity.isChecked = data.userProfile.hideFromLeaderboards
                // Listeners go on last so none of the isChecked writes above trigger a save.
                setupSwitchOnClickListeners(it)
            }

        } catch (e: Exception) {
            Timber.d("Error setting up communication preferences: ${e.message}")
        }
    }

    private fun setupSwitchOnClickListeners(data: AccountViewModel.RecyclerData2){
        // Turning the switch off always saves at once. Turning it on depends on the profile: with
        // no number the switch is reset, with SMS already enabled it saves with a resubscribe
        // notice, and otherwise it sends a verification text before saving.
        binding.switchTexting.setOnCheckedChangeListener { _, _ ->
            if(!binding.switchTexting.isChecked){
                val message = resources.getString(R.string.account_communications_updated)
                SnackBarHelper.showLongSnackBar(binding.switchTexting, message, false)
                updateTextRemindersPreference(data)
                return@setOnCheckedChangeListener
            }

            val mobileNumber = data.userProfile.mobileNumber
            if (mobileNumber.isNullOrEmpty()) {
                // Without a phone number the switch can't stay on
                val message = getString(R.string.account_communications_text_reminders_add_phone)
                addPhoneNumberDialog(message)
                // This write re-enters the listener, which takes the unchecked branch and saves
                // removeTextCommunications = true with an updated snackbar.
                binding.switchTexting.isChecked = false

            } else if (data.userProfile.isTextEnabled){
                val message = resources.getString(R.string.user_screen_sms_resubscribe)
                showMessageDialog(message)
                updateTextRemindersPreference(data)

            } else {
                viewModel.sendMobileVerificationText()
                val message = resources.getString(R.string.account_communication_text_reminders_update)
                showMessageDialog(message)
                updateTextRemindersPreference(data)
            }
        }

        // Same flow as the texting switch, but keyed on isTextToolVerified, and it triggers
        // sendTextToolVerification instead.
        binding.switchWellnessProgramUpdates.setOnCheckedChangeListener { _, _ ->
            if(!binding.switchWellnessProgramUpdates.isChecked){
                val message = resources.getString(R.string.account_communications_updated)
                SnackBarHelper.showLongSnackBar(binding.switchWellnessProgramUpdates, message, false)
                updateWellnessProgramUpdatesPreference(data)
                return@setOnCheckedChangeListener
            }

            val mobileNumber = data.userProfile.mobileNumber
            if(mobileNumber.isNullOrEmpty()){
                val message = getString(R.string.account_communications_wellness_program_updates_add_phone)
                addPhoneNumberDialog(message)
                // As with texting, the reset re-enters the listener and saves textToolStatus
                // "Disabled".
                binding.switchWellnessProgramUpdates.isChecked = false

            } else if (data.userProfile.isTextToolVerified){
                val message = resources.getString(R.string.user_screen_sms_resubscribe_wellness_program)
                showMessageDialog(message)
                updateWellnessProgramUpdatesPreference(data)

            } else {
                viewModel.sendTextToolVerification()
                val message = resources.getString(R.string.account_communication_wellness_program_update)
                showMessageDialog(message)
                updateWellnessProgramUpdatesPreference(data)
            }
        }

        binding.layoutAccountPhoneVerification.setOnClickListener {
            sendMobileVerificationText(data)
        }

        // newUserProfile is the same object as data.userProfile, so the change is kept on the
        // shared profile even before updateUser runs. A checked switch stores
        // removeEmailCommunications = false.
        binding.switchEmailCommunications.setOnCheckedChangeListener { _, _ ->
            val newUserProfile = data.userProfile
            newUserProfile.removeEmailCommunications = !binding.switchEmailCommunications.isChecked
            viewModel.updateUser(newUserProfile, null)
        }

        binding.switchProgramProgressEmails.setOnCheckedChangeListener { _, _ ->
            val newUserProfile = data.userProfile
            // Inverted like email: checked stores hideWeeklyStatusEmail = false.
            newUserProfile.hideWeeklyStatusEmail = !binding.switchProgramProgressEmails.isChecked
            viewModel.updateUser(newUserProfile, null)
        }

        binding.switchLeaderboardAnonymity.setOnCheckedChangeListener { _, _ ->
            val newUserProfile = data.userProfile
            // Not inverted: checked means hideFromLeaderboards = true.
            newUserProfile.hideFromLeaderboards = binding.switchLeaderboardAnonymity.isChecked
            viewModel.updateUser(newUserProfile, null)
        }
    }

    private fun updateTextRemindersPreference(data: AccountViewModel.RecyclerData2){
        val newUserProfile = data.userProfile
        // Reads the switch at call time, so it saves whatever state the listener left it in.
        newUserProfile.removeTextCommunications = !binding.switchTexting.isChecked
        viewModel.updateUser(newUserProfile, null)
    }

    private fun updateWellnessProgramUpdatesPreference(data: AccountViewModel.RecyclerData2){
        val newUserProfile = data.userProfile
        // Writes the same two strings that setupCommunicationPreferences compares against; any
        // other stored value is shown as unchecked.
        newUserProfile.textToolStatus = if(binding.switchWellnessProgramUpdates.isChecked) "Enabled" else "Disabled"
        viewModel.updateUser(newUserProfile, null)
    }

    private fun sendMobileVerificationText(data: AccountViewModel.RecyclerData2){
        try {
            // True only when the account has the text tool enabled and the profile is not yet
            // verified for it, e.g. enabled = true and verified = false gives true.
            val needsTextToolVerification = data.authenticateV3Result.data.entity!!.isTextToolEnabled && !data.userProfile.isTextToolVerified
            // Arguments in order: the number, whether SMS still needs enabling, whether text tool
            // verification is needed, and whether the text tool is enabled. A null number throws
            // at the !!, which is logged, and nothing is sent.
            val mobileVerificationData = UserProfiledapter2.MobileVerificationData (
                data.userProfile.mobileNumber!!,
                !data.userProfile.isTextEnabled,
                needsTextToolVerification,
                data.authenticateV3Result.data.entity!!.isTextToolEnabled
            )
            viewModel.verifyPhoneNumber(data.userProfile, mobileVerificationData)

        } catch (e: Exception) {
            Timber.d("Error sending mobile verification texts: ${e.message}")
        }
    }

    private fun changeSwitchToBrandingColor(){
        try {
            // Unchecked / checked tints for thumb and track of every switch
            val colorsStates = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
            // The thumb is white when off and the brand color when on. The track is gray when off
            // and the brand color with alpha when on.
            val thumbColors = intArrayOf(Color.WHITE, BrandHelper.getBrandColor())
            val trackColors = intArrayOf(Color.GRAY, BrandHelper.getBrandColorWithAlpha())

            var currentColorStateList = ColorStateList(colorsStates, thumbColors)
            // wrap lets the tint list apply to the switch's own thumb and track drawables across
            // API levels.
            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchTexting.thumbDrawable), currentColorStateList)
            currentColorStateList = ColorStateList(colorsStates, trackColors)
            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchTexting.trackDrawable), currentColorStateList)

            currentColorStateList = ColorStateList(colorsStates, thumbColors)
            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchWellnessProgramUpdates.thumbDrawable), currentColorStateList)
            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchWellnessProgramUpdates.trackDrawable), ColorStateList(colorsStates, trackColors))

            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchEmailCommunications.thumbDrawable), ColorStateList(colorsStates, thumbColors))
            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchEmailCommunications.trackDrawable), ColorStateList(colorsStates, trackColors))

            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchProgramProgressEmails.thumbDrawable), ColorStateList(colorsStates, thumbColors))
            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchProgramProgressEmails.trackDrawable), ColorStateList(colorsStates, trackColors))

            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchLeaderboardAnonymity.thumbDrawable), ColorStateList(colorsStates, thumbColors))
            DrawableCompat.setTintList(DrawableCompat.wrap(binding.switchLeaderboardAnonymity.trackDrawable), ColorStateList(colorsStates, trackColors))

        } catch (e: Exception){
            Timber.d("Error changing color for switch: ${e.message}")
        }
    }

    fun addPhoneNumberDialog(message: String){
        try {
            val dialog = AlertDialog.Builder(this)
            dialog.setMessage(message)
            // The only button opens AccountProfileActivity so the user can add a number. The
            // dialog is otherwise dismissed without action.
            dialog.setNegativeButton(getString(R.string.account_communications_go_to_profile_info), { _, _ ->
                val intent = Intent(this, AccountProfileActivity::class.java)
                startActivity(intent)
            })
            dialog.show()

        } catch (e: Exception) {
            Timber.d("Error creating dialog for account communications: ${e.message}")
        }
    }

    fun showMessageDialog(message: String){
        try {
            val dialog = AlertDialog.Builder(this)
            dialog.setMessage(message)
            // The OK handler is empty, so the button only closes the dialog.
            dialog.setNegativeButton(getString(R.string.general_ok), { _, _ -> })
            dialog.show()

        } catch (e: Exception) {
            Timber.d("Error creating dialog for account communications: ${e.message}")
        }
    }

    /**
     * An empty or null message means the update succeeded. A non-empty message is shown and the
     * profile is reloaded so the unsaved change is discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(accountUpdateMessage: AccountUpdateMessage){
        try {
            // Both branches reload the profile, so the switches are redrawn from the reloaded data
            // and listeners are reattached either way.
            if(!accountUpdateMessage.message.isNullOrEmpty()) {
                // Anchored on switchTexting only to find a parent view for the snackbar, whichever
                // switch changed.
                SnackBarHelper.showLongSnackBar(binding.switchTexting, accountUpdateMessage.message, false)
                viewModel.getUserProfile_2()
            } else {
                SnackBarHelper.showLongSnackBar(binding.switchTexting, getString(R.string.account_communications_updated), false)
                viewModel.getUserProfile_2()
            }
        } catch (e: Exception) {
            Timber.d("EventBus error: ${e.message}")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(phoneVerificationDialogData: PhoneVerificationDialogData) {
        try {
            // Registration lasts from onCreate to onDestroy, so events can arrive while the
            // activity is stopped. A dialog is shown only when the activity is resumed; otherwise
            // the event is dropped.
            if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                AccountVerificationHelper.showPhoneNumberVerificationDialog(this, phoneVerificationDialogData)
            }
        } catch (e: Exception) {
            Timber.d("EventBus error: ${e.message}")
        }
    }

    override fun onStop(){
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        // Matches the register in onCreate. Without it, EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this)
    }
}
