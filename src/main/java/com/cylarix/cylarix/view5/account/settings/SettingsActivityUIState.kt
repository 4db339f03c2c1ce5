/*
 * Holds the settings screen's state; each string field stays null until loaded, and both loading
 * flags start false.
 */
package com.cylarix.cylarix.view5.account.settings

data class SettingsActivityUIState(
    var initialized: Boolean = false,
    var dataLoaded: Boolean = false,
    val supportEmail: String? = null,
    val supportPhone: String? = null,
    val entityId: String? = null,
    val preferredLanguageCode: String? = null,
    val buildInfo: String? = null,
    val biometricEnabledStatus: String? = null,
    val isMultilingual: Boolean = false
)
