package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.time.OffsetDateTime

/**
 An object containing common data properties. These properties are shared by each Inform Entity.
 */
interface InformRecord : Serializable {

    /**
        A calculated value that can be used to validate the contents of an object.
        
        _Expected Value:_
        A unique checksum
    */
    @get:SerializedName("checksum")
    val checksum: String?
                                                                
    /**
        Captures the timestamp the object record is created by the server.
        
        _Expected Value:_
        A Date-Time object
    */
    @get:SerializedName("created_at")
    val createdAt: OffsetDateTime?
	
	/**
        Captures the timestamp the object record is deleted.
        
        _Expected Value:_
        A Date-Time object
    */
	@get:SerializedName("deleted_at")
	val deletedAt: OffsetDateTime?
                                    
	/**
        Captures the end time of the activity
        
        _Expected Value:_
        A Date-Time object
     */
    @get:SerializedName("end_time")
	val endTime: OffsetDateTime?
    
    /**
        A unique identification number assigned to the object when it is first captured at the source.
        
        _Expected Value:_
        UUID (“083a49e3-8867-4407-b9e7-5f0db50df921”)
    */
    @get:SerializedName("id")
    val id: String?
                                            
    /**
        Captures the unique identifier of each value that represents multiple discrete measurements
        
        _Expected Value:_
        UUID (“083a49e3-8867-4407-b9e7-5f0db50df921”)
    */
    @get:SerializedName("log_id")
	val logId : String?
    
    
    /**
        Contains the offset_origin metric
        
        _Expected Value:_
        An OffsetOrigin object
    */
	@get:SerializedName("offset_origin")
    val offsetOrigin: OffsetOrigin?
                                                                
    /**
        Defines the source from which the data originated. Can be used by a device or application to describe where the data originated from.
        
        _Expected Value:_
        A Source object
    */
    @get:SerializedName("source")
    val source: Source?
                                        
    /**
        Captures the start time of the activity
        
        _Expected Value:_
        A Date-Time object
    */
	@get:SerializedName("start_time")
	val startTime: OffsetDateTime?
    
    /**
        Holds User Tags
        
        _Expected Value:_
        User Tag objects
    */
	@get:SerializedName("tags")
	val tags: List<Tag>?

    /**
        Captures the data object type
        
        _Expected Value:_
        One of the following:
        - Intraday
        - Measurement
        - Sleep
        - Summary
        - Workout
        - Nutrition
    */
    @get:SerializedName("type")
    val type: InformRecordType?
                                                    
    /**
        Captures the timestamp the object record is updated on the server.
        
        _Expected Value:_
        A Date-Time object
    */
    @get:SerializedName("updated_at")
    val updatedAt: OffsetDateTime?
    
    /**
        Contains User Attribution Information
        
        _Expected Value_
        A User Attribution object
    */
	@get:SerializedName("user")
	val user: UserAttribution?
	
	/**
        Holds User Entered Notes
        
        _Expected Value:_
        A UserNotes object
    */
	@get:SerializedName("user_notes")
	val userNotes: UserNotes?
	
	/**
        The offset to be added or subtracted from UTC to render the date_time to the user's local timezone.
        
        _Expected Value:_
        Integer offset from UTC, or null
     */
    @get:SerializedName("utc_offset")
    val utcOffset: Int?
                                        
    /**
        Indicates the version of the object
        
        _Expected Value:_
        A version string
    */
    @get:SerializedName("version")
    val version: String?

    companion object { private const val serialVersionUID: Long = 123 }
}
