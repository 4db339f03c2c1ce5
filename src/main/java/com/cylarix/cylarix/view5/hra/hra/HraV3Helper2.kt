/*
 * Decides what the health-assessment menu button and results screen show for the signed-in user,
 * then reports it to a Listener. Entry is getBurgerAction, which reads flags from the
 * authentication result. If HRA is enabled, it fetches submissions, classifies them with
 * getSubmissionStatus, and then loads either the current plan year's HRA results or the
 * biometrics. If only biometrics are shown, it goes straight to the biometrics fetch. Each path
 * shown ends in one Listener.display or Listener.error call, made from a Retrofit callback.
 */
package com.cylarix.cylarix.view5.hra.hra

import android.os.Parcel
import android.os.Parcelable

import com.cylarix.cylarix.network1.CallbackWithRetry
import com.cylarix.cylarix.network1.RetryUtil
import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.network1.v3Hra.HealthSubmissionsResponse
import com.cylarix.cylarix.network1.v3Hra.SubmissionItem
import com.cylarix.cylarix.network1.v3Hra.Submissions
import com.cylarix.cylarix.network1.v3Hra.result.BiometricData
import com.cylarix.cylarix.network1.v3Hra.result.GetBiometricsResponse
import com.cylarix.cylarix.network1.v3Hra.result.HealthResultsResponse
import com.cylarix.cylarix.network1.v3Hra.result.HealthResultsResponseData
import com.cylarix.cylarix.network1.v3Hra.result.Result
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.view3.home.HomePlanYearHelper

import kotlinx.parcelize.Parcelize

import retrofit2.Call
import retrofit2.Response

/**
 * Holds no state; all work is done by the companion functions, which pass a DisplayResults between
 * the network callbacks.
 */
class HraV3Helper2 {
    /**
     * What the top of the results screen shows: TakeHRA while an HRA is in progress, AgeGauge once
     * results exist.
     */
    enum class ResultsDisplayTop {
        None,
        TakeHRA,
        AgeGauge
    }
    /**
     * What the bottom section shows. Biometric paths choose BiometricResults or
     * EmptyBiometricResults, and the HRA results path chooses FullResults.
     */
    enum class ResultsDisplayBottom {
        None,
        BiometricResults,
        EmptyBiometricResults,
        FullResults
    }
    /**
     * What the menu button should open; getBurgerAction's paths only ever produce ShowHRA or
     * ShowResults.
     */
    enum class BurgerButtonAction {
        Hide,
        ShowHRA,
        ShowResults
    }
    /**
     * The bottom section and both data fields are var because checkBiometricSumbissions fills them
     * on an instance built earlier. Parcelable lets the result be put in a Bundle or Intent.
     */
    @Parcelize
    data class DisplayResults(
        val burgerButtonAction: BurgerButtonAction,
        val resultsDisplayTop: ResultsDisplayTop,
        var resultsDisplayBottom: ResultsDisplayBottom,
        var biometricData: BiometricData?,
        var healthResultsResponseData: HealthResultsResponseData?,
    ): Parcelable {
        companion object
    }

    /**
     * Receives the outcome of getBurgerAction; the calls arrive from Retrofit callbacks.
     */
    interface Listener {
        fun display(displayResults: DisplayResults)
        fun error(errorMessage: String)
    }

