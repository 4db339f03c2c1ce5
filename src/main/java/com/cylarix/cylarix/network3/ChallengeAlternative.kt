package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Options are kept as given; their Order values are not applied here.
 */
data class ChallengeAlternative(val Text: String, val Options: ArrayList<ChallengeAlternativeOption>)
