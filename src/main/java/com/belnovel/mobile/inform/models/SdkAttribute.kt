/*
 * Models one device or library attribute as a Gson-mapped JSON object with a text value and,
 * unlike the measurement models, no origin field.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SdkAttribute(

    @SerializedName("type")
    val type: Type,

    @SerializedName("unit")
    val unit: Unit,

    @SerializedName("value")
    val value: String

) : Serializable {

    companion object {

        // Stops JVM from auto generating a new serialVersionUID
        private const val serialVersionUID = 123L

    }

    /**
     * Type names what the value text describes, such as the operating system or its version.
     */
    enum class Type(val value: String) {

        @SerializedName("mobile_device_manufacturer")
        MobileDeviceManufacturer("mobile_device_manufacturer"),

        @SerializedName("mobile_device_model_number")
        MobileDeviceModelNumber("mobile_device_model_number"),

        @SerializedName("operating_system")
        OperatingSystem("operating_system"),

        @SerializedName("operating_system_version")
        OperatingSystemVersion("operating_system_version"),

        @SerializedName("belnovel_library_version")
        BelnovelLibraryVersion("belnovel_library_version")

    }

    /**
     * The single n/a unit fits text values that have no quantity.
     */
    enum class Unit(val value: String) {

        @SerializedName("n/a")
        NSlashA("n/a")

    }

}
