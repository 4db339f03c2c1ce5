package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.devicecalendar.DeviceCalendarRepository
import org.koin.dsl.module

val deviceCalendarModule = module {
    // One repository instance shared app-wide; needs CylaRixNetwork3Service bound in a loaded
    // module.
    single {
        DeviceCalendarRepository(
            network3Service = get<CylaRixNetwork3Service>()
        )
    }
}
