/*
 * Named button styles: branding, white and blue.
 */
package com.cylarix.cylarix.view3

enum class ButtonStyle {
        Branding,
        White,
        Blue
    }
