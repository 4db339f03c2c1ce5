package com.cylarix.cylarix.util2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view1.hraV3.HraDotIndicatorPagerAdapter
import com.cylarix.cylarix.view1.hraV3.WrapContentViewPager
import com.cylarix.cylarix.view1.hraV3.results.AgeGage4
import com.cylarix.cylarix.view1.hraV3.results.HraResultActivityV3
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object DelayHelper {
    fun messageBoardFullScroll(scrollView: NestedScrollView) {
        scrollView.delayOnLifeCycle(Delay.OneSecond) {
            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN)
        }
    }

    fun messageBoardSmoothScroll(scrollView: NestedScrollView) {
        scrollView.delayOnLifeCycle(Delay.HalfSecond) {
            // Scrolls down 200 px over 800 ms.
            scrollView.smoothScrollBy(0, 200, 800)
        }
    }

    // Raises the gauge one step at a time until it reaches the score
    fun incrementGage(ageGageScore: Int, ageGage: AgeGage4) {
        // Stops once the gauge reaches the score; a score at or below the current value leaves the
        // gauge unchanged.
        if (ageGage.gaugeValue < ageGageScore) {
            ageGage.gaugeValue++
            ageGage.delayOnLifeCycle(Delay.AgeGuage) {
                ageGage.invalidate()
                incrementGage(ageGageScore, ageGage)
            }
        }
    }

    /**
     * Same stepping as incrementGage, for the view5 gauge type.
     */
    fun incrementGageView5(
        ageGageScore: Int,
        ageGage: com.cylarix.cylarix.view5.hra.hra.results.AgeGage4
    ) {
        if (ageGage.gaugeValue < ageGageScore) {
            ageGage.gaugeValue++
            ageGage.delayOnLifeCycle(Delay.AgeGuage) {
                ageGage.invalidate()
                incrementGageView5(ageGageScore, ageGage)
            }
        }
    }

    @JvmOverloads
    fun openHRAResultsActivity(activity: Activity, view: View, results: Class<out Activity> = HraResultActivityV3::class.java) {
        view.delayOnLifeCycle(Delay.FourSeconds) {
            // The results screen is started before this activity finishes, so the current screen
            // is replaced rather than stacked.
            Intent(activity, results).also { intent ->
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    fun setupPager(
        viewPager: WrapContentViewPager,
        adapter: HraDotIndicatorPagerAdapter
    ) {
        viewPager.delayOnLifeCycle(Delay.ThreeSeconds) {
            // The adapter gets the pager's current height before the page changes to item 1.
            adapter.updateTextHeight(viewPager.currentHeight)
            viewPager.setCurrentItem(1)
        }
    }

    fun setupPagerView5(
        viewPager: com.cylarix.cylarix.view5.hra.hra.WrapContentViewPager,
        adapter: com.cylarix.cylarix.view5.hra.hra.HraDotIndicatorPagerAdapter
    ) {
        viewPager.delayOnLifeCycle(Delay.ThreeSeconds) {
            adapter.updateTextHeight(viewPager.currentHeight)
            viewPager.setCurrentItem(1)
        }
    }

    fun hideSnackBar(snackbar: Snackbar?, view: View) {
        view.delayOnLifeCycle(Delay.FiveSeconds) {
            // A null snackbar makes this a no-op.
            snackbar?.dismiss()
        }
    }

    fun getProgram(
        view: View,
        activity: ProgramDetailActivity?,
        programFull: V3Program,
        refreshTrackerEntries: Boolean
    ) {
        view.delayOnLifeCycle(Delay.TwoSeconds) {
            // Nothing runs if the activity is null by the time the delay ends.
            activity?.getProgram(
                programFull.challengeId,
                programFull.ownerId,
                true,
                refreshTrackerEntries
            )
        }
    }

    fun refreshTrackers(view: View, activity: ProgramDetailActivity?, originalTrackerCount: Int, callNumber: Int) {
        view.delayOnLifeCycle(Delay.TwoSeconds) {
            activity?.refreshTrackers(originalTrackerCount, callNumber)
        }
    }

    fun openGroup(view: View, activity: HraResultActivityV3?, row: LinearLayout?, scrollByY: Int) {
        view.delayOnLifeCycle(Delay.OneSecond) {
            // Scrolls by the given offset first, then asks the parent to bring the row into focus.
            activity?.scrollView?.scrollBy(0, scrollByY)
            activity?.scrollView?.parent?.requestChildFocus(row, row)
        }
    }

    fun openGroupView5(
        view: View,
        activity: com.cylarix.cylarix.view5.hra.hra.results.HraResultActivityV3?,
        row: LinearLayout?,
        scrollByY: Int
    ) {
        view.delayOnLifeCycle(Delay.OneSecond) {
            activity?.scrollView?.scrollBy(0, scrollByY)
            activity?.scrollView?.parent?.requestChildFocus(row, row)
        }
    }

    fun hideLoadingIndicator(view: View, animation: LottieAnimationView) {
        view.delayOnLifeCycle(Delay.FiveSeconds) {
            LoadingIndicatorHelper.hideLoadingIndicator(animation)
        }
    }

    fun updateUIForNoAlternativeRequired(view: View, activity: ProgramDetailActivity?) {
        view.delayOnLifeCycle(Delay.TwoSeconds) {
            activity?.updateUIForNoAlternativeRequired()
        }
    }

    fun selfReportSmoothScroll(scrollView: NestedScrollView, x: Int, y: Int) {
        scrollView.delayOnLifeCycle(Delay.HalfSecond) {
            scrollView.smoothScrollBy(x, y, 800)
        }
    }
}

/**
 * A helper function that creates a delayed coroutine scope tied to the Android view's lifecycle.
 *
 * This function launches a coroutine on the lifecycle's coroutine scope, applies a delay
 * (based on the provided [Delay]), and then executes the provided [block]. If the view has no
 * lifecycle owner, the function returns null and the block will not be executed.
 *
 * @receiver The Android view whose lifecycle will be used for the coroutine scope.
 * @param delay The predefined delay to apply before executing the block.
 * @param dispatcher The coroutine dispatcher to run the block on (defaults to [Dispatchers.Main]).
 * @param block The block of code to execute after the specified delay.
 *
 * @return A [Job] representing the coroutine, or null if the view's lifecycle owner is unavailable.
 */
fun View.delayOnLifeCycle(delay: Delay,
                          dispatcher: CoroutineDispatcher = Dispatchers.Main,
                          block: () -> Unit): Job? {
    // The scope belongs to the lifecycle, so destroying it cancels the coroutine during the
    // cancellable delay and block never runs. Returns null when neither this view nor any ancestor
    // has a lifecycle owner set, for example before attachment.
    return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
        // A zero or negative delay resumes without waiting.
        kotlinx.coroutines.delay(delay.millis)
        block()
    }
}
