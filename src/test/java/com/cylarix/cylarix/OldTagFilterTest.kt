package com.cylarix.cylarix

import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.repositories.programs.StubHomeRowType
import com.ixreria.cylarix.R
import com.cylarix.cylarix.view3.home.available.AvailableProgramAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val screen = oldAvailable(oldHome(), "Personal challenges")
        TestHost.await { screen.getTagsResponse != null && screen.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        val adapter = screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as AvailableProgramAdapter
        val programs = { adapter.filteredChallenges().filter { it.type == StubHomeRowType.Program }.map { it.name } }
        assertTrue(programs().size > 1)

        screen.getTagsResponse!!.data.categories.flatMap { it.tags }.first { it.name == "Walking" }.isSelected = true
        assertEquals(listOf("Daily walk"), programs())
    }
}
