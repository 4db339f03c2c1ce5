/*
 * Lists the solid-style glyphs; every entry is tied to FONT_SOURCE.SOLID, so the same code point
 * as a regular entry draws in the solid font instead.
 */
package com.cylarix.cylarix.view5.redesign

enum class FA_ICON_SOLID (
    val fontSource: FONT_SOURCE,
    val code: Int,
    trackerIconName:String ?= null,
    ){
    Bell(FONT_SOURCE.SOLID, faCodeToInt("f0f3")),
    LightBulbOn(FONT_SOURCE.SOLID, faCodeToInt("f672")),
    ArrowsRotate(FONT_SOURCE.SOLID, faCodeToInt("f021")),
    Stars(FONT_SOURCE.SOLID, faCodeToInt("f762")),
    InfoCircle(FONT_SOURCE.SOLID, faCodeToInt("f05a")),
    Check(FONT_SOURCE.SOLID, faCodeToInt("f00c")),
    HeartPulse(FONT_SOURCE.SOLID, faCodeToInt("f21e")),

}
