package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal

/**
 The INR captured by a User.
 */
data class Inr(
					
    /**
        Constant value indicating metric type
        
        _Expected Values:_
        - inr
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
        - scale
    */
    @SerializedName("unit")
	val unit : Unit,
    
    /**
        Captures User INR Measurement
        
        _Expected Value:_
        Decimal value
    */
																
	@SerializedName("value")
	val value : BigDecimal
    
                ) : Serializable {

    /**
        Constant value indicating metric type
    */
    enum class Type(val value: String) {											
        /**
         * Gson maps the JSON "type" string "inr" to this constant by the annotation; the constant
         * name plays no part.
         */
        @SerializedName("inr") Inr("inr")
	}
    
    /**
        Defines the measurement unit of the record
    */
    enum class Unit(val value: String){
        /**
         * Only the lowercase string "scale" matches this unit.
         */
        @SerializedName("scale") Scale("scale")
    }

    /**
     * Changing this number makes previously serialized Inr objects unreadable.
     */
    companion object { private const val serialVersionUID: Long = 123 }
}
