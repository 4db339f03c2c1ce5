/*
 * Hosts the delete-account Compose screen, giving DeleteAccountScreen a Koin-supplied view model
 * and a back callback that closes this activity, all inside WRMaterialTheme.
 */
package com.cylarix.cylarix.view5.account.settings.deleteAccount

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountScreenActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily, on first access inside setContent, and ties it to this activity's
     * lifecycle.
     */
    val viewModel: DeleteAccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing the activity returns the user to the previous screen on the back stack.
        val onHardwareBackClick = {
            finish()
        }

        setContent {
            WRMaterialTheme {
                DeleteAccountScreen(viewModel, onHardwareBackClick)
            }
        }
    }
}
