package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal

/**
 Insulin taken by the individual with diabetes to keep blood sugar levels in the normal range
 */
data class Insulin(
					
    /**
        Constant value indicating metric type
        
        _Expected Values:_
        - insulin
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
        - IU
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
         * Renaming the constant does not affect JSON; changing the annotation string changes what
         * Gson accepts and writes.
         */
        @SerializedName("insulin") Insulin("insulin")
	}
    
    /**
        Defines the measurement unit of the record
    */
    enum class Unit(val value: String){
        /**
         * Gson compares case-sensitively, so "IU" matches and "iu" does not.
         */
        @SerializedName("IU") IU("IU")
    }

    /**
     * Serialized Insulin objects must carry this same number to be read back.
     */
    companion object { private const val serialVersionUID: Long = 123 }
}
