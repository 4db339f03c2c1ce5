/*
 * Names three button styles: filled, outlined and text.
 */
package com.cylarix.cylarix.view5.redesign

enum class WRButtonStyle {
    Filled,
    Outlined,
    Text
}
