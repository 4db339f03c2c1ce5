/*
 * Holds one timed reading shared by every intraday series; BigDecimal keeps decimal readings
 * exact, and OffsetDateTime keeps the UTC offset the reading was stamped with.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal
import java.time.OffsetDateTime

/**
 * @param time Timezone-aware timestamp.
 */

data class IntradayDataPointsInner (

    @SerializedName("value")
    val value: BigDecimal,

    @SerializedName("time")
    val time: OffsetDateTime
): Serializable {

    companion object {

        private const val serialVersionUID: Long = 123

    }

}
