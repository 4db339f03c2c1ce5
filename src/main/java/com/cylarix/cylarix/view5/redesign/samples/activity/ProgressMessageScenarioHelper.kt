/*
 * Turns a scenario and a server date string into the message text and icon for a progress bar.
 * Scenarios with a deadline parse the date and add it, in uppercase, after the message text. A
 * failure anywhere, such as a date string that cannot be parsed, yields the same empty result as
 * None.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import com.cylarix.cylarix.view4.DateTimeUtil
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import java.time.format.DateTimeFormatter

object ProgressMessageScenarioHelper {
     fun getDisplay(
         scenarios: ProgressMessageScenarios,
         date: String
     ): ProgressMessageScenarioHelperResult {
         // The catch covers both date parsing and formatting, so the caller never sees an
         // exception.
         try {
             // Without an explicit locale, this pattern takes its month abbreviation from the
             // device's default locale. The text is a three-letter month, a two-digit day and a
             // four-digit year.
             val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")

             return when (scenarios) {
                 // No message and no icon, the same result the catch block returns.
                 ProgressMessageScenarios.None -> {
                     ProgressMessageScenarioHelperResult(
                         message = null,
                         icon = null,
                     )
                 }
                 ProgressMessageScenarios.JoinTeam -> {
                     ProgressMessageScenarioHelperResult(
                         message = "JOIN TEAM BY ${
                             DateTimeUtil.serverDateToLocalDateTime(date).format(formatter)
                                 .uppercase()
                         }",
                         icon = FA_ICON_REGULAR.Users,
                     )
                 }
                 // This case never reads the date, so a bad date string cannot turn it into the
                 // empty result.
                 ProgressMessageScenarios.AcceptInvite -> {
                     ProgressMessageScenarioHelperResult(
                         message = "ACCEPT INVITE",
                         icon = FA_ICON_REGULAR.UserGroup,
                     )
                 }
                 ProgressMessageScenarios.JoinChallenge -> {
                     ProgressMessageScenarioHelperResult(
                         message = "JOIN CHALLENGE BY ${
                             DateTimeUtil.serverDateToLocalDateTime(date).format(formatter)
                                 .uppercase()
                         }",
                         icon = FA_ICON_REGULAR.Compass,
                     )
                 }
             }
         } catch (e: Exception) {
             return ProgressMessageScenarioHelperResult(
                 message = null,
                 icon = null,
             )
         }
    }
}
