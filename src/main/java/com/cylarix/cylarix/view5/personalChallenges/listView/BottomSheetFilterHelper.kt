/*
 * Keeps the expand and enable state of a two-level tag filter and rebuilds a flat row list from
 * the tags response. Category names form the top level and tag names the second. Every mutator
 * changes a set and then calls refresh, so elements always reflects the sets.
 * getFilteredChallenges turns the enabled tags into template ids.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import androidx.collection.ArraySet
import com.cylarix.cylarix.network3.GetPersonalChallengeTagsResponse

class BottomSheetFilterHelper(private val getPersonalChallengeTagsResponse: GetPersonalChallengeTagsResponse) {

    var elements: ArrayList<UIElement> = ArrayList()
    /**
     * Holds category names as passed to expandTopLevel, not the TOP- row ids.
     */
    var expandedTopLevels: ArraySet<String> = ArraySet()
    /**
     * Holds tag names, so a name shared across categories enables every tag with that name.
     */
    var enabledSecondLevels: HashSet<String> = HashSet()

    init {
        refresh()
    }

    private fun refresh() {
        // Clearing first stops rows from piling up across refreshes.
        elements.clear()
        getPersonalChallengeTagsResponse.data.forEach { personalChallengeCategory ->

            val isExpanded = expandedTopLevels.contains(personalChallengeCategory.name)
            // Collapsed categories show how many of their sub-filters are enabled
            val count =
                if (!isExpanded) personalChallengeCategory.items.count { (enabledSecondLevels.contains(it.name)) } else 0

            val topLevel = TopLevel(
                personalChallengeCategory.name,
                personalChallengeCategory.displayName,
                isExpanded,
                count
            )
            elements.add(
                UIElement(
                    "TOP-${personalChallengeCategory.name}",
                    ElementType.TopLevel,
                    personalChallengeCategory.displayName,
                    topLevel,
                    null
                )
            )
            if (isExpanded)
                personalChallengeCategory.items.forEach { tagDefinition ->
                    val secondLevel =
                        SecondLevel(tagDefinition.name, enabledSecondLevels.contains(tagDefinition.name))
                    elements.add(
                        UIElement(
                            "BOTTOM-${tagDefinition.name}",
                            ElementType.SecondLevel,
                            tagDefinition.name,
                            null,
                            secondLevel
                        )
                    )
                }
        }
    }

    fun hasFilters(): Boolean {
        return enabledSecondLevels.isNotEmpty()
    }

    fun expandTopLevel(id: String) {
        expandedTopLevels.add(id)
        refresh()
    }

    fun minimizeTopLevel(id: String) {
        expandedTopLevels.remove(id)
        refresh()
    }

    fun enableSecondLevel(id: String) {
        enabledSecondLevels.add(id)
        refresh()
    }

    fun disableSecondLevel(id: String) {
        enabledSecondLevels.remove(id)
        refresh()
    }

    /**
     * Returns the union of the enabled tags' templateIds, with duplicates collapsed. It is empty
     * when no tag is enabled.
     */
    fun getFilteredChallenges(): HashSet<String> {
        val filteredChallenges = HashSet<String>()
        getPersonalChallengeTagsResponse.data.forEach { personalChallengeCategory ->
            personalChallengeCategory.items.forEach { tagDefinition ->
                if (enabledSecondLevels.contains(tagDefinition.name)) {
                    filteredChallenges.addAll(tagDefinition.templateIds)
                }
            }
        }
        return filteredChallenges
    }

    fun resetFilters() {
        expandedTopLevels.clear()
        enabledSecondLevels.clear()
        refresh()
    }
}
