package com.cylarix.cylarix.view5.redesign

/**
 * Each entry pairs an activity with the font it draws from and a glyph code; every entry here uses
 * FONT_SOURCE.CUSTOM.
 */
enum class FA_ICON_Custom(
    fontSource: FONT_SOURCE,
    code: Int,
    trackerIconName: String? = null
) {

    /**
     * Entries are kept in alphabetical order. Inserting or moving one shifts the ordinal of every
     * later entry and changes the order values() returns, so anything that stores ordinals would
     * read a different icon.
     */
    Aerobics(FONT_SOURCE.CUSTOM, "e04c".faCodeToInt(), "aerobics"),
    Ballroom(FONT_SOURCE.CUSTOM, "e003".faCodeToInt(), "ballroom"),
    Calisthenics(FONT_SOURCE.CUSTOM, "e011".faCodeToInt(), "calisthenics"),
    Canoeing(FONT_SOURCE.CUSTOM, "e006".faCodeToInt(), "canoeing"),
    CircuitTraining(FONT_SOURCE.CUSTOM, "e00a".faCodeToInt(), "circuit-training"),
    Cricket(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "cricket"),
    Crossfit(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "crossfit"),
    Curves(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "curves"),
    Eliptical(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "eliptical"),
    Gardening(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "gardening"),
    Gymnastics(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "gymnastics"),
    Hockey(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "hockey"),
    HorsebackRiding(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "horseback-riding"),
    HouseholdCleaning(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "household-cleaning"),
    Hunting(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "hunting"),
    IceSkating(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "ice-skating"),
    Insanity(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "insanity"),
    Kettlebell(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "kettlebell"),
    Kinect(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "kinect"),
    P90x(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "p90x"),
    Pilates(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "pilates"),
    RacquetBall(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "racquet-ball"),
    Rebounder(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "rebounder"),
    RockClimber(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "rock-climber"),
    RollerBlading(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "roller-blading"),
    Rowing(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "rowing"),
    Soccer(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "soccer"),
    SpinClass(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "spin-class"),
    StairClimber(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "stair-climber"),
    Stretching(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "stretching"),
    WheelChair(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "wheel-chair"),
    WiiFit(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "wii-fit"),
    Wrestling(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "wrestling"),
    Yoga(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "yoga"),
    Zumba(FONT_SOURCE.CUSTOM, "xxxx".faCodeToInt(), "zumba");

    /**
     * These two constructor values are exposed as read-only properties and stay fixed for each
     * entry once the enum class is initialised.
     */
    val fontSource: FONT_SOURCE = fontSource
    val code: Int = code
}
