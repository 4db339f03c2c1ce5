/*
 * Reads challenge details from the launching intent, passes them to three Koin-provided view
 * models and renders the Compose join screen with them. While the activity lives it is registered
 * on the default EventBus. When a JoinPersonalChallenge event arrives on the main thread, it opens
 * the activity detail screen for that id, posts a CreatedPersonalChallenge event and closes
 * itself.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class JoinActivityDetailActivity : ComponentActivity() {

    val joinActivityDetailViewModel: JoinActivityDetailViewModel by viewModel()
    val joinActivityBottomSheetViewModel: JoinActivityBottomSheetViewModel by viewModel()
    val peerToPeerViewModel: PeerToPeerViewModel by viewModel()

    /**
     * Bus event carrying the id of the joined activity; receiving it triggers the navigation in
     * onMessageEvent.
     */
    data class JoinPersonalChallenge(val activityId: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be paired with the unregister in onDestroy, otherwise the bus keeps a reference to
        // this activity after it finishes.
        EventBus.getDefault().register(this)
        val onBackClick: () -> Unit = { finish() }
        val challengeTemplateId = intent.getStringExtra(EXTRA_CHALLENGE_TEMPLATE_ID)
        val title = intent.getStringExtra(EXTRA_CHALLENGE_TITLE)
        val shortDescription = intent.getStringExtra(EXTRA_CHALLENGE_SHORT_DESCRIPTION)
        val description = intent.getStringExtra(EXTRA_CHALLENGE_DESCRIPTION)
        val image = intent.getStringExtra(EXTRA_CHALLENGE_IMAGE)
        // A missing extra reads as false, so peer-to-peer stays off unless the caller sets it.
        val isPeerToPeerEnabled = intent.getBooleanExtra(EXTRA_CHALLENGE_PEER_TO_PEER_ENABLED, false)
        val maxPersonalStartDate = intent.getStringExtra(EXTRA_CHALLENGE_MAX_PERSONAL_START_DATE)
        // Only this exact template id marks a custom activity; a missing id is null and gives
        // false.
        val isCustomActivity = challengeTemplateId == "custom-activity"

        joinActivityDetailViewModel.initialize(challengeTemplateId, title, shortDescription, description, image, isPeerToPeerEnabled, maxPersonalStartDate)
        joinActivityBottomSheetViewModel.initialize(challengeTemplateId, maxPersonalStartDate)
        // Uses a fixed id string rather than a value from the intent.
        peerToPeerViewModel.initialize("activity-id-peer-to-peer")

        setContent {
            WRMaterialTheme {
                JoinChallengeDetailScreenWithModal(joinActivityDetailViewModel,
                    joinActivityBottomSheetViewModel,
                    isCustomActivity,
                    peerToPeerViewModel,
                    onBackClick)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN mode delivers the event on the UI thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(joinPersonalChallenge: JoinPersonalChallenge) {
        try {
            openChallengeDetail(joinPersonalChallenge.activityId)
            // Posted only if openChallengeDetail returns without throwing; on an exception nothing
            // is posted and only a debug log is written.
            EventBus.getDefault().post(BasicEvent(EventType.CreatedPersonalChallenge))
        } catch(e: Exception) {
            Timber.d("Error Joining Challenge")
        }
    }

    private fun openChallengeDetail(activityId: String) {
        val bundle = Bundle()
        bundle.putString(ActivityDetailActivity.EXTRA_CHALLENGE_ID, activityId)

        val intent = Intent(this, ActivityDetailActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing after the start means back from the detail screen does not return here.
        finish()
    }

    /**
     * Closes the screen, the same as onBackClick.
     */
    val onHardwareBackClick: (() -> Unit) = { finish() }

    /**
     * Intent extra keys read in onCreate; callers must put values under these names.
     */
    companion object {
        val EXTRA_CHALLENGE_TEMPLATE_ID = "EXTRA_CHALLENGE_TEMPLATE_ID"
        val EXTRA_CHALLENGE_TITLE = "EXTRA_CHALLENGE_TITLE"
        val EXTRA_CHALLENGE_SHORT_DESCRIPTION = "EXTRA_CHALLENGE_SHORT_DESCRIPTION"
        val EXTRA_CHALLENGE_DESCRIPTION = "EXTRA_CHALLENGE_DESCRIPTION"
        val EXTRA_CHALLENGE_IMAGE = "EXTRA_CHALLENGE_IMAGE"
        val EXTRA_CHALLENGE_PEER_TO_PEER_ENABLED = "EXTRA_CHALLENGE_PEER_TO_PEER_ENABLED"
        val EXTRA_CHALLENGE_MAX_PERSONAL_START_DATE = "EXTRA_CHALLENGE_MAX_PERSONAL_START_DATE"
    }
}
