/*
 * Works out what the HRA/results burger-menu entry should show for the signed-in user, fetches the
 * data behind it, and reports the outcome to a Listener through display or error. getBurgerAction
 * reads the user's flags. With HRA enabled, it fetches submissions, and getSubmissionStatus sorts
 * them into three paths: biometrics are loaded next to a TakeHRA prompt, full HRA results are
 * loaded for the current plan year, or an error is reported. Users with only biometrics go
 * straight to the biometrics fetch. Both paths read the shared
 * HomePlanYearHelper.currentPlanYearId to pick the plan year.
 */
package com.cylarix.cylarix.view1.hraV3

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
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.view3.home.HomePlanYearHelper
import kotlinx.parcelize.Parcelize
import retrofit2.Call
import retrofit2.Response

class HraV3Helper2 {
    interface Listener {
        fun display(displayResults: DisplayResults)
        fun error(errorMessage: String)
    }

    /**
     * ShowHRA is produced only for an in-progress HRA, and ShowResults for completed results or
     * biometrics-only users.
     */
    enum class BurgerButtonAction  {
        Hide,
        ShowHRA,
        ShowResults,
    }

    /**
     * TakeHRA pairs with an in-progress HRA, AgeGauge with completed results, and None with
     * biometrics-only users.
     */
    enum class ResultsDisplayTop  {
        None,
        TakeHRA,
        AgeGauge,
    }
    /**
     * None is only a placeholder here: the biometrics callback replaces it with BiometricResults
     * or EmptyBiometricResults before display, while FullResults is set together with HRA results.
     */
    enum class ResultsDisplayBottom  {
        None,
        BiometricResults,
        EmptyBiometricResults,
        FullResults,
    }

    /**
     * The last three fields are var because checkBiometricSumbissions fills them in after
     * construction. The code here sets at most one of biometricData and healthResultsResponseData
     * for a given result.
     */
    @Parcelize
    data class DisplayResults(
        val burgerButtonAction: BurgerButtonAction,
        val resultsDisplayTop: ResultsDisplayTop,
        var resultsDisplayBottom: ResultsDisplayBottom,
        var biometricData: BiometricData?,
        var healthResultsResponseData: HealthResultsResponseData?,
    ): Parcelable

