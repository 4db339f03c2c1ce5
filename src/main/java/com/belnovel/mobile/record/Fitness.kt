package com.belnovel.mobile.record

/**
 * A V1 fitness record.
 */
class Fitness : Record(RecordType.Fitness) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
