/*
 * Checks under Robolectric that the health-data SDK throws PackageAccessException when it is
 * initialized with the test application, and that reading its auth manager afterwards throws
 * IllegalStateException.
 */
package com.cylarix.cylarix

import org.robolectric.RuntimeEnvironment
import com.belnovel.mobile.BelnovelMobile
import com.belnovel.mobile.auth.PackageAccessException
import org.junit.After
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** No licence ships: the SDK refuses to start, and the app, which started it, runs on without it. */
@RunWith(RobolectricTestRunner::class)
class SdkLicenceTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theSdkRefusesWithoutALicence() {
        assertThrows(PackageAccessException::class.java) {
            BelnovelMobile.getInstance().initialize(RuntimeEnvironment.getApplication())
        }
        assertThrows(IllegalStateException::class.java) { BelnovelMobile.getInstance().authManager }
    }
}
