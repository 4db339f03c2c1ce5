/*
 * Holds optional free-text and meal or medication relationship notes, each paired with an override
 * field of the same type; every field defaults to null, so a note may carry any subset of them.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserNotes(
    @SerializedName("message") val message: String? = null,
    @SerializedName("relationship_to_meal") val relationshipToMeal: RelationshipToMeal? = null,
    @SerializedName("relationship_to_medication") val relationshipToMedication: RelationshipToMedication? = null,
    @SerializedName("message_override") val messageOverride: String? = null,
    @SerializedName("relationship_to_meal_override") val relationshipToMealOverride: RelationshipToMeal? = null,
    @SerializedName("relationship_to_medication_override") val relationshipToMedicationOverride: RelationshipToMedication? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
