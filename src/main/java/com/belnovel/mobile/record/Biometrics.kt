package com.belnovel.mobile.record

/**
 * A V1 biometrics record.
 */
class Biometrics : Record(RecordType.Biometrics) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
