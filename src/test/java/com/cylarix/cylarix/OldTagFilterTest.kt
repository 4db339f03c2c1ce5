/*
 * Checks the old path's tag filter on the available personal challenges in two ways: by setting a
 * tag's isSelected flag directly in the loaded tags response and reading the adapter's
 * filteredChallenges, and by using the filter button, the dialog's tag row and its apply button,
 * then reading the adapter's currentList. Both tests wait for the tags response and the recycler's
 * adapter before touching either. Both compare only rows of type Program, so other row types never
 * enter the names compared.
 */
package com.cylarix.cylarix

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylarix.cylarix.repositories.programs.StubHomeRowType
import com.ixreria.cylarix.R
import com.cylarix.cylarix.view3.home.available.AvailableProgramAdapter
import com.cylarix.cylarix.view3.home.available.tags.AvailableChallengeFilterDialog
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
        // The tags response is needed to select a tag, and the adapter is needed for the cast
        // below, so the wait covers both.
        TestHost.await { screen.getTagsResponse != null && screen.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        val adapter = screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as AvailableProgramAdapter
        // This is a lambda, so each call reads the adapter again; no click applies the filter
        // here, so the later assertion holds only if filteredChallenges reads the tags' selected
        // flags at the moment it is called.
        val programs = { adapter.filteredChallenges().filter { it.type == StubHomeRowType.Program }.map { it.name } }
        // More than one program before filtering, so the single result after it shows a real
        // narrowing.
        assertTrue(programs().size > 1)

        // The categories' tags are flattened into one list; first throws if no tag is named
        // Walking.
        screen.getTagsResponse!!.data.categories.flatMap { it.tags }.first { it.name == "Walking" }.isSelected = true
        assertEquals(listOf("Daily walk"), programs())
    }

    @Test
    fun aTagPickedInTheFilterDialogNarrowsTheShownList() {
        val screen = oldAvailable(oldHome(), "Personal challenges")
        TestHost.await { screen.getTagsResponse != null && screen.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        val adapter = screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as AvailableProgramAdapter
        // currentList is what the adapter holds for display, so this test checks what the applied
        // filter put on screen.
        val shown = { adapter.currentList.filter { it.type == StubHomeRowType.Program }.map { it.name } }
        TestHost.await { shown().size > 1 }

        // The filter button opens the tag dialog; the member ticks Walking and applies it.
        screen.findViewById<View>(R.id.btnFilter).performClick()
        var dialog: AvailableChallengeFilterDialog? = null
        // The dialog is looked up among the activity's fragments, and the found instance is kept;
        // the wait ends only once its dialog window is showing.
        TestHost.await { dialog = screen.supportFragmentManager.fragments.filterIsInstance<AvailableChallengeFilterDialog>().firstOrNull(); dialog?.dialog?.isShowing == true }
        val window = dialog!!.dialog!!
        val tags = window.findViewById<RecyclerView>(R.id.recyclerView)
        var walking: View? = null
        TestHost.await {
            // Only rows currently laid out are searched; a row counts only if its name reads
            // Walking and it has mainLayout, the view that is clicked.
            walking = (0 until tags.childCount).map { tags.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.txtName)?.text == "Walking" && it.findViewById<View>(R.id.mainLayout) != null }
            walking != null
        }
        walking!!.findViewById<View>(R.id.mainLayout).performClick()
        window.findViewById<View>(R.id.btnApply).performClick()
        // Applying must both close the dialog and leave only the walking program on the list.
        TestHost.await { !window.isShowing && shown() == listOf("Daily walk") }
    }
}
