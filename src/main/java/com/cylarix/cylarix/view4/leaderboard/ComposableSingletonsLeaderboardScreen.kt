/*
 * Holds fixed composable lambdas for a leaderboard list: two header rows, a sample user row, a
 * sample team row and a no-data message. Most are LazyItemScope extensions, so they run as items
 * inside a lazy list. The last two are plain composables with empty bodies.
 */
package com.cylarix.cylarix.view4.leaderboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.GroupLeaderboardEntry
import com.cylarix.cylarix.network2.UserLeaderboardEntry
import com.cylarix.cylarix.view4.CommonTextStyles
import timber.log.Timber

object `ComposableSingletons$LeaderboardScreenKt` {

    /**
     * Same header label as lambda-3; the two differ only in the third argument.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        LeaderboardHeader("Days\nCompleted", true, true)
    }

    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        LeaderboardUser(UserLeaderboardEntry(1, "id", "Sample Person", 1.0f, 1, ""), true)
    }

    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        LeaderboardHeader("Days\nCompleted", true, false)
    }

    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        val func: (String) -> Unit = { s ->
            Timber.d(s)
        }
        LeaderboardTeam(GroupLeaderboardEntry(1, "Sample Person", 1.0f, 1, "", "sdf"), "", { }, true)
    }

    /**
     * Identical to lambda-6; the text comes from a string resource looked up during composition.
     */
    internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.new_leaderboard_no_data),
            modifier = Modifier.padding(20.dp),
            style = CommonTextStyles.medium
        )
    }

    internal val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.new_leaderboard_no_data),
            modifier = Modifier.padding(20.dp),
            style = CommonTextStyles.medium
        )
    }

    /**
     * Emits no UI when invoked.
     */
    internal val `lambda-7`: @Composable () -> Unit = {
    }

    internal val `lambda-8`: @Composable () -> Unit = {
    }
}
