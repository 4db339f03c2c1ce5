package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarTrackerResponse2(val Data: ArrayList<CalendarTrackerEntryDate>) : Parcelable
