package com.cylarix.cylarix.view4.leaderboard

// Default content type for list items: none.
class IndividualLeaderboardDefaultKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument and returns null for every item, including null.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
