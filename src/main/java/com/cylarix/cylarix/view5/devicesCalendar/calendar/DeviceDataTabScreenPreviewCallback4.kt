package com.cylarix.cylarix.view5.devicesCalendar.calendar

/**
 * Callback no-op padrão para preview.
 */
private object DeviceDataTabScreenPreviewCallback4 : () -> Unit {
    /**
     * Returns Unit and does nothing else; private, so usable only here.
     */
    override fun invoke() = Unit
}
