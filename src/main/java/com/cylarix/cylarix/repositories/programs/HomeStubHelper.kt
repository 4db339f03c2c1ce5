/*
 * Turns plan-year, section and per-state program responses into StubPlanYear, StubSection and
 * StubProgram values, and flattens sections into DataItem rows for a list. v3ToStubs builds the
 * current plan year's sections, and the next year's when one exists, through v3ToStubsPerYear.
 * That method groups each section's programs by state through v3ToStubsPerSectionState and orders
 * them with sort orders read from the sections response. v3ToStubs also writes completion counts
 * and required-challenge flags into this object's mutable fields. getRequiredNotificationType only
 * reads those fields, so it reflects whichever v3ToStubs call last updated them. The older
 * network1 V3Program goes through oldV3ProgramToStubProgram, which maps string fields to enums by
 * exact match.
 */
package com.cylarix.cylarix.repositories.programs

import com.cylarix.cylarix.network2.GetProgramsResponse
import com.cylarix.cylarix.network2.PlanYearsResponse
import com.cylarix.cylarix.network2.ProgramDateStatusEnum
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.RewardSystemType
import com.cylarix.cylarix.network2.SectionsResponse
import com.cylarix.cylarix.network2.V3Program
import com.cylarix.cylarix.network2.v3ChallengeAction
import com.cylarix.cylarix.network2.v3ChallengeBannerType
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view3.home.DataItem
import timber.log.Timber

/**
 * A singleton, so the var fields below are shared by every caller and keep their values between
 * calls.
 */
object HomeStubHelper {
    /**
     * Pairs a ProgramState with that state's programs response; a null response gives that state
     * an empty list in every section.
     */
    data class StateResponse (val state: ProgramState, val response:GetProgramsResponse?)

    /**
     * True when some program in the Completed state of a required current-year section has
     * progressPercent below 100.
     */
    var cannotCompleteRequired:Boolean = false
    /**
     * True when the required current-year sections hold at least one Current or Available program.
     */
    var requiredChallengesExist:Boolean = false
    /**
     * Counts every program in the Completed state of required sections, including those whose
     * percent is below 100.
     */
    var requiredCompletedChallenges:Int = 0
    /**
     * Counts entries of the completed response that have a progress with percent of at least 100.
     */
    var totalCompletedChallenges:Int = 0

    /**
     * Builds the stubs for the current and optional next plan year, then updates the shared
     * counters and flags as side effects.
     */
    fun v3ToStubs(planYearsResponse: PlanYearsResponse, getSectionsResponse: SectionsResponse, getCurrentResponse: GetProgramsResponse, getAvailableResponse: GetProgramsResponse?, getCompletedResponse: GetProgramsResponse?): StubPlanYear {

        // The same state list serves both years; programs are matched to a section only by
        // sectionId, while sections are filtered by planYearId.
        val currentResponseList = listOf(StateResponse(ProgramState.Current, getCurrentResponse), StateResponse(ProgramState.Available, getAvailableResponse), StateResponse(ProgramState.Completed, getCompletedResponse))
        val stubSections = v3ToStubsPerYear(planYearsResponse.data.current.id,getSectionsResponse,currentResponseList)
        // A null or empty next id counts as no next year, so nextPlanYearSections is null as well.
        val nextPlanYearId = if (planYearsResponse.data.next?.id.isNullOrEmpty()) null else planYearsResponse.data.next?.id
        val nextPlanYearSections = nextPlanYearId?.let { v3ToStubsPerYear(it, getSectionsResponse, currentResponseList) }
        // The flag passed here is true only when both the available and the completed responses
        // were supplied.
        val returned = StubPlanYear( AuthTokenHelper.getUserId(), planYearsResponse.data.current.id, stubSections, nextPlanYearId, nextPlanYearSections, DataSource.API, (getAvailableResponse!=null && getCompletedResponse!=null),planYearsResponse.data.current.startDate, planYearsResponse.data.current.planYearKeyId)

        // Entries with null progress are skipped; for example percents 100, 80 and null give a
        // count of 1. Left unchanged when the completed response is null.
        getCompletedResponse?.let {response ->
            totalCompletedChallenges = response.data.filter{it.progress != null}.count{it.progress!!.percent >= 100}
        }
        // Must run after returned is built because it reads returned's current-year sections.
        setRequiredChallengeVariables(planYearsResponse, getSectionsResponse, getCurrentResponse, getAvailableResponse, getCompletedResponse, returned)
        return returned
    }

