/*
 * Hosts the peer-to-peer screen: reads an activity id from the launching intent, passes it to two
 * Koin-provided view models, then renders the Compose screen inside the app theme.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.cylarix.cylarix.view5.personalChallenges.detail.PeerToPeerViewModel
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

import org.koin.androidx.viewmodel.ext.android.viewModel

class PeerToPeerActivity : ComponentActivity() {

    val viewModel by viewModel<PeerToPeerActivityViewModel>()
    val peerToPeerViewModel by viewModel<PeerToPeerViewModel>()

    companion object {
        // Intent key under which callers pass the activity id as a String.
        val EXTRA_ACTIVITY_ID = "EXTRA_ACTIVITY_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra, neither view model is initialized and getPeerToPeer is not called,
        // yet the screen is still shown.
        intent.getStringExtra(EXTRA_ACTIVITY_ID)?.let {
            viewModel.initialize(it)
            viewModel.getPeerToPeer()
            peerToPeerViewModel.initialize(it)
        }

        setContent {
            WRMaterialTheme {
                PeerToPeerScreen(viewModel, peerToPeerViewModel)
            }
        }
    }
}
