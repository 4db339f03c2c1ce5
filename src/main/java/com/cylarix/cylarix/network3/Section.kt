package com.cylarix.cylarix.network3

import java.util.ArrayList

data class Section(
    val SectionId: String,
    val Name: String,
    val Description: String?,
    val Order: Int,
    val Type: String,
    val Activities: ArrayList<Activity>,
    val Rewards: ArrayList<Reward>?,
    val Flags: ArrayList<String>?,
    val PersonalSectionDefinition: PersonalSection?
){
    /**
     * Only an exact, case-sensitive "Personal" yields Personal; any other Type, including unknown
     * values, falls back to Company.
     */
    fun getSectionType(): SectionType {
        return when(Type){
            "Personal" -> SectionType.Personal
            else -> SectionType.Company
        }
    }
}
