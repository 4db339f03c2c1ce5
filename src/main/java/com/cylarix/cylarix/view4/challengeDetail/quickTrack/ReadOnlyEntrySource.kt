/*
 * Lists the origins a read-only entry can have, with Unknown among them.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

enum class ReadOnlyEntrySource {
    User,
    Coach,
    Device,
    Upload,
    Unknown
}
