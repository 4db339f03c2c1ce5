package com.belnovel.mobile.record

/**
 * A V1 sleep record.
 */
class Sleep : Record(RecordType.Sleep) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
