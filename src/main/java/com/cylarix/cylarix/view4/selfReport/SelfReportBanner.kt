/*
 * Groups nullable self-report banner fields, made Parcelable by @Parcelize so instances can be put
 * into a Bundle or Intent.
 */
package com.cylarix.cylarix.view4.selfReport

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfReportBanner(
    val programType: String?,
    val url: String?,
    val iconUrl: String?,
    val backgroundColor: String?,
    val TextColor: String?,
    val text: String?) : Parcelable
