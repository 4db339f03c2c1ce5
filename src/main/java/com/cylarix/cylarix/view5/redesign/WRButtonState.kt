/*
 * Names the two states a button can be in: normal or disabled.
 */
package com.cylarix.cylarix.view5.redesign

enum class WRButtonState {
    Normal,
    Disabled
}
