package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * The tag list sits under Data, and each tag is a Category.
 */
data class GetPersonalChallengeTagsResponse(
    val Data: ArrayList<Category>
)
