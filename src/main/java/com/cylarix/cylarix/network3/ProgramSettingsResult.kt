/*
 * Exposes the settings payload under Data as boolean feature checks. Each check is true only when
 * the Features list holds that exact, case-sensitive name, and a null or empty list turns every
 * check off.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.time.LocalDate

import timber.log.Timber

data class ProgramSettingsResult(
    @SerializedName("Data") val data: ProgramSettingsData
) {
    /**
     * Example: Features of ["PeerToPeerEnabled"] makes isPeerToPeerEnabled true and this method
     * false, since each check matches the whole string, not part of it.
     */
    fun canShowPersonalSection() =
        data.features?.isNotEmpty() == true && data.features?.contains("CanShowPersonalSection") == true

    fun isPeerToPeerEnabled() =
        data.features?.isNotEmpty() == true && data.features?.contains("PeerToPeerEnabled") == true

    fun hideCurrentActivities() =
        data.features?.isNotEmpty() == true && data.features?.contains("HideCurrentActivities") == true

    fun showExploreActivities() =
        data.features?.isNotEmpty() == true && data.features?.contains("ShowExploreActivities") == true

    // The stored value is read but never converted, so this always yields null.
    fun maxPersonalActivityStartDate(): LocalDate? {
        try {
            data.maxPersonalActivityStartDate
        } catch (e: Exception) {
            Timber.d("Error getting MaxPersonalActivityStartDate")
        }
        return null
    }
}
