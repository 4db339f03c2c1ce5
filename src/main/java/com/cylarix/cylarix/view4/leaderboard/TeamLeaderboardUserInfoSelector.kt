/*
 * Returns an entry's userInfo, widened to Any, as a selector over GroupLeaderboardEntry.
 */
package com.cylarix.cylarix.view4.leaderboard

import com.cylarix.cylarix.network2.GroupLeaderboardEntry

internal class TeamLeaderboardUserInfoSelector : (GroupLeaderboardEntry) -> Any {
    override fun invoke(entry: GroupLeaderboardEntry): Any {
        return entry.userInfo
    }
}
