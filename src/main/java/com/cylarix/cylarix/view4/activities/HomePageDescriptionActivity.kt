/*
 * Shows the entity's program description as HTML in a web view under a generic header, with the
 * brand logo above it. The logo comes from AppDataRepository, and the description comes from
 * observing the authentication presenter's result, so the text updates whenever a new result
 * arrives.
 */
package com.cylarix.cylarix.view4.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityHomepageDescriptionBinding
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter
import com.cylarix.cylarix.view4.CommonComponentsHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.java.KoinJavaComponent

class HomePageDescriptionActivity: AppCompatActivity() {
    private lateinit var binding: View3ActivityHomepageDescriptionBinding

    /**
     * Resolved from the activity's Koin scope on first use.
     */
    private val appDataRepository: AppDataRepository by lazy {
        getKoinScope().get<AppDataRepository>()
    }
    /**
     * Resolved lazily from the global Koin container; read through .value.
     */
    private val authenticationPresenter: Lazy<AuthenticationPresenter> = KoinJavaComponent.inject(AuthenticationPresenter::class.java)

    fun setupViewsAndBindings() {
        binding = View3ActivityHomepageDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewsAndBindings()
        CommonComponentsHelper.initGenericHeaderHelper(
            binding.composeSettingsToolbar,
            getString(R.string.homepage_description_program_information)
        )

        displayBrandLogo()

        // Observing with this activity as lifecycle owner delivers results only while it is
        // active; a null result or null description leaves the view empty.
        authenticationPresenter.value.authenticateResult.observe(this) { authenticateState ->
            authenticateState?.let {
                val programDescription = authenticateState.data.entity?.description
                if (programDescription != null) {
                    // Font size is set before loading so the HTML renders at 12.
                    binding.txtProgramDescription.settings.defaultFontSize = 12
                    // Loads the description as HTML text with UTF-8 encoding and an empty base
                    // URL.
                    binding.txtProgramDescription.loadDataWithBaseURL("", programDescription!!, "text/html", "UTF-8", "");


                }
            }
        }
    }

    /**
     * Uses the stored logo URL through Glide, or the bundled login logo when the URL is null or
     * empty.
     */
    private fun displayBrandLogo() {
        val brandLogoUrl = appDataRepository.logo
        if (!brandLogoUrl.isNullOrEmpty()) {
            Glide.with(binding.imgLogo.context)
                .load(brandLogoUrl)
                .into(binding.imgLogo)
        }
        else {
            binding.imgLogo.setImageResource(R.drawable.png_login_logo)
        }
    }
}
