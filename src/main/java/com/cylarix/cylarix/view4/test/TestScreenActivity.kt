/*
 * Hosts the test screen. On creation it sets Compose content that wraps TestScreen in the
 * pre-redesign Material theme and passes in the TestViewModel supplied by Koin.
 */
package com.cylarix.cylarix.view4.test

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestScreenActivity : AppCompatActivity() {

    /**
     * Koin's viewModel delegate resolves this lazily on first access, here from onCreate. The
     * instance is scoped to the activity's ViewModel store, so it survives configuration changes.
     */
    val viewModel: TestViewModel by viewModel()
    private val appDataRepository: AppDataRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WRPreRedesignMaterialTheme {
                TestScreen(viewModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
