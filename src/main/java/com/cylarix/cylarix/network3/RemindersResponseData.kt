package com.cylarix.cylarix.network3

/**
 * MobileConfigured sits beside the reminder, not inside ReminderDto.
 */
data class RemindersResponseData(
    val ReminderDto: RemindersResponseDataDto,
    val MobileConfigured: Boolean,
)
