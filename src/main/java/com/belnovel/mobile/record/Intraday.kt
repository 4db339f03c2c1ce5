package com.belnovel.mobile.record

/**
 * A V1 intraday record.
 */
class Intraday : Record(RecordType.Intraday) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
