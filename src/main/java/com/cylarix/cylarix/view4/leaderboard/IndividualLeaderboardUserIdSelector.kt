/*
 * Returns an entry's userId, widened to Any, as a selector over UserLeaderboardEntry.
 */
package com.cylarix.cylarix.view4.leaderboard

import com.cylarix.cylarix.network2.UserLeaderboardEntry

internal class IndividualLeaderboardUserIdSelector : (UserLeaderboardEntry) -> Any {
    override fun invoke(entry: UserLeaderboardEntry): Any {
        return entry.userId
    }
}
