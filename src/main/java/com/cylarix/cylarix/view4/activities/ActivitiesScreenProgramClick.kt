/*
 * Handles a program tap. It records a Challenge_Tile event through PendoHelper, then posts a
 * QUICK_TRACK_COUNT ProgramStubEvent carrying the program on the default EventBus.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view3.EventType2
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

internal object ActivitiesScreenProgramClick : Function1<StubProgram, Unit> {
    override fun invoke(program: StubProgram) {
        // If tracking throws, the event is not posted; any exception is only logged.
        try {
            PendoHelper.trackEvent(PendoEvent.Challenge_Tile)
            EventBus.getDefault().post(BottomNavActivity.ProgramStubEvent(EventType2.QUICK_TRACK_COUNT, program))
        } catch (e: Exception) {
            Timber.d("Ex: " + e.message)
        }
    }
}
