/*
 * Shows ProgramCompletionScreen for a program completion response passed as a parcelable intent
 * extra. If the extra is missing, the content is empty. It tracks a leave event each time the
 * activity stops.
 */
package com.cylarix.cylarix.view4.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

class ProgramCompletionActivity: AppCompatActivity() {

    companion object {
        const val EXTRA_PROGRAM_COMPLETION = "EXTRA_PROGRAM_COMPLETION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val programCompletionResponse = intent.getParcelableExtra<UserProgramCompletionResponse>(EXTRA_PROGRAM_COMPLETION)
        setContent {
            programCompletionResponse?.let {
                ProgramCompletionScreen(it)
            }
        }
    }

    /**
     * Runs on every stop, including when the app goes to the background.
     */
    override fun onStop() {
        super.onStop()
        PendoHelper.trackEvent(PendoEvent.Leave_Program_Requirements)
    }
}
