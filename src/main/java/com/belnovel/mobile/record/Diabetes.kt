package com.belnovel.mobile.record

/**
 * A V1 diabetes record.
 */
class Diabetes : Record(RecordType.Diabetes) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
