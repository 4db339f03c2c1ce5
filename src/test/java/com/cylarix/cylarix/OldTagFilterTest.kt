package com.cylarix.cylarix

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.repositories.programs.StubHomeRowType
import com.ixreria.cylarix.R
import com.cylarix.cylarix.view3.home.available.AvailableProgramAdapter
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Old-path available personal challenges: a selected tag keeps only the programs it points to. */
@RunWith(RobolectricTestRunner::class)
class OldTagFilterTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = TestHost.stop()

    @Test
    fun aSelectedTagFiltersThePersonalList() {
        OldShellTest.signInOld("omar@demo.example")
        val activity = Robolectric.buildActivity(BottomNavActivity::class.java).setup().get()
        TestHost.await { activity.activitiesViewModel.uiState.sectionPrograms?.any { it.section?.name == "Personal challenges" } == true }
        val section = activity.activitiesViewModel.uiState.sectionPrograms!!.mapNotNull { it.section }.first { it.name == "Personal challenges" }
        val screen = Robolectric.buildActivity(AvailableProgramsActivity::class.java,
            Intent().putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, section)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        TestHost.await { screen.getTagsResponse != null && screen.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        val adapter = screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as AvailableProgramAdapter
        val programs = { adapter.filteredChallenges().filter { it.type == StubHomeRowType.Program }.map { it.name } }
        assertTrue(programs().size > 1)

        screen.getTagsResponse!!.data.categories.flatMap { it.tags }.first { it.name == "Walking" }.isSelected = true
        assertEquals(listOf("Daily walk"), programs())
    }
}
