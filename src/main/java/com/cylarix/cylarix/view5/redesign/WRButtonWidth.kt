/*
 * Names two button width modes: normal width or full width.
 */
package com.cylarix.cylarix.view5.redesign

enum class WRButtonWidth {
    Normal,
    FullWidth
}
