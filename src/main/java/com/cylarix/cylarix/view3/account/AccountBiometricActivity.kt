/*
 * Screen holding a switch that turns biometric login on or off for the current user, stored in
 * secure preferences keyed by user id. Turning the switch off saves false at once. Turning it on
 * only opens the biometric dialog, whose outcome comes back as an AccountBiometricResult on the
 * default EventBus. onMessageEvent then saves and confirms the choice, or flips the switch back.
 * The activity registers with the bus in onCreate and unregisters in onDestroy, so results are
 * received only in between.
 */
package com.cylarix.cylarix.view3.account

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityAccountBiometricBinding
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view3.hra.BiometricHelper
import com.cylarix.cylarix.view4.CommonComponentsHelper

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class AccountBiometricActivity : AppCompatActivity() {

    private lateinit var binding: View3ActivityAccountBiometricBinding
    private val mainScope = MainScope()
    val viewModel: AccountViewModel by viewModel()

    /**
     * Event carrying the biometric dialog outcome to onMessageEvent through the default EventBus.
     */
    data class AccountBiometricResult(
            val authenticated: Boolean
    )

    fun setupViewsAndBindings() {
        binding = View3ActivityAccountBiometricBinding.inflate(layoutInflater)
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

        CommonComponentsHelper.initGenericHeaderHelper(binding.composeBiometricsToolbar, getString(R.string.account_biometric_title))

        EventBus.getDefault().register(this)

        // The stored state is applied before the listener is attached, so restoring it does not
        // fire the listener.
        binding.switchAccountBiometrics.isChecked = SecurePreferencesKotlin.getBiometricsEnabled(AuthTokenHelper.getUserId())

        binding.switchAccountBiometrics.setOnCheckedChangeListener { _, _ ->
            if (binding.switchAccountBiometrics.isChecked) {
                // Enabling is not saved here. It waits for the AccountBiometricResult event.
                BiometricHelper.showBiometricDialog(this, false)
            } else {
                SecurePreferencesKotlin.setBiometricsEnabled(AuthTokenHelper.getUserId(), false)
                Toast.makeText(this, this.resources.getString(R.string.biometric_authentication_disabled), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mainScope.cancel()
    }

    fun setupViewModelListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(accountBiometricResult: AccountBiometricResult) {
        try {
            if(accountBiometricResult.authenticated) {
                // The switch is already on at this point, so setting it again does not re-fire the
                // change listener.
                binding.switchAccountBiometrics.isChecked = true
                SecurePreferencesKotlin.setBiometricsEnabled(AuthTokenHelper.getUserId(), true)
                Toast.makeText(this, this.resources.getString(R.string.biometric_authentication_enabled), Toast.LENGTH_LONG).show()
            } else {
                // Going from on to off fires the listener's else branch, which saves false and
                // shows the disabled toast.
                binding.switchAccountBiometrics.isChecked = false
            }

        }catch (ex: Exception) {
            Timber.d("Exception in AccountBiometricResult.onMessageEvent: ${ex.message}")
        }
    }
}
