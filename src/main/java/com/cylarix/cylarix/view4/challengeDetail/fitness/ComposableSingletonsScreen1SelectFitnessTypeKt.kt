/*
 * Builds four fixed composable bodies once so that every recomposition of the fitness-type
 * selection screen reuses the same lambda instances. One shows the loading animation inside an
 * animated-visibility block. Two draw black, medium-style section headings for the popular and
 * full lists of fitness types, and one adds a 20 dp gap as a list item. Each body is wrapped by
 * composableLambdaInstance with its own integer key, then cast back to the plain function type its
 * caller expects.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation

// Shared composable lambdas used by Screen1SelectFitnessType, created once per key.
internal object `ComposableSingletons$Screen1SelectFitnessTypeKt` {
    /**
     * The loader reads no outside state, so one shared instance can serve every showing of the
     * animated block.
     */
    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit =
        composableLambdaInstance(369213526, false, @Composable fun AnimatedVisibilityScope.() {
            LoadingAnimation()
        }) as @Composable AnimatedVisibilityScope.() -> Unit

    val lambda_2: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-1966100727, false, @Composable fun LazyItemScope.() {
            // Both headings use the same 25 dp start inset and 20/15 dp vertical padding, so they
            // line up with each other.
            Text(
                stringResource(R.string.popular_fitness_types),
                Modifier.padding(start = 25.dp, top = 20.dp, bottom = 15.dp),
                color = Color.Black,
                style = CommonTextStyles.medium
            )
        }) as @Composable LazyItemScope.() -> Unit

    val lambda_3: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(1766517422, false, @Composable fun LazyItemScope.() {
            Text(
                stringResource(R.string.all_fitness_types),
                Modifier.padding(start = 25.dp, top = 20.dp, bottom = 15.dp),
                color = Color.Black,
                style = CommonTextStyles.medium
            )
        }) as @Composable LazyItemScope.() -> Unit

    val lambda_4: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(221655269, false, @Composable fun LazyItemScope.() {
            // As a LazyItemScope lambda, the spacer is its own list item, and so it adds 20 dp of
            // scrollable space.
            Spacer(Modifier.height(20.dp))
        }) as @Composable LazyItemScope.() -> Unit
}