    private fun setRequiredChallengeVariables(
        planYearsResponse: PlanYearsResponse?,
        getSectionsResponse: SectionsResponse?,
        getCurrentResponse: GetProgramsResponse?,
        getAvailableResponse: GetProgramsResponse?,
        getCompletedResponse: GetProgramsResponse?,
        returned: StubPlanYear
    ) {
        // Runs only when every response is present; otherwise the three flags and the count keep
        // their values from an earlier call. The !! calls rely on getPrograms returning a list for
        // each state.
        if (planYearsResponse != null && getSectionsResponse != null && getCurrentResponse != null && getAvailableResponse != null && getCompletedResponse != null) {
            val currentPlanYearRequiredSections = returned.currentPlanYearSections.filter { it.isRequired }
            val requiredChallenges = currentPlanYearRequiredSections.flatMap { it.getPrograms(ProgramState.Completed)!! }
            requiredCompletedChallenges = requiredChallenges.size
            val uncompletedRequiredChallenges = requiredChallenges.filter { it.progressPercent < 100f }
            val allRequiredAvailableChallenges = currentPlanYearRequiredSections.flatMap { it.getPrograms(ProgramState.Available)!! }
            val allRequiredNotCompletedChallenges = currentPlanYearRequiredSections.flatMap { it.getPrograms(ProgramState.Current)!! }
            // For example, required sections with no Current and two Available programs set this
            // to true.
            requiredChallengesExist = allRequiredNotCompletedChallenges.size + allRequiredAvailableChallenges.size > 0
            cannotCompleteRequired = uncompletedRequiredChallenges.isNotEmpty()
        }
    }

    /**
     * cannotCompleteRequired takes precedence over requiredChallengesExist; when neither is set
     * the result is None.
     */
    fun getRequiredNotificationType(): RequiredNotificationType {
        return if(cannotCompleteRequired) {
            RequiredNotificationType.YouAreScrewed
        } else if(requiredChallengesExist) {
            RequiredNotificationType.MissingRequiredChallenges
        } else {
            RequiredNotificationType.None
        }
    }

    /**
     * A missing reward system, or one whose type is None, gives None whatever the flags say;
     * otherwise it follows the same order as the overload above.
     */
    fun getRequiredNotificationType(rewardsSystem: RewardSystem2?): RequiredNotificationType {
        return if(rewardsSystem == null || rewardsSystem.typeEnum == RewardSystemType.None) {
            RequiredNotificationType.None
        } else if(cannotCompleteRequired) {
            RequiredNotificationType.YouAreScrewed
        } else if(requiredChallengesExist) {
            RequiredNotificationType.MissingRequiredChallenges
        } else {
            RequiredNotificationType.None
        }
    }

    /**
     * Returns this plan year's sections in sortOrder order, each filled with its Current,
     * Available and Completed programs.
     */
    fun v3ToStubsPerYear(planYearId: String, getSectionsResponse: SectionsResponse, stateResponses: List<StateResponse>): ArrayList<StubSection> {
        return try {
            // Sections from other plan years are dropped here, so an unknown planYearId yields an
            // empty list.
            val sections = getSectionsResponse.Data.filter { section -> section.planYearId == planYearId}.sortedBy { section ->  section.sortOrder }
            // A null name or description becomes an empty string; the points text is a fixed
            // literal, and the three program lists start empty.
            val sectionList = sections.map { section -> StubSection(section.id, section.name
                ?: "", section.description ?: "", section.sortOrder, "TBD: 100/200 points",
                section.isPersonal, section.isRequired, section.rewards, ArrayList(), ArrayList(), ArrayList()) }

            // Built from every section in the response, not only this plan year's.
            val programSortOrder = getProgramSortOrders(getSectionsResponse)

            // Each section gets a list for all three states, because v3ToStubsPerSectionState
            // stores an entry for every state in stateResponses.
            sectionList.forEach { section ->
                val programs = v3ToStubsPerSectionState(section.id, stateResponses, programSortOrder)
                section.setPrograms(ProgramState.Current, programs[ProgramState.Current])
                section.setPrograms(ProgramState.Available, programs[ProgramState.Available])
                section.setPrograms(ProgramState.Completed, programs[ProgramState.Completed])
            }

            return ArrayList(sectionList)
        } catch (e: Exception) {
            Timber.d("v3ToStubsPerYear Error: ${e.message}")
            ArrayList()
        }
    }

