/*
 * Builds a CalendarViewModel from a Koin scope, passing the Android application and the device
 * calendar repository resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.repositories2.devicecalendar.DeviceCalendarRepository
import com.cylarix.cylarix.view5.devicesCalendar.calendar.CalendarViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalendarViewModelFactory : Function2<Scope, ParametersHolder, CalendarViewModel> {
  /**
   * Parameters are ignored, so every argument comes from the scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarViewModel =
      CalendarViewModel(scope.androidApplication(), scope.get<DeviceCalendarRepository>())
}
