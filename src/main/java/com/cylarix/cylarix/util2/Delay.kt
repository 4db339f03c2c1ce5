package com.cylarix.cylarix.util2

/**
 * Pass millis where milliseconds are expected, e.g. HalfSecond.millis is 500. Entries are named
 * durations, not evenly spaced.
 */
enum class Delay(val millis: Long) {

    /**
     * Starting value for progress indicator in *ms*
     */
    ProgressIndicator(millis = 37),

    /**
     * 150 *ms*
     */
    AgeGuage(millis = 150),

    /**
     * Half second in *ms*
     */
    HalfSecond(millis = 500),

    /**
     * One second in *ms*
     */
    OneSecond(millis = 1000),

    /**
     * Two seconds in *ms*
     */
    TwoSeconds(millis = 2000),

    /**
     * Three seconds in *ms*
     */
    ThreeSeconds(millis = 3000),

    /**
     * Four seconds in *ms*
     */
    FourSeconds(millis = 4000),

    /**
     * Five seconds in *ms*.
     */
    FiveSeconds(millis = 5000),
}
