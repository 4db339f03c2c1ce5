/*
 * Hosts the delete-account Compose screen in an AppCompat activity, wrapped in the pre-redesign
 * theme and handed a Koin-provided view model.
 */
package com.cylarix.cylarix.view4.deleteAccount

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountScreenActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access, scoped to this activity.
     */
    val viewModel by viewModel<DeleteAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WRPreRedesignMaterialTheme() {
                DeleteAccountScreen(viewModel = viewModel)
            }
        }
    }
}
