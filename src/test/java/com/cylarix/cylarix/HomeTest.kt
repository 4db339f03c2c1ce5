/*
 * Signs a demo member in, builds the home view model from its Koin definition and waits for it to
 * settle, then checks the first name, a positive point total and a non-empty list of current
 * activities.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.koin.modules.HomeViewModelDefinition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner

/** The new home loads the member's plan, points and current activities from the server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun loadsPlanPointsAndActivities() {
        TestHost.signIn("ana@demo.example")
        val vm = HomeViewModelDefinition(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        // The wait ends on an error too, so a failed load is reported by the next assertion
        // instead of running until the wait times out.
        TestHost.await { vm.uiState.initialized || vm.uiState.errorMessage.isNotEmpty() }
        assertEquals("", vm.uiState.errorMessage)
        assertEquals("Ana", vm.uiState.firstName)
        assertTrue(vm.uiState.currentActivities!!.isNotEmpty())
        assertTrue(vm.uiState.currentPoints > 0)
    }
}
