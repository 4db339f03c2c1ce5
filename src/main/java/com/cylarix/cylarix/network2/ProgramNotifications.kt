package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable; the id and Content may be null and must be null-checked.
 */
@Parcelize
data class ProgramNotifications(
    var ProgramNotificationId: String?,
    var CanProceedWithoutAccept: Boolean,
    var Content: String?
) : Parcelable
