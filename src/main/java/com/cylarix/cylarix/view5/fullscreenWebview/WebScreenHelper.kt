/*
 * Maps a string extra naming where the web screen was opened from to a source, then decides per
 * source the title text, whether the title shows and whether back is allowed. Callers convert the
 * string with getEnum first and pass the result to the other lookups.
 */
package com.cylarix.cylarix.view5.fullscreenWebview

object WebScreenHelper {

    enum class WebViewSource(val extra: String) {
        Unknown("Unknown"),
        ProgramInformation("ProgramInformation"),
        WellnessProgramNotifications("WellnessProgramNotifications"),
    }

    /**
     * Exact, case-sensitive match against each extra; any other string, including an empty one,
     * yields Unknown.
     */
    fun getEnum(source: String): WebViewSource {
        return if (source == WebViewSource.ProgramInformation.extra) {
            WebViewSource.ProgramInformation
        } else if (source == WebViewSource.WellnessProgramNotifications.extra) {
            WebViewSource.WellnessProgramNotifications
        } else {
            WebViewSource.Unknown
        }
    }

    /**
     * Only notifications hide the title, and this agrees with allowBackButton for every source.
     */
    fun showTitle(source: WebViewSource): Boolean {
        return when(source) {
            WebViewSource.Unknown -> true
            WebViewSource.ProgramInformation -> true
            WebViewSource.WellnessProgramNotifications -> false
        }
    }

    fun allowBackButton(source: WebViewSource): Boolean {
        return when(source) {
            WebViewSource.Unknown -> true
            WebViewSource.ProgramInformation -> true
            WebViewSource.WellnessProgramNotifications -> false
        }
    }

    fun getTitle(source: WebViewSource): String {
        return when(source) {
            WebViewSource.Unknown -> "??"
            WebViewSource.ProgramInformation -> "Program Information"
            WebViewSource.WellnessProgramNotifications -> ""
        }
    }
}