    /**
     * Maps each child program id to its sortOrder within its section; if an id appears under
     * several sections, the one processed last wins.
     */
    fun getProgramSortOrders(getSectionsResponse: SectionsResponse): HashMap<String, Int> {
        //Calculate the program sort order based on the section children programs and not the sort order from the programs API...
        val programSortOrder = HashMap<String, Int>()
        getSectionsResponse.Data.forEach { section ->
            if(section.programs?.isNotEmpty() == true) {
                section.programs.forEach { childProgram ->
                    programSortOrder[childProgram.id] = childProgram.sortOrder
                }
            }
        }
        return programSortOrder
    }

    /**
     * Returns one entry per state in stateResponses, holding the programs of that state whose
     * sectionId matches, ordered by sort order.
     */
    fun v3ToStubsPerSectionState(sectionId: String, stateResponses: List<StateResponse>, programSortOrders: HashMap<String, Int>): HashMap<ProgramState, ArrayList<StubProgram>> {
        val sectionProgramList = HashMap<ProgramState, ArrayList<StubProgram>>()
        stateResponses.forEach { response ->
            if (response.response == null) {
                sectionProgramList[response.state] = ArrayList()
            } else {
                val filteredPrograms = response.response.data.filter { program -> program.sectionId == sectionId}
                val mappedPrograms = filteredPrograms.map { program ->
                    val progress = v3ToStubsGetProgress(program)
                    val progressString = progress.second
                    val progressPercent = progress.first
                    // A missing earned or possible currency becomes 0.
                    val anchorpoints = program.currencyEarned ?: 0f
                    val totalPossibleAnchorpoints = program.totalPossibleCurrency ?: 0f
                    // Programs not listed as section children get 0 and sort ahead of listed ones
                    // that have positive orders.
                    val sortOrder = programSortOrders.getOrDefault(program.id, 0)
                    // When permissions is present, WebOnly is appended to that list itself, not to
                    // a fresh one.
                    val permissions = program.permissions ?: arrayListOf()
                    // Programs without an in-app action can only be completed on the web
                    if(program.action?.type == "None") {
                        permissions.add("WebOnly")
                    }
                    getStubProgram(program, anchorpoints, totalPossibleAnchorpoints, progressString, progressPercent, sortOrder, permissions)
                }
                // sortedBy is stable, so programs with equal sort orders keep their response
                // order.
                val programs = ArrayList(mappedPrograms.sortedBy { program -> program.sortOrder })
                sectionProgramList[response.state] = programs
            }
        }
        return sectionProgramList
    }

