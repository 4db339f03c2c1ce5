package com.cylarix.cylarix.network3

/**
 * Both detail properties are nullable, so either, both or neither may be present.
 */
data class CustomActivityDetail(
    val Name: String,
    val ShortDescription: String,
    val SubType: String,
    val YesNoDetail: YesNoDetail?,
    val CountDetail: CountDetail?,
)
