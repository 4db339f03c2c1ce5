package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Data is a mutable ArrayList, so holders can change the list even though the property is val.
 */
data class GetPersonalActivitiesResponse(
    val Data: ArrayList<PersonalChallenge>
)
