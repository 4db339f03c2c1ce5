/*
 * Picks which of the three icon fonts a glyph code is drawn with.
 */
package com.cylarix.cylarix.view5.redesign

enum class FONT_SOURCE {
    REGULAR, SOLID ,CUSTOM
}
