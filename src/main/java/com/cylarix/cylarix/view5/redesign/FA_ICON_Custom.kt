/*
 * Defines a fixed set of exercise-activity icons drawn from a custom icon font. Each entry pairs a
 * font source with an integer glyph code, obtained by passing a hex string to faCodeToInt, plus a
 * lowercase hyphenated name. Callers read fontSource and code from an entry to draw its glyph.
 */
package com.cylarix.cylarix.view5.redesign

enum class FA_ICON_Custom(
    fontSource: FONT_SOURCE,
    code: Int,
    trackerIconName: String? = null
) {

    /**
     * Every entry uses FONT_SOURCE.CUSTOM. faCodeToInt runs for each entry once, when the enum
     * class is first initialized, so adding an icon needs only a new line here with its own code
     * string.
     */
    Aerobics(FONT_SOURCE.CUSTOM, faCodeToInt("e04c"), "aerobics"),
    Ballroom(FONT_SOURCE.CUSTOM, faCodeToInt("e003"), "ballroom"),
    Calisthenics(FONT_SOURCE.CUSTOM, faCodeToInt("e011"), "calisthenics"),
    Canoeing(FONT_SOURCE.CUSTOM, faCodeToInt("e006"), "canoeing"),
    CircuitTraining(FONT_SOURCE.CUSTOM, faCodeToInt("e00a"), "circuit-training"),
    Cricket(FONT_SOURCE.CUSTOM, faCodeToInt("e00e"), "cricket"),
    Crossfit(FONT_SOURCE.CUSTOM, faCodeToInt("e014"), "crossfit"),
    Curves(FONT_SOURCE.CUSTOM, faCodeToInt("e00c"), "curves"),
    Eliptical(FONT_SOURCE.CUSTOM, faCodeToInt("e00f"), "eliptical"),
    Gardening(FONT_SOURCE.CUSTOM, faCodeToInt("e025"), "gardening"),
    Gymnastics(FONT_SOURCE.CUSTOM, faCodeToInt("e038"), "gymnastics"),
    Hockey(FONT_SOURCE.CUSTOM, faCodeToInt("e032"), "hockey"),
    HorsebackRiding(FONT_SOURCE.CUSTOM, faCodeToInt("e037"), "horseback-riding"),
    HouseholdCleaning(FONT_SOURCE.CUSTOM, faCodeToInt("e034"), "household-cleaning"),
    Hunting(FONT_SOURCE.CUSTOM, faCodeToInt("e039"), "hunting"),
    IceSkating(FONT_SOURCE.CUSTOM, faCodeToInt("e036"), "ice-skating"),
    Insanity(FONT_SOURCE.CUSTOM, faCodeToInt("e03b"), "insanity"),
    Kettlebell(FONT_SOURCE.CUSTOM, faCodeToInt("e013"), "kettlebell"),
    Kinect(FONT_SOURCE.CUSTOM, faCodeToInt("e000"), "kinect"),
    P90x(FONT_SOURCE.CUSTOM, faCodeToInt("e02a"), "p90x"),
    Pilates(FONT_SOURCE.CUSTOM, faCodeToInt("e027"), "pilates"),
    RacquetBall(FONT_SOURCE.CUSTOM, faCodeToInt("e024"), "racquet-ball"),
    Rebounder(FONT_SOURCE.CUSTOM, faCodeToInt("e02b"), "rebounder"),
    RockClimber(FONT_SOURCE.CUSTOM, faCodeToInt("e03a"), "rock-climber"),
    RollerBlading(FONT_SOURCE.CUSTOM, faCodeToInt("e035"), "roller-blading"),
    Rowing(FONT_SOURCE.CUSTOM, faCodeToInt("e052"), "rowing"),
    Soccer(FONT_SOURCE.CUSTOM, faCodeToInt("e041"), "soccer"),
    SpinClass(FONT_SOURCE.CUSTOM, faCodeToInt("e049"), "spin-class"),
    StairClimber(FONT_SOURCE.CUSTOM, faCodeToInt("e03f"), "stair-climber"),
    Stretching(FONT_SOURCE.CUSTOM, faCodeToInt("e048"), "stretching"),
    WheelChair(FONT_SOURCE.CUSTOM, faCodeToInt("e047"), "wheel-chair"),
    WiiFit(FONT_SOURCE.CUSTOM, faCodeToInt("e050"), "wii-fit"),
    Wrestling(FONT_SOURCE.CUSTOM, faCodeToInt("e04f"), "wrestling"),
    Yoga(FONT_SOURCE.CUSTOM, faCodeToInt("e04e"), "yoga"),
    /**
     * The semicolon closes the entry list and is required because member declarations follow it.
     */
    Zumba(FONT_SOURCE.CUSTOM, faCodeToInt("e051"), "zumba");

    /**
     * The constructor parameters are copied into read-only properties here, so fontSource and code
     * are exposed and fixed for each entry.
     */
    val fontSource: FONT_SOURCE = fontSource
    val code: Int = code
}