    /**
     * Copies the V3Program fields into a StubProgram; the sub type enum fills two parameters, and
     * bookmarked means a bookmarkDate is present.
     */
    fun getStubProgram(program: V3Program, currencyEarned: Float, totalPossibleCurrency: Float, progressString: String, progressPercent: Float, sortOrder: Int, permissions: ArrayList<String>) =
        StubProgram(
            program.id,
            program.ownerId,
            program.name,
            currencyEarned,
            totalPossibleCurrency,
            progressString,
            progressPercent,
            v3ToStubsGetBanner(program),
            program.isPersonal,
            sortOrder,
            program.startDate,
            program.endDate,
            program.programSubTypeEnum,
            program.programSubTypeEnum,
            program.trackerIds,
            permissions,
            program.programDateStatusEnum,
            program.action,
            program.features,
            program.programType,
            program.bookmarkDate != null,
            program.status
        )
        /**
         * The same mapping for the older network1 program type. A null challengeId, ownerId or
         * name throws, and the action is rebuilt as a v3ChallengeAction.
         */
        fun getStubProgramForOldV3(program: com.cylarix.cylarix.network1.v3Challenges.V3Program, currencyEarned: Float, totalPossibleCurrency: Float, progressString: String, progressPercent: Float, sortOrder: Int, permissions: ArrayList<String>) =
        StubProgram(
            program.challengeId!!,
            program.ownerId!!,
            program.name!!,
            currencyEarned,
            totalPossibleCurrency,
            progressString,
            progressPercent,
            oldV3ToStubsGetBanner(program),
            program.isPersonal,
            sortOrder,
            program.startDate,
            program.endDate,
            getProgramSubTypeEnum(program),
            getProgramSubTypeEnum(program),
            program.trackerIds,
            permissions,
            getProgramDateStatusEnum(program),
            v3ChallengeAction(program.action.type, program.action.text, program.action.message),
            program.features,
            program.programType,
            program.bookmarkDate != null,
            program.status,
        )

    /**
     * An action of type SelfReportOutcome overrides the sub type string. WeightLoss maps to
     * Weight, and an unmatched or null sub type gives Other.
     */
    private fun getProgramSubTypeEnum(program: com.cylarix.cylarix.network1.v3Challenges.V3Program): ProgramSubTypeEnum {
        if(program.action.type == "SelfReportOutcome") {
            return ProgramSubTypeEnum.AlternativeChallenge
        } else {
            when (program.programSubType) {
                "YesNo" -> return ProgramSubTypeEnum.YesNo
                "Count" -> return ProgramSubTypeEnum.Count
                "SelfReport" -> return ProgramSubTypeEnum.SelfReport
                "Fitness" -> return ProgramSubTypeEnum.Fitness
                "Tracking" -> return ProgramSubTypeEnum.Tracking
                "WeightLoss" -> return ProgramSubTypeEnum.Weight
            }
        }
        return ProgramSubTypeEnum.Other
    }

    /**
     * A null, empty or unrecognized date status string gives Unknown.
     */
    private fun getProgramDateStatusEnum(program: com.cylarix.cylarix.network1.v3Challenges.V3Program): ProgramDateStatusEnum {
        if(program.programDateStatus.isNullOrEmpty()) return ProgramDateStatusEnum.Unknown
        when (program.programDateStatus) {
            "PriorToStart" -> return ProgramDateStatusEnum.PriorToStart
            "Started" -> return ProgramDateStatusEnum.Started
            "Ended" -> return ProgramDateStatusEnum.Ended
        }
        return ProgramDateStatusEnum.Unknown
    }


    /**
     * Converts a single old-format program; its sort order is always 0 because no sections
     * response is available here.
     */
    fun oldV3ProgramToStubProgram(v3Program: com.cylarix.cylarix.network1.v3Challenges.V3Program): StubProgram {
        val progress = oldV3ToStubsGetProgress(v3Program)
        val progressString = progress.second
        val progressPercent = progress.first

        val permissions = v3Program.permissions ?: arrayListOf()
        if(v3Program.action?.type == "None") {
            permissions.add("WebOnly")
        }

        val anchorpoints = v3Program.currencyEarned ?: 0f
        val totalPossibleAnchorpoints = v3Program.totalPossibleCurrency ?: 0f

        return getStubProgramForOldV3(v3Program, anchorpoints, totalPossibleAnchorpoints, progressString, progressPercent, 0, permissions)
    }

    /**
     * A Standard banner carries only its url, which must be non-null. Any other type carries its
     * colors and icon url.
     */
    fun v3ToStubsGetBanner(program: V3Program): StubBannerInfo = if (program.banner.getBannerType() == v3ChallengeBannerType.Standard)
        StubBannerInfo(program.banner.url!!) else StubBannerInfo(program.banner.backgroundColor, program.banner.textColor, program.banner.iconUrl)

