/*
 * Chooses up to three fitness tracker options to show as popular and keeps the history those picks
 * are based on. getLastTrackedFitness and recordTrackEvent share one cache, loaded from
 * PreferencesUtil on first use; recordTrackEvent moves a name to the end and saves the last five.
 * getPopularFitnessTypes mixes that history with a fixed default list and keeps only names present
 * in the given options. Failures are logged and give an empty or partial result.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.util2.PreferencesUtil
import timber.log.Timber

/** Helper to determine what fitness types to show and add them to the list **/
object PopularFitnessHelper {
    /**
     * getLastTrackedFitness returns this list as is, and it keeps every name recorded, while only
     * the last five are written back.
     */
    private var lastTrackedFitnessCache: ArrayList<String>? = null

    private val DEFAULT_FITNESS_TYPES = arrayListOf("Walking", "Running", "Biking", "Weight lifting", "Gardening")

    fun getPopularFitnessTypes(validOptions: ArrayList<SimpleFitnessTrackerOption>): ArrayList<SimpleFitnessTrackerOption> {
        var result = ArrayList<SimpleFitnessTrackerOption>()
        try {
            val validOptionsNames = validOptions.map { it.trackerName }
            val lastTrackedFitnessCleaned = getLastTrackedFitness().filter { validOptionsNames.contains(it) }
            val remainingDefaults = DEFAULT_FITNESS_TYPES.filter { validOptionsNames.contains(it) && !lastTrackedFitnessCleaned.contains(it) }
            val reversedDefaults = ArrayList(remainingDefaults).apply { reverse() }
            val combinedList = reversedDefaults + lastTrackedFitnessCleaned

            if (combinedList.isNotEmpty()) {
                for (type in combinedList) {
                    val okArrayItem = validOptions.firstOrNull { it.trackerName == type }

                    if (okArrayItem != null) {
                        result.add(okArrayItem)
                    }
                }
            }
            // Reversing puts history newest first, then defaults in list order: history Yoga,
            // Running (Running newest) with all names valid gives Running, Yoga, Walking after the
            // cut to three.
            result.reverse()
            result = ArrayList(result.take(3)) // Ensuring up to 3 elements
        } catch (e: Exception) {
            Timber.d("Error getting popular trackers")
        }
        return result
    }

    fun getLastTrackedFitness(): ArrayList<String> {
        try {
            if (lastTrackedFitnessCache == null) {
                lastTrackedFitnessCache = PreferencesUtil.getRecentTrackers()
            }

            if (lastTrackedFitnessCache != null) {
                return lastTrackedFitnessCache!!
            }
        } catch (e: Exception) {
            Timber.d("Error in the tracker cache")
        }
        return ArrayList()
    }

    fun recordTrackEvent(trackerName: String) {
        try {
            Timber.d("Record TrackEvent for $trackerName")
            if (lastTrackedFitnessCache == null) {
                lastTrackedFitnessCache = PreferencesUtil.getRecentTrackers()
            }

            // Removing first keeps each name once and moves it to the most recent end.
            if (lastTrackedFitnessCache!!.contains(trackerName)) {
                lastTrackedFitnessCache!!.remove(trackerName)
            }

            lastTrackedFitnessCache!!.add(trackerName)
            // Most recent entries are at the end of the list
            PreferencesUtil.setRecentTrackers(ArrayList(lastTrackedFitnessCache!!.takeLast(5)))
        } catch (e: Exception) {
            Timber.d("Error with tracker cache")
        }
    }

}
