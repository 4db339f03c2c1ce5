/*
 * Registers how Koin builds CalendarViewModel: it passes in the Android application and three
 * dependencies that Koin resolves by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.view3.calendar.CalendarViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Each get looks up a registered instance by type. If any of the three types is not registered,
 * creating the view model fails.
 */
val CalendarViewModelDefinition: Definition<CalendarViewModel> = {
    CalendarViewModel(
        androidApplication(),
        get<CylaRixServiceKotlinImpl>(),
        get<AuthenticateV3Repository>(),
        get<TrackerStubRepository>()
    )
}
