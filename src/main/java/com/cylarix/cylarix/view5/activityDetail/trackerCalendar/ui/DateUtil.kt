package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

object DateUtil {
    // First letter of each weekday name in the default locale, Monday first
    fun getDaysOfWeek(): Array<String?> {
        var arr = arrayOfNulls<String>(7)
        for(i in 0 until 7){
            arr[i] = ""
        }

        DayOfWeek.entries.forEach {
            var cutStr = it.getDisplayName(TextStyle.FULL, Locale.getDefault()).substring(0,1)
            // value runs from 1 (Monday) to 7 (Sunday), so Monday lands at index 0.
            arr[it.value - 1] = cutStr
        }

        return arr
    }
}
