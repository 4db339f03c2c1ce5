/*
 * Hosts a Compose screen for personal challenges, passing it the Koin-injected view model, that
 * model's refresh function and any challenge tags from the launching intent. While alive it
 * listens on the default EventBus and closes itself once a personal challenge is reported created.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class PersonalChallengesActivity : ComponentActivity() {
    val viewModel by viewModel<PersonalChallengesViewModel>()
    val onHardwareBackClick: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this)

        // Tags stay null when the launching intent carries no such extra.
        val challengeTags = if (intent.hasExtra(AvailableProgramsActivity.EXTRA_HRA_CHALLENGE_TAGS)) {
            intent.getStringArrayListExtra(AvailableProgramsActivity.EXTRA_HRA_CHALLENGE_TAGS)
        } else null

        setContent {
            WRMaterialTheme {
                JoinChallengeDetailScreenWithModal(
                    viewModel,
                    viewModel::refresh,
                    challengeTags
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(basicEvent: BasicEvent) {
        // An exception while handling an event is only logged at debug level, so it does not
        // escape the bus callback.
        try {
            when (basicEvent.eventType) {
                EventType.CreatedPersonalChallenge -> finish()
                else -> {}
            }
        } catch (e: Exception) {
            Timber.d("EventBus error: ${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so data is reloaded whenever the user
        // returns to this screen.
        viewModel.getInitialData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
