/*
 * Drives the activities screens under Robolectric: the host is set up once per class and Koin is
 * stopped after each test. The companion's two tap overloads walk the Android view tree down to
 * each Compose root, then through its semantics tree, and invoke the click action of the nearest
 * clickable ancestor of a node whose text matches. openFromTab and the other test classes reuse
 * these helpers. Each test signs a member in, builds an activity, and waits on its view model's
 * initialized flag before reading state. It then checks the rendered texts, or the service's list
 * of current activities, to confirm what an action changed.
 */
package com.cylarix.cylarix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activities.ActivitiesUIElementType
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The new activities: the tab's company and personal sections, and an activity's detail with join and quit. */
@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()

        /** Taps the first Compose node under [view] whose text is [text]. */
        fun tap(view: View, text: String): Boolean {
            // A Compose root exposes its own semantics owner, and its unmerged tree is searched so
            // text on a child inside a merged button is still found. If nothing matches there, the
            // search continues into the view's children when it is also a ViewGroup.
            if (view is ViewRootForTest && tap(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
            // The search is depth-first and stops at the first subtree that reports a tap; a plain
            // leaf view with no match gives false.
            return view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        }

        /** The signed-in member's Activities tab and the detail its card [name] opens, once loaded. */
        fun openFromTab(name: String): ActivityDetailActivity {
            // setup() takes the shell through create, start and resume, so its view models begin
            // loading before the waits below.
            val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
            TestHost.await { shell.homeViewModel.uiState.initialized }
            // Wrapped in await because the tab label may not be composed yet; the tap is retried
            // until a clickable "Activities" node is found.
            TestHost.await { tap(shell.window.decorView, "Activities") }
            TestHost.await { shell.redesignActivitiesViewModel.uiState.initialized }
            // The card's button opens the detail with the card's id (the card itself is drawn off the test's screen).
            val card = shell.redesignActivitiesViewModel.uiState.uiElements!!.mapNotNull { it.activityCardUI }.first { it.title == name }
            // Builds the same intent the card's button would send, so the detail opens without
            // reaching the card on screen.
            val intent = Intent(shell, ActivityDetailActivity::class.java).putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, card.id)
            val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
            TestHost.await { detail.viewModel.uiState.initialized }
            return detail
        }

        private fun tap(node: SemanticsNode, text: String): Boolean {
            var n: SemanticsNode? = node
            // Only a node carrying exactly this text qualifies. From there the walk climbs parents
            // until one has an OnClick action; for example, a Text inside a Button climbs one
            // level to the Button.
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
                while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
                n?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
                // If no ancestor is clickable, the match is ignored and the search goes on into
                // this node's children.
                if (n != null) return true
            }
            // Children are searched in order, so the first clickable match in tree order wins.
            return node.children.any { tap(it, text) }
        }
    }

    /**
     * Stops the global Koin context after every test, so no injected service or view model carries
     * into the next one.
     */
    @After
    fun stop() = stopKoin()

    /** Lets background work land and the screen's frames (and animations) run. */
    private fun idle() = repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    @Test
    fun activitiesTabShowsSections() {
        TestHost.signIn("ana@demo.example")
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        TestHost.await { shell.homeViewModel.uiState.initialized }
        // Runs frames so the bottom bar is composed before the direct tap below, which is not
        // retried.
        idle()
        assertTrue(tap(shell.window.decorView, "Activities"))
        // The tab's screen starts the load: company sections with their activities, then the personal section.
        TestHost.await { shell.redesignActivitiesViewModel.uiState.initialized }
        val elements = shell.redesignActivitiesViewModel.uiState.uiElements!!
        // Section names come in list order, company sections first and then the personal one;
        // mapNotNull drops elements without a sectionUI, such as cards and the callout.
        assertEquals(listOf("Move more", "Know your numbers", "Personal challenges"), elements.mapNotNull { it.sectionUI?.name })
        // The personal callout must be the last element of the list.
        assertEquals(ActivitiesUIElementType.PersonalChallengeCallout, elements.last().type)
        assertTrue(shell.redesignActivitiesViewModel.uiState.canShowPersonalSection)
    }

    /**
     * Blocks the test thread to read the member's joined activity ids from the service, so
     * assertions check stored state rather than the screen.
     */
    private fun current(): List<String> = runBlocking {
        GlobalContext.get().get<CylaRixNetwork3Service>().getCurrentActivities().data.map { it.activityId }
    }

    @Test
    fun detailJoinsAndQuits() {
        TestHost.signIn("ana@demo.example")
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra(ActivityDetailActivity.EXTRA_CHALLENGE_ID, "Activity-Id-water")
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        TestHost.await { detail.viewModel.uiState.initialized }
        // Waits until the title has reached the rendered view tree, not just the view model.
        TestHost.await { "Hydration habit" in StartApp.visibleTexts(detail.window.decorView) }
        // Precondition: the member hasn't joined yet, so the join below is what adds the id.
        assertTrue("Activity-Id-water" !in current())

        assertEquals(ActionEnum.JoinActivity, detail.viewModel.uiState.action)

        // The action button joins; the detail then offers tracking.
        assertTrue(tap(detail.window.decorView, "Join"))
        TestHost.await { detail.viewModel.uiState.action == ActionEnum.Track }
        assertTrue("Activity-Id-water" in current())

        // Quit is called on the view model directly rather than through a button.
        detail.viewModel.quit()
        // Polled, because the quit completes in the background.
        TestHost.await { "Activity-Id-water" !in current() }
    }
}
