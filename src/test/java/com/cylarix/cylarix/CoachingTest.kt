/*
 * Exercises coaching at the view-model level, with the newer and the older CoachViewModel each
 * built from the application and a Koin-supplied dependency. Steps are called in the order the
 * data needs: session types load first, then coaches for a type, then the coach's free times, then
 * a booking. The older screens are built and awaited until their texts render before their view
 * models are used, and the older SessionsViewModel comes from Koin to cancel the booked session. A
 * third test reaches the newer booking screen from the Activities tab.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.view4.coachScheduling.CoachSchedulingActivity
import com.cylarix.cylarix.view4.coachScheduling.ManageUpcomingSessionsActivity
import com.cylarix.cylarix.view4.coachScheduling.SessionsViewModel
import com.cylarix.cylarix.view5.coachScheduling.CoachViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId

/**
 * Booking a coaching session: session type, coach, a free time, the booking; a taken time is refused. The old screens:
 * booking, then the upcoming sessions, where one is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class CoachingTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun booksAFreeTimeOnceOnly() {
        TestHost.signIn("ana@demo.example")
        val vm = CoachViewModel(RuntimeEnvironment.getApplication(), GlobalContext.get().get())
        // The constructor starts loading session types, and isLoading clearing marks that load as
        // done.
        TestHost.await { !vm.data.value.isLoading }
        val type = vm.data.value.sessionTypes!!.first()

        vm.getCoaches(type.id)
        // Coaches are kept in a map keyed by session type id, so the wait checks this type's
        // entry.
        TestHost.await { vm.data.value.coaches[type.id] != null }
        val coach = vm.data.value.coaches[type.id]!!.first()

        val today = LocalDate.now()
        // Asks for the seven days from today through today plus six, in the device's zone, for
        // this coach only, using the type's length in minutes.
        vm.getAvailableTimes(ZoneId.systemDefault().id, listOf(coach.id), today, today.plusDays(6), type.minutes)
        TestHost.await { vm.data.value.sessions != null }
        // Takes the earliest free time of the first day that has any; the keys are start times,
        // sorted as strings.
        val start = vm.data.value.sessions!!.data.first { it.availableTimes.isNotEmpty() }.availableTimes.keys.sorted().first()

        vm.bookCoachingSession(type.id, start, coach.id)
        TestHost.await { vm.data.value.bookingResponse != null }
        assertTrue(vm.data.value.bookingResponse!!.data.successful)
        assertEquals(coach.id, vm.data.value.bookingResponse!!.data.session.coachUserId)

        // Books the same start with the same coach again, now that the slot is taken. The wait
        // also accepts an error, and the elvis default counts a missing response as unsuccessful.
        vm.bookCoachingSession(type.id, start, coach.id)
        TestHost.await { vm.data.value.bookingResponse != null || vm.data.value.error != null }
        assertFalse(vm.data.value.bookingResponse?.data?.successful ?: false)
    }

    @Test
    fun oldScreensBookAndCancelASession() {
        TestHost.signIn("omar@demo.example")
        val booking = Robolectric.buildActivity(CoachSchedulingActivity::class.java).setup().get()
        awaitFrames { StartApp.visibleTexts(booking.window.decorView).contains("Intro call (30 minutes)") }

        val vm = com.cylarix.cylarix.view4.coachScheduling.CoachViewModel(RuntimeEnvironment.getApplication(), GlobalContext.get().get())
        TestHost.await { !vm.data.value.isLoading }
        val type = vm.data.value.sessionTypes!!.first()
        vm.getCoaches(type.id)
        TestHost.await { vm.data.value.coaches[type.id] != null }
        val coach = vm.data.value.coaches[type.id]!!.first()
        val today = LocalDate.now()
        vm.getAvailableTimes(ZoneId.systemDefault().id, listOf(coach.id), today, today.plusDays(6), type.minutes)
        TestHost.await { vm.data.value.sessions != null }
        val day = vm.data.value.sessions!!.data.first { it.availableTimes.isNotEmpty() }
        // Outside the coach's hours there is no free slot.
        vm.bookCoachingSession(type.id, day.availableTimes.keys.first().substring(0, 11) + "20:00:00", coach.id)
        TestHost.await { vm.data.value.bookingResponse != null }
        assertFalse(vm.data.value.bookingResponse!!.data.successful)
        // The day's latest free time is booked next and must succeed; its session id is kept for
        // cancelling.
        vm.bookCoachingSession(type.id, day.availableTimes.keys.sorted().last(), coach.id)
        TestHost.await { vm.data.value.bookingResponse?.data?.successful == true }
        val booked = vm.data.value.bookingResponse!!.data.session.id

        val manage = Robolectric.buildActivity(ManageUpcomingSessionsActivity::class.java).setup().get()
        awaitFrames { StartApp.visibleTexts(manage.window.decorView).contains("Intro call") }
        val sessions = GlobalContext.get().get<SessionsViewModel>()
        TestHost.await { sessions.data.value.upcomingSessions != null }
        var canceled = false
        // The callback reports whether the cancel succeeded, and the flag is polled.
        sessions.cancelSession(booked) { canceled = it }
        TestHost.await { canceled }
        TestHost.await { sessions.data.value.upcomingSessions!!.data.none { it.id == booked } }

        // A session that is gone cannot be cancelled again: nothing changes and no notice shows.
        canceled = false
        sessions.cancelSession(booked) { canceled = it }
        // A fixed pause lets the second cancel finish, since a callback that never reports true
        // can't be awaited.
        Thread.sleep(300)
        TestHost.await { sessions.data.value.upcomingSessions != null }
        // The second cancel must leave the flag false.
        assertFalse(canceled)
    }

    @Test
    fun newActivitiesTabOffersSchedulingOnTheCoachingActivity() {
        TestHost.signIn("ana@demo.example")
        val detail = ActivitiesTest.openFromTab("Talk to a coach")
        TestHost.await { ActivitiesTest.tap(detail.window.decorView, "Join") }

        // Once joined, the detail offers a session with a coach, which opens the booking screens.
        TestHost.await { ActivitiesTest.tap(detail.window.decorView, "Schedule a Session") }
        // The started intent must name the newer booking activity, and it is passed on unchanged
        // so the screen opens with what the detail sent.
        val booking = shadowOf(detail).nextStartedActivity
        assertEquals(com.cylarix.cylarix.view5.coachScheduling.CoachSchedulingActivity::class.java.name, booking.component!!.className)
        val screen = Robolectric.buildActivity(com.cylarix.cylarix.view5.coachScheduling.CoachSchedulingActivity::class.java, booking).setup().get()
        TestHost.await { StartApp.visibleTexts(screen.window.decorView).any { it.startsWith("Intro call") } }
    }
}
