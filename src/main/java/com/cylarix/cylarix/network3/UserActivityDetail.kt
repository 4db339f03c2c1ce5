package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class UserActivityDetail(
    @SerializedName("Description") val description: String,
    @SerializedName("Features") val features: ArrayList<String>?,
    @SerializedName("Faqs") val faqs: ArrayList<UserActivityFaq>?,
    @SerializedName("Video") val video: UserActivityVideo?,
    @SerializedName("Rewards") val rewards: Rewards?,
    @SerializedName("Documents") val documents: Downloads?
) {

    /**
     * True if participation has points or custom text, or either leaderboard list is non-empty. A
     * null rewards means no rewards.
     */
    fun hasRewards(): Boolean {
        if (rewards != null) {
            if (rewards.participation != null) {
                // Either text is enough. Whitespace-only text still counts because only null or
                // empty is rejected.
                if (!rewards.participation.points?.text.isNullOrEmpty() || !rewards.participation.custom?.text.isNullOrEmpty()) {
                    return true
                }
            }

            if (!rewards.leaderboard.isNullOrEmpty()) {
                return true
            }

            if (!rewards.groupLeaderboard.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Feature checks are exact, case-sensitive string matches. A null features list turns every
     * feature off.
     */
    fun isShowActionMessage(): Boolean {
        return (features?.contains("ShowActionMessage") == true)
    }

    fun isParticipantScheduling(): Boolean {
        return (features?.contains("ParticipantScheduling") == true)
    }

    fun isMessageBoardEnabled(): Boolean {
        return (features?.contains("MessageBoard") == true)
    }

    fun isLeaderBoardEnabled(): Boolean {
        return (features?.contains("Leaderboard") == true)
    }

    fun isRemindersEnabled(): Boolean {
        return (features?.contains("Reminders") == true)
    }

    fun isCanQuit(): Boolean {
        return (features?.contains("CanQuit") == true)
    }

    fun isHideProgress(): Boolean {
        return (features?.contains("HideProgress") == true)
    }

    /**
     * False when documents, its activity list, or both are null or empty.
     */
    fun hasProgramDocuments(): Boolean {
        return !(documents?.activity.isNullOrEmpty())
    }
}