    companion object {
        /**
         * InProgress and Complete choose the next request in checkHraSubmissions, and Error is
         * reported to the listener.
         */
        enum class HraSubmissionStatus {
            InProgress,
            Complete,
            Error
        }

        /**
         * True when either flag is set. It requires user and userDetails to be non-null, because
         * both are force-unwrapped.
         */
        fun showHRABurgerButton(authenticateResult: AuthenticateV3Result): Boolean {
            return when {
                authenticateResult.data.user?.userDetails!!.isShowBiometrics || authenticateResult.data.user?.userDetails!!.isHraEnabled -> true
                else -> false
            }
        }

        /**
         * Starts the async flow; nothing is returned, and the outcome reaches the listener later.
         */
        fun getBurgerAction(listener: Listener, service: CylaRixService, authenticateResult: AuthenticateV3Result) {
            when {
                // HRA takes priority, so a user with both flags set goes through the submissions
                // check first.
                authenticateResult.data.user?.userDetails!!.isHraEnabled -> checkHraSubmissions(listener, service, authenticateResult)
                authenticateResult.data.user?.userDetails!!.isShowBiometrics -> {
                    val displayResults = DisplayResults(
                        burgerButtonAction = BurgerButtonAction.ShowResults,
                        resultsDisplayTop = ResultsDisplayTop.None,
                        resultsDisplayBottom = ResultsDisplayBottom.None,
                        biometricData = null,
                        healthResultsResponseData = null
                    )
                    // With biometrics only, the top area stays None and the bottom is set once the
                    // biometrics arrive.
                    checkBiometricSumbissions(listener, service, displayResults)
                }
                else -> listener.error("Unexpected State")
            }
        }

        /**
         * Fetches the submissions and branches on their status. An in-progress HRA still shows
         * biometrics below a TakeHRA prompt.
         */
        private fun checkHraSubmissions(listener: Listener, service: CylaRixService, authenticateResult: AuthenticateV3Result) {
            val call = service.getHraSubmissionsV3()
            RetryUtil.enqueueWithRetry(call, object : CallbackWithRetry<HealthSubmissionsResponse>(call) {
                override fun onResponse(
                    hraResultsCall: Call<HealthSubmissionsResponse>,
                    response: Response<HealthSubmissionsResponse>
                ) {
                    // Only body, data and submissions are checked here. A null items list reaches
                    // getSubmissionStatus, which returns InProgress for it.
                    if ((response.body() == null)
                        || (response.body()!!.data == null)
                        || (response.body()!!.data?.submissions == null)
                    ) {
                        listener.error("Get Hra Submissions Error")
                        return
                    }
                    val submissionStatus = getSubmissionStatus(response.body()!!.data?.submissions?.items)
                    when (submissionStatus) {
                        HraSubmissionStatus.InProgress -> {
                            val displayResults = DisplayResults(
                                burgerButtonAction = BurgerButtonAction.ShowHRA,
                                resultsDisplayTop = ResultsDisplayTop.TakeHRA,
                                resultsDisplayBottom = ResultsDisplayBottom.None,
                                biometricData = null,
                                healthResultsResponseData = null
                            )
                            checkBiometricSumbissions(listener, service, displayResults)
                        }
                        // Passes the whole Submissions so checkHraResults can pick the item for
                        // the current plan year.
                        HraSubmissionStatus.Complete -> checkHraResults(listener, service, response.body()!!.data?.submissions)
                        else -> listener.error("Get Hra Submissions Error")
                    }
                }

                override fun onFailure(call: Call<HealthSubmissionsResponse>, t: Throwable) {
                    listener.error("Get Hra Submissions Error")
                }
            })
        }

        /**
         * Without an item for the current plan year, no request is made and the listener gets an
         * error.
         */
        internal fun checkHraResults(listener: Listener, service: CylaRixService, submissions: Submissions?) {
            val playYearEntityId = getPlayYearEntityId(submissions)
            if (playYearEntityId == null) {
                listener.error("Get Results Error")
                return
            }
            // The matched item's value itself is the identifier sent to the results endpoint.
            val call = service.getHraResultsV3(playYearEntityId)
            RetryUtil.enqueueWithRetry(call, object : CallbackWithRetry<HealthResultsResponse>(call) {
                override fun onResponse(call: Call<HealthResultsResponse>,
                                        response: Response<HealthResultsResponse>
                ) {
                    if (response.body() == null) {
                        listener.error("Get Results Error")
                        return
                    }
                    // A non-null body with null data is still displayed, with
                    // healthResultsResponseData left null.
                    val displayResults = DisplayResults(
                        burgerButtonAction = BurgerButtonAction.ShowResults,
                        resultsDisplayTop = ResultsDisplayTop.AgeGauge,
                        resultsDisplayBottom = ResultsDisplayBottom.FullResults,
                        biometricData = null,
                        healthResultsResponseData = response.body()!!.data
                    )
                    listener.display(displayResults)
                }

                override fun onFailure(call: Call<HealthResultsResponse>, t: Throwable) {
                    listener.error("Get Results Error")
                }
            })
        }
        /**
         * Returns the first item whose value contains currentPlanYearId, ignoring case. For
         * example, the id "PY1" matches a value "entity-py1". Returns null if there is no match.
         */
        private fun getPlayYearEntityId(submissions: Submissions?): String? {
            submissions?.items?.forEach { item: SubmissionItem ->
                if ((item.value != null)
                    && item.value!!.lowercase().contains(HomePlanYearHelper.currentPlanYearId.lowercase()))
                    return item.value
            }
            return null
        }

        /**
         * Completes the DisplayResults made by the caller, keeping its button and top choices and
         * setting only the bottom section and biometric data.
         */
        internal fun checkBiometricSumbissions(
            listener: Listener,
            service: CylaRixService,
            displayResults: DisplayResults
        ) {
            val call = service.getBiometricsV3()
            RetryUtil.enqueueWithRetry(call, object : CallbackWithRetry<GetBiometricsResponse>(call) {
                override fun onResponse(
                    biometricsResultsCall: Call<GetBiometricsResponse>,
                    response: Response<GetBiometricsResponse>
                ) {
                    if (response.body() == null) {
                        listener.error("Get Biometrics Error")
                        return
                    }
                    // The bottom section depends on whether any measurement has a value, not on
                    // whether data is present.
                    if (hasSubmittedBiometrics(response.body()!!)) {
                        displayResults.resultsDisplayBottom = ResultsDisplayBottom.BiometricResults
                    } else {
                        displayResults.resultsDisplayBottom = ResultsDisplayBottom.EmptyBiometricResults
                    }
                    // Set in both branches, so empty biometrics still pass their data to the
                    // listener.
                    displayResults.biometricData = response.body()!!.data
                    listener.display(displayResults)
                }

                override fun onFailure(call: Call<GetBiometricsResponse>, t: Throwable) {
                    listener.error("Get Biometrics Error")
                }
            })
        }

        /**
         * The selected item must read exactly "Current Copy", otherwise the status is Error. With
         * none selected it is InProgress, and it is Complete only when some item's value contains
         * the current plan year id (case-sensitive). A null value gives Error when selected and is
         * skipped by the filter.
         */
        fun getSubmissionStatus(items: List<SubmissionItem>?): HraSubmissionStatus {
            // Only the first selected item is checked; further selected items are ignored.
            val selected = items?.firstOrNull { it.selected }
            when {
                selected == null -> return HraSubmissionStatus.InProgress
                selected.value != "Current Copy" -> return HraSubmissionStatus.Error
            }
            // Scans every item, including the selected "Current Copy" one. If currentPlanYearId is
            // "py1", a value "entity-py1" makes the status Complete, while "entity-PY1" does not.
            val list = items?.filter {
                it.value?.contains(HomePlanYearHelper.currentPlanYearId) == true
            }
            when {
                // A selected "Current Copy" with no plan-year match still counts as InProgress,
                // which leads to the TakeHRA display.
                list.isNullOrEmpty() -> return HraSubmissionStatus.InProgress
                else -> return HraSubmissionStatus.Complete
            }
        }

        // True when at least one measurement has a non-blank value
        internal fun hasSubmittedBiometrics(response: GetBiometricsResponse?): Boolean {
            // A null response, data, measurements or results list gives false.
            val list = response?.data?.measurements?.results ?: return false
            if (list.isEmpty()) return false
            // Trims all characters up to the space code point, control characters included. A null
            // string counts as length 0, so null, "" and " \t" are all blank, while "98.6" is not.
            fun String?.isNullOrBlankKotlin(): Boolean = this?.trim { it <= ' ' }?.length ?: 0 == 0
            return list.any { measurement: Result ->
                !measurement.actualValue.isNullOrBlankKotlin()
            }
        }
    }
}
