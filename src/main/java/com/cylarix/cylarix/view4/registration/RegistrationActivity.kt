/*
 * Reads a company code from the launching intent, builds an environment-specific registration URL
 * from it, and shows that URL in RegistrationScreen2 inside WRPreRedesignMaterialTheme. The URL is
 * built once in onCreate before setContent, so the composable gets a fixed string.
 */
package com.cylarix.cylarix.view4.registration

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme

/**
 * Activity for users signing up for new accounts.
 */
class RegistrationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val urlToOpen: String
        // A missing extra becomes the literal text "missing", which then becomes the subdomain of
        // the built URL.
        intent.getStringExtra(EXTRA_COMPANY_CODE).also { companyCode ->
            urlToOpen = getRegistrationURI(companyCode ?: "missing")
        }

        setContent {
            WRPreRedesignMaterialTheme {
                RegistrationScreen2(urlToOpen)
            }
        }
    }

    fun getRegistrationURI(companyCode: String): String {
        // Each known environment places the company code as the leftmost label of its own host,
        // and any other environment yields an empty string.
        return when (AppModeUtil.getEnvironment()) {
            Environment.QA -> "https://$companyCode.qa.portal.example/act/auth/registration/v2"
            Environment.PreProd -> "https://$companyCode.preprod.portal.example/act/auth/registration/v2"
            Environment.Production -> "https://$companyCode.portal.example/act/auth/registration/v2"
            else -> ""
        }
    }

    companion object {
        /**
         * Intent extra key that callers must set to the company code.
         */
        const val EXTRA_COMPANY_CODE = "EXTRA_COMPANY_CODE"
    }
}
