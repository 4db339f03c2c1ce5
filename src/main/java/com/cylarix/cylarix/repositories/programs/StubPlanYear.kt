/*
 * Holds the current plan year's sections and optional next-year ones, with the data source (API by
 * default) and a flag for complete population.
 */
package com.cylarix.cylarix.repositories.programs

import java.util.ArrayList

data class StubPlanYear(
    var usedId: String = "",
    val currentPlanYearId: String,
    var currentPlanYearSections: ArrayList<StubSection>,
    val nextPlanYearId: String?,
    var nextPlanYearSections: ArrayList<StubSection>?,
    var dataSource: DataSource = DataSource.API,
    var isCompletelyPopulated: Boolean,
    var currentPlanYearStartDate: String,
    val currentPlanYearKeyId: String
)
