/*
 * Bundles the self-report stats, the report details and the program into one immutable value that
 * SelfReportViewContent reads from.
 */
package com.cylarix.cylarix.view4.selfReport

import com.cylarix.cylarix.network1.v3Challenges.SelfReportStats
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.SelfReportDetailsResponseData

data class SelfReportDataModel(
    val stats: SelfReportStats,
    val details: SelfReportDetailsResponseData,
    val program: V3Program,
)
