package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 A metric outlining the number of hours spent during the Workout or established period that an activity is outputted into other metrics.
 */
data class IdleHoursCount(
					
    /**
        Constant value indicating metric type
        
        _Expected Values:_
        - idle_hours_count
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
        - count
    */
    @SerializedName("unit")
	val unit : Unit,
    
    /**
        Captures the event count.
        
        _Expected Value:_
        Integer value.
    */
																
	@SerializedName("value")
	val value : Int
    
                ) : Serializable {

    /**
        Constant value indicating metric type
    */
    enum class Type(val value: String) {											
        /**
         * Gson matches the JSON "type" string to this constant through the annotation, not through
         * the constant name or value, so keep both strings identical.
         */
        @SerializedName("idle_hours_count") IdleHoursCount("idle_hours_count")
	}
    
    /**
        Defines the measurement unit of the record
    */
    enum class Unit(val value: String){
        /**
         * The match is case-sensitive: "count" maps here, "Count" does not.
         */
        @SerializedName("count") Count("count")
    }

    /**
     * Changing this number makes instances serialized before the change fail to deserialize.
     */
    companion object { private const val serialVersionUID: Long = 123 }
}
