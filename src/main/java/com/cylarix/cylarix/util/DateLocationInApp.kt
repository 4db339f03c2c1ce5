package com.cylarix.cylarix.util

/**
 * This Enum is used in combines with DateFormat.kt and is so that we can identify
 * a location, and output formatting for whenever we do a date formatting.
 *
 * All new date formatting must add a new entry here.
 *
 * In order for this to work, create all the locations in the code that you will
 * be using.
 */
enum class DateLocationInApp(val inputFormat: DateFormat, val outputFormat: DateFormat)
{
    /**
     * Each entry pairs the pattern of the incoming string with the pattern to display.
     */
    UserProfile_Registration_Date        (DateFormat.Slashes, DateFormat.StandardDisplay)
    ,
    HRA_DOB                              (DateFormat.Slashes, DateFormat.StandardDisplay)
    ,
    /**
     * FormatWithTime input takes the 19-character path in format().
     */
    HRA_DOB2                             (DateFormat.FormatWithTime, DateFormat.StandardDisplay)
    ,
    JoinChallenge_ChallengeDate          (DateFormat.ChallengeDates,DateFormat.StandardDisplay)
    ,
    SelfReportList_SubmittedOn           (DateFormat.Slashes,DateFormat.StandardDisplay)
    ,
    Bank_Entry                           (DateFormat.FormatWithTime,DateFormat.StandardDisplay)
    ,
    /**
     * format() matches this entry by identity, so only it gets "start - end" range splitting.
     */
    Bank_PlanYear                        (DateFormat.Slashes,DateFormat.StandardDisplayShort)
}
