package com.cylarix.cylarix.view5.devices

/**
 * Default content type for the device list items; every item has none.
 */
internal object DevicesItemsSpanLambda : (Any?) -> Any? {
    /**
     * One shared null type lets any row be reused for any device.
     */
    override operator fun invoke(item: Any?): Any? = null
}
