/*
 * Origin of a tracker entry, derived by TrackerEntry.trackerEntrySourceEnum; Normal is the
 * fallback.
 */
package com.cylarix.cylarix.network3

enum class TrackerEntrySource {
    Normal,
    Device,
    Coach,
    UploadFile
}
