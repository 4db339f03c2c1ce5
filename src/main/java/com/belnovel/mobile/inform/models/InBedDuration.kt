package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal

/**
 A metric outlining the duration a User is in bed for a Sleep Observation.
 */
data class InBedDuration(
					
    /**
        Constant value indicating metric type
        
        _Expected Values:_
        - in_bed_duration
    */
    @SerializedName("type")
	val type : Type,
                                    
	/**
        Contains information defining where the data originated from
        
        _Expected Value:_
        An Origin object
    */
    @SerializedName("origin")
	val origin : Origin,

	/**        
        Defines the measurement unit of the record
        
        _Expected Values:_
        - s
    */
    @SerializedName("unit")
	val unit : Unit,
    
    /**
        Captures the Observation value.
        
        _Expected Value:_
        Decimal value.
    */
																
	@SerializedName("value")
	val value : BigDecimal
    
                ) : Serializable {

    /**
        Constant value indicating metric type
    */
    enum class Type(val value: String) {											
        /**
         * The annotation string is what Gson reads and writes for "type"; value only serves Kotlin
         * code, so the two must stay equal.
         */
        @SerializedName("in_bed_duration") InBedDuration("in_bed_duration")
	}
    
    /**
        Defines the measurement unit of the record
    */
    enum class Unit(val value: String){
        /**
         * Only the exact string "s" maps here; the duration stays a BigDecimal, so a value like
         * 27000.5 keeps every digit.
         */
        @SerializedName("s") S("s")
    }

    /**
     * Java serialization compares this number with the one stored in the stream and rejects the
     * object on a mismatch.
     */
    companion object { private const val serialVersionUID: Long = 123 }
}
