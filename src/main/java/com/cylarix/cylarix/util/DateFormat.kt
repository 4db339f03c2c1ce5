package com.cylarix.cylarix.util

/**
 * This class is used in combination with DateLocationInApp.kt.
 * When creating a new entery in DateLocationInApp, you need to state the input
 * and output formats.
 *
 * As formats change, they must be added here and used accordingly.
 */
enum class DateFormat(val formatString : String)
{
    /** When there is no format in API.  Needs Cleanup. */
    TBD("")
    ,
    /**
     * M/d/y
     */
    Slashes("M/d/y")
    ,
    /**
     * MMMM d, yyyy
     */
    StandardDisplay("MMMM d, yyyy")
    ,
    /**
     * "dd" pads the day to two digits, e.g. "Nov 06".
     */
    StandardDisplayShort("MMM dd, yyyy")
    ,
    /**
     * No year, e.g. "Nov 6".
     */
    ChartDisplay("MMM d")
    ,
    /**
     * M-d-y
     */
    ChallengeDates("M-d-y")
    ,
    /**
     * Has no fraction or offset, so format() keeps only the first 19 characters of the input.
     */
    FormatWithTime("y-M-d'T'HH:mm:ss")
}
