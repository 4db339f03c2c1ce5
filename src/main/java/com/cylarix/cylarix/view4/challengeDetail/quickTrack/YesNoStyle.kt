/*
 * Two-way choice of Left or Right style for a yes/no item.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

enum class YesNoStyle {
    Left,
    Right
}
