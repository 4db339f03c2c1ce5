/*
 * Callbacks for taps in the home list: a section tap carries the selected plan year and a program
 * tap carries the tapped view.
 */
package com.cylarix.cylarix.view3.home

import android.view.View

import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection

interface HomeListener {
    fun onClickSection(section: StubSection, selectedPlanYear: SelectedPlanYear)
    fun onClickProgram(program: StubProgram, view: View)
}
