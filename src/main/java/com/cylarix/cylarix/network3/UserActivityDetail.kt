package com.cylarix.cylarix.network3

data class UserActivityDetail(
    val Description: String,
    val Features: ArrayList<String>?,
    val Faqs: ArrayList<UserActivityFaq>?,
    val Video: UserActivityVideo?,
    val Rewards: Rewards?,
    val Documents: Downloads?
) {

    /**
     * True if participation has points or custom text, or either leaderboard list is non-empty. A
     * null Rewards means no rewards.
     */
    fun hasRewards(): Boolean {
        if (Rewards != null) {
            if (Rewards.participation != null) {
                // Either text is enough. Whitespace-only text still counts because only null or
                // empty is rejected.
                if (!Rewards.participation.points?.text.isNullOrEmpty() || !Rewards.participation.custom?.text.isNullOrEmpty()) {
                    return true
                }
            }

            if (!Rewards.leaderboard.isNullOrEmpty()) {
                return true
            }

            if (!Rewards.groupLeaderboard.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Feature checks are exact, case-sensitive string matches. A null Features list turns every
     * feature off.
     */
    fun isShowActionMessage(): Boolean {
        return (Features?.contains("ShowActionMessage") == true)
    }

    fun isParticipantScheduling(): Boolean {
        return (Features?.contains("ParticipantScheduling") == true)
    }

    fun isMessageBoardEnabled(): Boolean {
        return (Features?.contains("MessageBoard") == true)
    }

    fun isLeaderBoardEnabled(): Boolean {
        return (Features?.contains("Leaderboard") == true)
    }

    fun isRemindersEnabled(): Boolean {
        return (Features?.contains("Reminders") == true)
    }

    fun isCanQuit(): Boolean {
        return (Features?.contains("CanQuit") == true)
    }

    fun isHideProgress(): Boolean {
        return (Features?.contains("HideProgress") == true)
    }

    /**
     * False when Documents, its activity list, or both are null or empty.
     */
    fun hasProgramDocuments(): Boolean {
        return !(Documents?.activity.isNullOrEmpty())
    }
}
