/*
 * Animates a reward progress bar up to the user's earned points in steps. displayProgressBar3 sets
 * up the bar, takes the step size and cap from the last reward level, then starts
 * incrementProgress3, which adds one step, redraws and schedules itself again until done. The
 * fields live in a singleton, so every call shares them.
 */
package com.cylarix.cylarix.view3.home.helper

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.util2.Delay
import com.cylarix.cylarix.util2.delayOnLifeCycle
import com.cylarix.cylarix.view3.home.RewardLevelProgressBar
import kotlin.math.max
import kotlin.math.min

object HomeMaterialProgressHelper {

    /**
     * Once set, later displays start at the earned points, so the count-up runs only on the first
     * display.
     */
    private var progressHasBeenAnimated = false
    private var progressIncrement = 5
    private var progressMax = 5

    fun displayProgressBar3(
        rewardsSystem: RewardSystem2,
        homeProgress: RewardLevelProgressBar,
        fragmentManager: FragmentManager
    ) {
        homeProgress.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        homeProgress.scrollViewWidth = homeProgress.resources.displayMetrics.widthPixels - 100
        homeProgress.setRewardSystem(rewardsSystem, fragmentManager)
        // The step is one hundredth of the top level's amount, at least 2: 1000 gives 10, 150
        // gives 2.
        progressIncrement = max(2, rewardsSystem.rewardLevels!![rewardsSystem.rewardLevels!!.size - 1].amount / 100)
        progressMax = rewardsSystem.rewardLevels!![rewardsSystem.rewardLevels!!.size - 1].amount

        if (!progressHasBeenAnimated) {
            progressHasBeenAnimated = true
            homeProgress.setPoints(0)
        } else {
            homeProgress.setPoints(rewardsSystem.points!!.earnedPoints ?: 0)
        }
        homeProgress.requestLayout()
        homeProgress.invalidate()

        incrementProgress3(rewardsSystem, homeProgress, fragmentManager)
    }

    private fun incrementProgress3(
        rewardsSystem: RewardSystem2,
        homeProgress: RewardLevelProgressBar,
        fragmentManager: FragmentManager
    ) {
        if (homeProgress.rewardSystem_currentPoints < (rewardsSystem.points!!.earnedPoints ?: 0) &&
            homeProgress.rewardSystem_currentPoints <= progressMax
        ) {
            // min makes the last step land on the earned points: current 95, step 10, earned 100
            // gives 100.
            homeProgress.setPoints(
                min(
                    homeProgress.rewardSystem_currentPoints + progressIncrement,
                    rewardsSystem.points!!.earnedPoints ?: 0
                )
            )
            homeProgress.requestLayout()
            homeProgress.invalidate()

            // A delayed callback calls this method again, which paces the animation instead of
            // looping.
            homeProgress.delayOnLifeCycle(Delay.ProgressIndicator) {
                incrementProgress3(rewardsSystem, homeProgress,fragmentManager)
            }
        }
    }
}
