/*
 * Signs a demo member in, builds the courses view model from its Koin definition and waits for its
 * university request to finish, then checks that the catalogue holds both courses and curricula.
 * The host starts once for the class, and Koin is stopped after every test.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.koin.modules.CoursesViewModelDefinition
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner

/** The courses tab loads the course catalogue with its curricula. */
@RunWith(RobolectricTestRunner::class)
class CoursesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun loadsTheCatalogue() {
        TestHost.signIn("ana@demo.example")
        val vm = CoursesViewModelDefinition(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        vm.getUniversity()
        // getUniversity returns before the data arrives, so the test waits for the response before
        // the non-null assertion on the next line.
        TestHost.await { vm.uiState.universityV3Response != null }
        val catalogue = vm.uiState.universityV3Response!!.data
        assertTrue(catalogue.courses.isNotEmpty())
        assertTrue(catalogue.curricula.isNotEmpty())
    }
}