    /**
     * The old format picks the banner kind by matching banner.text against "Standard" rather than
     * by an enum.
     */
    private fun oldV3ToStubsGetBanner(program: com.cylarix.cylarix.network1.v3Challenges.V3Program): StubBannerInfo =
        when(program.banner.text) {
            "Standard" ->   StubBannerInfo(program.banner.url!!)
            else -> StubBannerInfo(program.banner.backgroundColor, program.banner.textColor, program.banner.iconUrl)
        }

    /**
     * Group programs report groupProgress instead of progress; a missing progress gives 0 percent
     * and an empty display string.
     */
    fun v3ToStubsGetProgress(program: V3Program): Pair<Float, String> {
        val progress = if(program.isGroup) program.groupProgress else program.progress
        return progress?.let { Pair(it.percent, it.display) } ?: Pair(0F, "")
    }

    fun oldV3ToStubsGetProgress(program: com.cylarix.cylarix.network1.v3Challenges.V3Program): Pair<Float, String> {
        val progress = if(program.isGroup) program.groupProgress else program.progress
        return progress?.let { Pair(it.percent, it.display) } ?: Pair(0f, "")
    }

    /**
     * Emits each section header that is not hidden, followed by that section's programs for the
     * given state. Hidden sections contribute no rows at all.
     */
    fun sectionsToMixedList(sections: List<StubSection>, state: ProgramState): List<DataItem> {
        val list = mutableListOf<DataItem>()

        sections.forEach { section ->
            if (!hideCurrentSection(section, state)) {
                list.add(DataItem.SectionItem(section))
                // Only the Completed state reorders programs; the other states keep the order from
                // v3ToStubsPerSectionState.
                if (state == ProgramState.Completed) {
                    var completedPrograms = ArrayList<DataItem.ProgramItem>()

                    section.getPrograms(state)?.forEach { program ->
                        completedPrograms.add(DataItem.ProgramItem(program))
                    }

                    // If any end date fails to parse, the exception skips the assignment and the
                    // programs keep their stored order.
                    try {
                        // Most recently ended programs first
                        completedPrograms = ArrayList(completedPrograms.sortedByDescending {DateUtil2.toDateTimeNonHRA(it.program.endDate)})
                    } catch(e:Exception) {
                        Timber.d("Error sorting Completed Programs: ${e.message}")
                    }

                    completedPrograms.forEach { program ->
                        list.add(program)
                    }
                } else {
                    section.getPrograms(state)?.forEach { program ->
                        list.add(DataItem.ProgramItem(program))
                    }
                }
            }
        }
        return list
    }

    /**
     * Always emits the header, even when the section has no Available programs, because no hide
     * check is applied here.
     */
    fun availableSectionToMixedList(section: StubSection): List<DataItem> {
        val list = mutableListOf<DataItem>()
        list.add(DataItem.SectionItem(section))
        section.getPrograms(ProgramState.Available)?.forEach { program ->
            list.add(DataItem.ProgramItem(program))
        }
        return list
    }

    /**
     * For Current, a section is hidden only when both its Current and Available lists are null or
     * empty. For example, empty Current with two Available programs stays visible. For Completed,
     * it is hidden when that list is null or empty; other states never hide.
     */
    fun hideCurrentSection(section: StubSection, state: ProgramState): Boolean {
        return when (state) {
            ProgramState.Current -> when {
                section.getPrograms(ProgramState.Available) == null -> section.getPrograms(ProgramState.Current) == null || section.getPrograms(ProgramState.Current)?.size == 0
                section.getPrograms(ProgramState.Current) == null -> section.getPrograms(ProgramState.Available)?.size == 0
                section.getPrograms(ProgramState.Current)!!.size != 0 -> false
                section.getPrograms(ProgramState.Available)!!.size != 0 -> false
                else -> true
            }
            ProgramState.Completed -> section.getPrograms(ProgramState.Completed) == null || section.getPrograms(ProgramState.Completed)!!.isEmpty()
            else -> false
        }
    }



}