    companion object {
        /** Simple, unconditional check request if the burger button should be shown. */
        fun showHRABurgerButton(authenticateResult: AuthenticateV3Result): Boolean {
            // The !! throws NullPointerException when user or userDetails is null. The result is
            // true when either flag is set.
            return authenticateResult.data.user?.userDetails!!.isShowBiometrics
                    || authenticateResult.data.user?.userDetails!!.isHraEnabled
        }

        /**
         * Complex determination of burger button display with corresponding data to display about
         * result of burger button click.
         * */
        fun getBurgerAction(
            listener: Listener,
            service: CylaRixService,
            authenticateResult: AuthenticateV3Result
        ) {
            // The HRA flag is checked first, so a user with both flags takes the HRA path, and the
            // biometrics-only branch runs only when HRA is disabled.
            if (authenticateResult.data.user?.userDetails!!.isHraEnabled) {
                checkHraSubmissions(listener, service, authenticateResult)
            } else if (authenticateResult.data.user?.userDetails!!.isShowBiometrics) {
                // The bottom section and biometric data are left empty here because
                // checkBiometricSumbissions overwrites them from its response.
                val results = DisplayResults(
                    burgerButtonAction = BurgerButtonAction.ShowResults,
                    resultsDisplayTop = ResultsDisplayTop.None,
                    resultsDisplayBottom = ResultsDisplayBottom.None,
                    biometricData = null,
                    healthResultsResponseData = null,
                )
                checkBiometricSumbissions(listener, service, results)
            } else {
                // should never get here
                listener.error("Unexpected State")
            }
        }

        private fun checkHraSubmissions(
            listener: Listener,
            service: CylaRixService,
            authenticateResult: AuthenticateV3Result
        ) {
            // The same Call object is given both to enqueueWithRetry and to the CallbackWithRetry
            // constructor.
            val hraResultsV3: Call<HealthSubmissionsResponse> = service.hraSubmissionsV3
            RetryUtil.enqueueWithRetry(
                hraResultsV3, object : CallbackWithRetry<HealthSubmissionsResponse?>(
                    hraResultsV3
                ) {
                    override fun onResponse(
                        hraResultsCall: Call<HealthSubmissionsResponse?>,
                        response: Response<HealthSubmissionsResponse?>
                    ) {
                        // A null body, data or submissions falls through to the error below. The
                        // return after the when keeps a handled response from also reporting that
                        // error.
                        if (response.body() != null) {
                            if (response.body()!!.data != null) {
                                if (response.body()!!.data!!.submissions != null) {
                                    val submissions: Submissions? = response.body()!!.data!!.submissions
                                    val submissionStatus: HraSubmissionStatus =
                                        getSubmissionStatus(submissions?.items)
                                    when (submissionStatus) {
                                        HraSubmissionStatus.InProgress -> {
                                            // checkBiometricSumbissions needs a DisplayResults.
                                            // DisplayResults can be used by all three burger button states.
                                            val displayResults = DisplayResults(
                                                burgerButtonAction = BurgerButtonAction.ShowHRA,
                                                resultsDisplayTop = ResultsDisplayTop.TakeHRA,
                                                resultsDisplayBottom = ResultsDisplayBottom.None,
                                                biometricData = null,
                                                healthResultsResponseData = null,
                                            )
                                            // Even while the HRA is unfinished, biometrics are
                                            // fetched so the bottom section can show them under
                                            // the TakeHRA prompt.
                                            checkBiometricSumbissions(listener, service, displayResults)
                                        }
                                        // The submissions are passed on because the results
                                        // request needs the plan-year entry found among their
                                        // items.
                                        HraSubmissionStatus.Complete -> checkHraResults(
                                            listener, service, submissions
                                        )
                                        HraSubmissionStatus.Error -> listener.error("Get Hra Submissions Error")
                                    }
                                    return
                                }
                            }
                        }
                        listener.error("Get Hra Submissions Error")
                    }

                    // Network failures and non-null error bodies get the same message, so the
                    // listener cannot tell them apart.
                    override fun onFailure(call: Call<HealthSubmissionsResponse?>, t: Throwable) {
                        listener.error("Get Hra Submissions Error")
                    }
                })
        }

        internal fun checkHraResults(
            listener: Listener,
            service: CylaRixService,
            submissions: Submissions?
        ) {
            // Without a matching plan-year entry no request is sent, and the listener gets the
            // error at once.
            val playYearEntityId = getPlayYearEntityId(submissions)
            if (playYearEntityId == null) {
                listener.error("Get Results Error")
                return
            }
            val hraResultsV3: Call<HealthResultsResponse> = service.getHraResultsV3(playYearEntityId)
            RetryUtil.enqueueWithRetry(
                hraResultsV3, object : CallbackWithRetry<HealthResultsResponse?>(hraResultsV3) {
                    override fun onResponse(
                        call: Call<HealthResultsResponse?>,
                        response: Response<HealthResultsResponse?>
                    ) {
                        // Only the body is checked for null; its data is passed into
                        // DisplayResults without a further check.
                        if (response.body() != null) {
                            val healthResultsResponse: HealthResultsResponse = response.body()!!
                            val results = DisplayResults(
                                burgerButtonAction = BurgerButtonAction.ShowResults,
                                resultsDisplayTop = ResultsDisplayTop.AgeGauge,
                                resultsDisplayBottom = ResultsDisplayBottom.FullResults,
                                biometricData = null,
                                healthResultsResponseData = healthResultsResponse.data,
                            )
                            listener.display(results)
                        } else {
                            listener.error("Get Results Error")
                        }
                    }

                    override fun onFailure(call: Call<HealthResultsResponse?>, t: Throwable) {
                        listener.error("Get Results Error")
                    }
                })
        }

        /**
         * Returns the value of the first item, in list order, whose value contains the current
         * plan year id, ignoring case. Items with a null value are skipped, and null submissions,
         * null items or no match give null.
         */
        private fun getPlayYearEntityId(submissions: Submissions?): String? {
            if (submissions != null && submissions.items != null) {
                for (item in submissions.items!!) {
                    if (item.value != null) {
                        if (item.value!!.lowercase()
                                .contains(HomePlanYearHelper.currentPlanYearId.lowercase())
                        ) {
                            return item.value
                        }
                    }
                }
            }
            return null
        }

        internal fun checkBiometricSumbissions(
            listener: Listener,
            service: CylaRixService,
            displayResults: DisplayResults
        ) {
            // The displayResults passed in are mutated by this callback, so the caller's object is
            // the one handed to display.
            val biometricsV3: Call<GetBiometricsResponse> = service.biometricsV3
            RetryUtil.enqueueWithRetry(
                biometricsV3, object : CallbackWithRetry<GetBiometricsResponse?>(
                    biometricsV3
                ) {
                    override fun onResponse(
                        biometricsResultsCall: Call<GetBiometricsResponse?>,
                        response: Response<GetBiometricsResponse?>
                    ) {
                        if (response.body() != null) {
                            val getBiometricsResponse: GetBiometricsResponse = response.body()!!

                            // biometricData is stored whether or not any measurement has a value;
                            // only the bottom-section choice depends on hasSubmittedBiometrics.
                            if (hasSubmittedBiometrics(getBiometricsResponse)) {
                                displayResults.resultsDisplayBottom = ResultsDisplayBottom.BiometricResults
                            } else {
                                displayResults.resultsDisplayBottom = ResultsDisplayBottom.EmptyBiometricResults
                            }
                            displayResults.biometricData = getBiometricsResponse.data
                            listener.display(displayResults)
                        } else {
                            listener.error("Get Biometrics Error")
                        }
                    }

                    override fun onFailure(call: Call<GetBiometricsResponse?>, t: Throwable) {
                        listener.error("Get Biometrics Error")
                    }
                })
        }

        /**
         * Only getSubmissionStatus produces these values, and checkHraSubmissions handles each of
         * them.
         */
        enum class HraSubmissionStatus {
            InProgress,
            Complete,
            Error,
        }

        /**
         * Only the first selected item is considered. A null list, an empty list or one with
         * nothing selected gives InProgress. For example, items [A selected with value "Current
         * Copy", B whose value contains the plan year id] give Complete; if no item's value
         * contains the id, the result is InProgress; and a selected value of "Other" gives Error.
         * The selected item itself counts if its value contains the id.
         */
        fun getSubmissionStatus(items: List<SubmissionItem>?): HraSubmissionStatus {
            val selectedItem: SubmissionItem? = items?.firstOrNull { it.selected }
                ?: return HraSubmissionStatus.InProgress

            val currentPlanYearItems: List<SubmissionItem>?
            when {
                // The selected value must equal "Current Copy" exactly, case included; any other
                // selected value gives Error. A selected item with a null value also gives Error.
                selectedItem?.value == "Current Copy" -> {
                    currentPlanYearItems = items
                        ?.filter {
                            // This match is case-sensitive, unlike getPlayYearEntityId, so an item
                            // differing only in case gives InProgress here but would still be
                            // found there. Any item with a null value is skipped.
                            it.value?.contains(HomePlanYearHelper.currentPlanYearId) == true
                        }

                    return if (currentPlanYearItems.isNullOrEmpty()) {
                        HraSubmissionStatus.InProgress
                    } else {
                        HraSubmissionStatus.Complete
                    }
                }
                else -> return HraSubmissionStatus.Error
            }

        }

        /**
         * Returns true only when at least one measurement result has an actualValue left non-blank
         * after trimming. The trim drops every character up to and including space, so "  " counts
         * as blank while " 98 " counts as a value.
         */
        internal fun hasSubmittedBiometrics(response: GetBiometricsResponse?): Boolean {
            if (response != null) {
                if (response.data != null) {
                    if (response.data!!.measurements != null) {
                        if (response.data!!.measurements.results != null) {
                            // An empty results list returns false without filtering, the same as
                            // any null along the chain.
                            if (response.data!!.measurements.results.size != 0) {
                                return response.data!!.measurements.results.filter {
                                    // A result counts only if its fourth component is not blank.
                                    (it.actualValue?.trim { c -> c <= ' ' }?.length ?: 0) > 0
                                }.isNotEmpty()
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
