package com.cylarix.cylarix.network3

import java.time.LocalDate

import timber.log.Timber

data class ProgramSettingsResult(
    val Data: ProgramSettingsData
) {
    /**
     * Each flag is true only when Features is non-null and holds the exact, case-sensitive name.
     * Null or empty lists give false.
     */
    fun canShowPersonalSection() =
        Data.Features?.isNotEmpty() == true && Data.Features?.contains("CanShowPersonalSection") == true

    fun isPeerToPeerEnabled() =
        Data.Features?.isNotEmpty() == true && Data.Features?.contains("PeerToPeerEnabled") == true

    fun hideCurrentActivities() =
        Data.Features?.isNotEmpty() == true && Data.Features?.contains("HideCurrentActivities") == true

    fun showExploreActivities() =
        Data.Features?.isNotEmpty() == true && Data.Features?.contains("ShowExploreActivities") == true

    // The stored value is read but never converted, so this always yields null.
    fun maxPersonalActivityStartDate(): LocalDate? {
        try {
            Data.MaxPersonalActivityStartDate
        } catch (e: Exception) {
            // A failure is only logged at debug level, and the caller still gets null.
            Timber.d("Error getting MaxPersonalActivityStartDate")
        }
        return null
    }
}
