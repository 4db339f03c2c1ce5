/*
 * Holds two composable lambdas for lazy-list item slots, each drawing one text header in the
 * theme's body-large style from a string resource: the first heads the popular fitness types
 * section and the second heads the list of all fitness types.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRTheme

// Section headers of the fitness tracker list
object ComposableSingletonsScreen2SelectTrackerKt {
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.popular_fitness_types),
            style = WRTheme.wRTypography.bodyLarge
        )
    }

    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.all_fitness_types),
            style = WRTheme.wRTypography.bodyLarge
        )
    }
}
