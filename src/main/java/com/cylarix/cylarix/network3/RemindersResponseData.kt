package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * mobileConfigured sits beside the reminder, not inside reminderDto.
 */
data class RemindersResponseData(
    @SerializedName("ReminderDto") val reminderDto: RemindersResponseDataDto,
    @SerializedName("MobileConfigured") val mobileConfigured: Boolean,
)
