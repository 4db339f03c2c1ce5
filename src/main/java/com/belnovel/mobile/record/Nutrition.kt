/*
 * Adds a meal's nutrient totals and title to the base record fields. Each field is marked @Expose,
 * so a Gson that keeps only exposed fields sends it under its snake-case name. Unset nutrients go
 * out as 0 and an unset title as empty text, not left out.
 */
package com.belnovel.mobile.record

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One meal's nutrients; [title] names the meal.
 */
class Nutrition : Record(RecordType.Nutrition) {
    @Expose
    @SerializedName("carbohydrates")
    var carbohydrates: BigDecimal = BigDecimal.ZERO

    @Expose
    @SerializedName("calories")
    var calories: BigDecimal = BigDecimal.ZERO

    @Expose
    @SerializedName("fat")
    var fat: BigDecimal = BigDecimal.ZERO

    @Expose
    @SerializedName("sodium")
    var sodium: BigDecimal = BigDecimal.ZERO

    @Expose
    @SerializedName("protein")
    var protein: BigDecimal = BigDecimal.ZERO

    @Expose
    @SerializedName("title")
    var title: String = ""

    companion object {
        private const val serialVersionUID = 1L
    }
}
