package com.cylarix.cylarix.view5.devicesCalendar.calendar

import java.time.YearMonth

/**
 * Callback no-op padrão para preview.
 */
private object DeviceDataTabScreenPreviewCallback1 : (YearMonth) -> Unit {
    /**
     * Ignores the month it receives; being private, it is visible only in this file.
     */
    override fun invoke(month: YearMonth) = Unit
}
