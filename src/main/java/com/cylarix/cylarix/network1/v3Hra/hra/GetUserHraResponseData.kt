/*
 * Holds one assessment's parsed response, with its page list and formula answers, and works out
 * navigation and progress from the pages those answers make visible. The visible list is rebuilt
 * on every call: getVisiblePages maps each non-empty answer by question id and keeps the pages
 * whose isVisible accepts that map. First and last page, next and previous, index, progress and
 * the already-submitted check all build on that list. currentPageId is the only mutable field, so
 * changing it shifts the progress and pageAlreadySubmitted results.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import java.util.ArrayList
import java.util.HashMap
import kotlinx.parcelize.Parcelize
import timber.log.Timber

@Parcelize
data class GetUserHraResponseData(
    @SerializedName("AssessmentId") val assessmentId: String,
    @SerializedName("UserAssessmentProgressId") val userAssessmentProgressId: String,
    @SerializedName("AssessmentDateStatus") val assessmentDateStatus: String,
    @SerializedName("UserAssessmentStatus") val userAssessmentStatus: String,
    @SerializedName("Name") val name: String,
    @SerializedName("CurrentPageId") var currentPageId: String,
    @SerializedName("Pages") val pages: ArrayList<V3HraPageStub>,
    @SerializedName("FormulaAnswers") val formulaAnswers: ArrayList<FormulaAnswer>,
) : Parcelable {
    /**
     * Any status string outside the three known values maps to Undefined rather than throwing;
     * userAssessmentStatusEnum follows the same rule.
     */
    val assessmentDateStatusEnum: AssessmentDateStatus
        get() {
            return when (assessmentDateStatus) {
                "PriorToStart" -> AssessmentDateStatus.PriorToStart
                "InProgress" -> AssessmentDateStatus.InProgress
                "Ended" -> AssessmentDateStatus.Ended
                else -> AssessmentDateStatus.Undefined
            }
        }

    val userAssessmentStatusEnum: UserAssessmentStatus
        get() {
            return when (userAssessmentStatus) {
                "InProgress" -> UserAssessmentStatus.InProgress
                "NotStarted" -> UserAssessmentStatus.NotStarted
                "Submitted" -> UserAssessmentStatus.Submitted
                else -> UserAssessmentStatus.Undefined
            }
        }

    /**
     * Throws when no page is visible: indexing an empty list fails here, and last() fails in
     * lastVisiblePage.
     */
    val firstVisiblePage: V3HraPageStub
        get() {
            return getVisiblePages()[0]
        }

    val lastVisiblePage: V3HraPageStub
        get() {
            return getVisiblePages().last()
        }

    fun getPreviousVisiblePage(currentPageId: String): V3HraPageStub? {
        return getNextPreviousVisiblePage(currentPageId, false)
    }

    fun getNextVisiblePage(currentPageId: String): V3HraPageStub? {
        return getNextPreviousVisiblePage(currentPageId, true)
    }

    // next = 'true' -> return next page, otherwise return previous
    fun getNextPreviousVisiblePage(currentPageId: String, next: Boolean): V3HraPageStub? {
        var lastPage: V3HraPageStub? = null
        val visiblePages = getVisiblePages().run {
            if (next) {
                this.reversed()
            } else {
                this
            }
        }
        for (page in visiblePages) {
            if (page.pageId == currentPageId) {
                return lastPage
            }
            lastPage = page
        }

        return null
    }

    private fun getVisiblePages(): ArrayList<V3HraPageStub> {
        val answerValues = HashMap<String, ArrayList<String>>()
        val visiblePages = ArrayList<V3HraPageStub>()

        formulaAnswers.forEach {
            val answer = it.answer
            // Null or empty answers are left out, so their questions count as unanswered for
            // visibility; a repeated questionId keeps the last answer.
            if (answer != null && answer.isNotEmpty()) {
                answerValues[it.questionId] = answer
            }
        }
        pages.forEach {
            if (it.isVisible(answerValues)) {
                visiblePages.add(it)
            }
        }

        return visiblePages
    }

    fun pageAlreadySubmitted(pageId: String): Boolean {
        // A submitted assessment treats every page as already submitted, whatever the indices.
        if (userAssessmentStatusEnum == UserAssessmentStatus.Submitted) return true

        // getPageIndex returns 0 for an unknown or hidden id, so such a page compares as the first
        // visible page.
        val nextPageIndex = getPageIndex(pageId)
        val currentPageIndex = getPageIndex(currentPageId)

        return (nextPageIndex <= currentPageIndex).apply {
            if (this) {
                Timber.d("Page $nextPageIndex is <= $currentPageIndex")
            } else {
                Timber.d("Page $nextPageIndex is > $currentPageIndex")
            }
        }
    }

    fun getProgress(): Float {
        val visiblePages = getVisiblePages()

        val currentPageIndex = getPageIndex(currentPageId)

        // The index is zero-based, so this counts the pages before the current one: index 2 of 4
        // visible pages gives 50.
        val progress = (currentPageIndex.toFloat() / visiblePages.size) * 100

        return progress
    }

    fun getPageIndex(pageId: String): Int {
        getVisiblePages().forEachIndexed { index, page ->
            if (page.pageId == pageId) {
                return index
            }
        }

        return 0
    }

    fun canEdit(): Boolean {
        // Compares the raw string, which matches userAssessmentStatusEnum being InProgress.
        return userAssessmentStatus == "InProgress"
    }
}
