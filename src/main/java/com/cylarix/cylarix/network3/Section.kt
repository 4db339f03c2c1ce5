/*
 * Describes one section as Gson decodes it: its id, name, order, activities and optional rewards,
 * flags and personal definition. sectionType turns the raw type string into a SectionType.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Section(
    @SerializedName("SectionId") val sectionId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Description") val description: String?,
    @SerializedName("Order") val order: Int,
    @SerializedName("Type") val type: String,
    @SerializedName("Activities") val activities: ArrayList<Activity>,
    @SerializedName("Rewards") val rewards: ArrayList<Reward>?,
    @SerializedName("Flags") val flags: ArrayList<String>?,
    @SerializedName("PersonalSectionDefinition") val personalSectionDefinition: PersonalSection?
){
    /**
     * Only an exact, case-sensitive "Personal" yields Personal; any other type, including unknown
     * values, falls back to Company.
     */
    val sectionType: SectionType
        get() = when(type){
            "Personal" -> SectionType.Personal
            else -> SectionType.Company
        }
}
