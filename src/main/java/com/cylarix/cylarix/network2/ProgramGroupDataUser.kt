/*
 * Maps one group member from JSON; the properties declared in the body default to empty strings
 * and are left out of equals and hashCode.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class ProgramGroupDataUser(
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String
) {
    @SerializedName("UserId") val personId: String = ""
    @SerializedName("Name") val maskedName: String = ""
}
