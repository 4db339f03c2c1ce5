/*
 * Two tests run as ana on the new personal challenges list. The first taps a card, follows the
 * started intents to the join detail and then to the activity detail, and checks the server's
 * current activities. The second calls the view model's filter methods directly and compares the
 * order of templateId values in uiElements. idle() runs between steps so that posted work lands
 * before anything is read or tapped.
 */
package com.cylarix.cylarix

import android.os.Looper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.personalChallenges.detail.JoinActivityDetailActivity
import com.cylarix.cylarix.view5.personalChallenges.listView.PersonalChallengesActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Personal challenges: the list with its tag filter, and joining one with a start date, which opens its detail. */
@RunWith(RobolectricTestRunner::class)
class PersonalChallengesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Ten rounds of a 20 ms real sleep, then 100 ms of main looper time: about 200 ms of real time
     * and one second of looper time. The sleep lets background work post its results, and idling
     * the looper runs them.
     */
    private fun idle() = repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun joinsFromTheList() {
        TestHost.signIn("ana@demo.example")
        val list = Robolectric.buildActivity(PersonalChallengesActivity::class.java).setup().get()
        TestHost.await { list.viewModel.uiState.uiElements?.isNotEmpty() == true }
        // Idling after the elements arrive lets the list lay out before the tap looks for the
        // card.
        idle()
        assertTrue(ActivitiesTest.tap(list.window.decorView, "Daily walk"))
        val open = shadowOf(list).nextStartedActivity
        val join = Robolectric.buildActivity(JoinActivityDetailActivity::class.java, open).setup().get()
        idle()
        assertTrue(ActivitiesTest.tap(join.window.decorView, "Join"))
        // Joining with a start date of now is called on the sheet's view model directly, after the
        // Join tap.
        join.joinActivityBottomSheetViewModel.clickJoinChallengeWithStartDate(System.currentTimeMillis())
        TestHost.await { shadowOf(join).peekNextStartedActivity() != null }
        val id = shadowOf(join).nextStartedActivity.getStringExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID)!!
        val joined = runBlocking { GlobalContext.get().get<CylaRixNetwork3Service>().getCurrentActivities() }.data
        // The new activity id must map to exactly one current activity, named like the tapped
        // card.
        assertEquals("Daily walk", joined.single { it.activityId == id }.name)
    }

    @Test
    fun filtersByTag() {
        TestHost.signIn("ana@demo.example")
        val list = Robolectric.buildActivity(PersonalChallengesActivity::class.java).setup().get()
        val vm = list.viewModel
        // filterUIElements must be loaded before the filter can be opened and a tag chosen.
        TestHost.await { vm.uiState.uiElements?.isNotEmpty() == true && vm.uiState.filterUIElements != null }
        vm.clickFilter()
        // The second-level Hydration tag is enabled only after its top-level Nutrition group is
        // expanded; then showing results applies it.
        vm.expandTopLevel("Nutrition")
        vm.enableSecondLevel("Hydration")
        vm.clickShowResults()
        idle()
        // Only the tagged challenge, then the card that clears the filter.
        assertEquals(listOf("tpl-water", "RESET-FILTER"), vm.uiState.uiElements!!.map { it.templateId })

        // Pull to refresh keeps the applied filter.
        vm.refresh()
        // The refresh must finish before the list is compared.
        TestHost.await { !vm.refreshing }
        idle()
        assertEquals(listOf("tpl-water", "RESET-FILTER"), vm.uiState.uiElements!!.map { it.templateId })

        vm.clickClearFilters()
        idle()
        // Clearing the filters brings back both templates, and the reset card is gone.
        assertEquals(listOf("tpl-walk", "tpl-water"), vm.uiState.uiElements!!.map { it.templateId })
    }
}
