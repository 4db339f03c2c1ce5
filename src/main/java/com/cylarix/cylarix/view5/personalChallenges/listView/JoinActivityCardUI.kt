/*
 * Value holder for one join-activity card: templateId, title and description are required, and
 * every other field defaults to null.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

data class JoinActivityCardUI(
    val templateId: String,
    val title: String,
    val image: String? = null,
    val shortDescription: String? = null,
    val description: String,
    val isPeerToPeerEnabled: Boolean? = null,
    val maxPersonalActivityStartDate: String? = null
)
