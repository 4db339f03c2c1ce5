package com.cylarix.cylarix.network3

/**
 * The ChallengeAlternative payload sits under a single non-null Data field.
 */
data class ChallengeAlternativeResponse(val Data: ChallengeAlternative)
