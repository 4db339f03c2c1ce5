package com.cylarix.cylarix.network3

/**
 * Only Name and Description are required; the other three fields may be null.
 */
data class PersonalChallenge(
    val Name: String,
    val Description: String,
    val ShortDescription: String?,
    val TemplateId: String?,
    val ImageUri: String?)
