package com.cylarix.cylarix.view5.devicesCalendar.calendar

import java.time.YearMonth

/**
 * Callback no-op padrão para preview.
 */
private object DeviceDataTabScreenPreviewCallback2 : (YearMonth) -> Unit {
    /**
     * Discards the month and returns Unit; private, so usable only here.
     */
    override fun invoke(month: YearMonth) = Unit
}
