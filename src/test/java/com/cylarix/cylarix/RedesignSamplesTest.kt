/*
 * Opens the redesign sample list under Robolectric and checks that its title and every row label
 * are on screen. It then taps each row through the Compose semantics tree and builds whatever
 * activity the tap asked to start, asserting that the new screen shows the header paired with that
 * row. TestHost.start runs once before the class, and the global Koin context is stopped after
 * each test. clickText searches the view tree for Compose roots and calls the click action of the
 * first clickable node whose text matches.
 */
package com.cylarix.cylarix

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cylarix.cylarix.view5.redesign.samples.RedesignListActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The god-mode list of redesign samples: each row opens its sample screen. */
@RunWith(RobolectricTestRunner::class)
class RedesignSamplesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun eachRowOpensItsSample() {
        val app = RuntimeEnvironment.getApplication()
        // setup takes the activity to resumed, so its Compose content is composed before any text
        // is read.
        val list = Robolectric.buildActivity(RedesignListActivity::class.java, Intent(app, RedesignListActivity::class.java))
            .setup().get()
        // Row label to the header of the sample it opens.
        val samples = linkedMapOf(
            "Activity Cards" to "Compose Activity Cards", "Compose Buttons" to "Compose Buttons",
            "Compose Font Awesome" to "Compose Font Awesome", "Compose Typography" to "Compose Type",
            "Compose Colors" to "Compose Colors", "XML Font Awesome" to "XML Font Awesome",
            "XML Typography" to "XML Typography", "XML Colors" to "XML Colors",
        )
        val texts = StartApp.visibleTexts(list.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Redesign Samples") + samples.keys))

        // Rows are tapped in the map's insertion order. Each tap must queue one started intent,
        // and nextStartedActivity removes it so the next row reads its own.
        for ((row, header) in samples) {
            clickText(list.window.decorView, row)
            val intent = shadowOf(list).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val sample = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            TestHost.await { true }
            val shown = StartApp.visibleTexts(sample.window.decorView)
            assertTrue("$row: $shown", shown.contains(header))
        }
    }
}

/** Taps the Compose element showing [text] (its clickable node in the merged semantics tree). */
fun clickText(view: View, text: String) {
    // Collects every ViewRootForTest in the tree depth-first, so Compose hosts nested inside
    // ViewGroups are found as well as the view itself.
    fun roots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    // Depth-first search: a node matches only when it has an OnClick action and one of its Text
    // entries equals text exactly. Otherwise the children are searched in order.
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull(::find)
    // firstNotNullOf throws when no root holds a match, so a missing label fails the test instead
    // of tapping nothing.
    val node = roots(view).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
    // The action lambda can be null in the semantics config; the !! turns that case into a
    // failure.
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
