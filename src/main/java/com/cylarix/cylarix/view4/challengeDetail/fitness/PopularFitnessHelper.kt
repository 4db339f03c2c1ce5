package com.cylarix.cylarix.view4.challengeDetail.fitness

import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.repositories.appData.AppDataRepository

/**
 *  Helper class for handling the list of 'popular' fitness types.
 *
 *  This class provides static methods for getting/setting the most
 *  recently used fitness types, which is used to construct the popularFitnessTypes
 *  list shown when a user starts a new fitness entry
 */
class PopularFitnessHelper{

    companion object {
        // Default popular fitness types, matched by name against the full fitness list
        private val POPULAR_FITNESS_TYPES = arrayListOf("Walking", "Running", "Biking", "Weightlifting", "Gardening")

        /**
         *  Get the list of popular fitness types for the given challenge ID.
         *
         *  The list is the result of calling appDataRepository.getLastTrackedFitnessTypes()
         *  (the most recently tracked types set by the last setPopularFitnessType() call),
         *  split on commas and trimmed.
         */
        fun getPopularFitnessType(appDataRepository: AppDataRepository, challengeId: String) : ArrayList<String>{
            val listLastTrackedFitnessTypes = appDataRepository.getLastTrackedFitnessTypes(challengeId)

            val resultList = ArrayList<String>()

            // Split the string list into elements delimited by a comma (,)
            listLastTrackedFitnessTypes.split(",").forEach {fitnessType -> resultList.add(fitnessType.trim()) }

            // The caller gets a new mutable list, which setPopularFitnessType edits before
            // storing.
            return ArrayList(resultList)
        }

        /**
         *  Set the popular fitness types for the given challenge ID,
         *
         *  Fitness types are inserted, and then the resulting list is limited
         *  to just the first 3 elements.
         */
        fun setPopularFitnessType(appDataRepository: AppDataRepository,
                                  challengeId : String, trackerId : String)
        {
            val listLastTrackedFitnessTypes = getPopularFitnessType(appDataRepository, challengeId)

            // If trackerID exists, then remove that entry from the list
            val matchingTracker = listLastTrackedFitnessTypes.firstOrNull { tracker ->  tracker == trackerId }
            if(matchingTracker != null)
                listLastTrackedFitnessTypes.remove(matchingTracker)

            // Prepend the supplied tracker ID to the front of the list
            listLastTrackedFitnessTypes.add(0, trackerId)

            // Only store up to the first 3 items in the list
            if(listLastTrackedFitnessTypes.size > 3) {
                // Only one element is dropped here, so the list stays at 3 only while the stored
                // value holds at most 3 entries. For example, "a,b,c" plus "d" gives [d,a,b,c] and
                // is stored as "d,a,b".
                listLastTrackedFitnessTypes.removeAt(3)
            }

            appDataRepository.setLastTrackedFitnessTypes(challengeId, listLastTrackedFitnessTypes.joinToString(","))
        }

        /**
         *  Builds the popular fitness list of TrackerStub to display in the add fitness UI
         *
         *  A list is constructed by first taking, for each entry of the popular fitness list,
         *  the first matching item of the full fitness list, followed by iterating the known
         *  list of popular fitness trackers against that list, and adding any new elements
         *  while it holds fewer than 3 items.
         *
         */
        fun getPopularListForDisplay(
            fullFitnessList : ArrayList<TrackerStub>,
            popularList : ArrayList<String>): ArrayList<TrackerStub>{

            val originals = ArrayList<TrackerStub>()
            val result = ArrayList<TrackerStub>()

            // Defaults that fullFitnessList does not contain are skipped, so fewer than 5 may be
            // available.
            POPULAR_FITNESS_TYPES.forEach {
                val match = fullFitnessList.firstOrNull { stub -> stub.trackerName.lowercase() == it.lowercase()}
                if(match != null)
                    originals.add(match)
            }

            if(popularList.size > 0) {
                popularList.forEach {
                    // Popular entries are matched by trackerId, and ids with no match in
                    // fullFitnessList are skipped.
                    val match = fullFitnessList.firstOrNull { stub -> stub.trackerId == it }
                    if (match != null)
                        result.add(match)
                }
            }

            // Defaults only top the result up to 3 and are added in POPULAR_FITNESS_TYPES order.
            // For example, if only Running matched, the result is Running, Walking, Biking.
            if(result.size < 3) {
                originals.forEach {
                    // Defaults are compared by name, ignoring case, so a default already added
                    // from popularList is not added twice.
                    val match = result.firstOrNull { stub -> stub.trackerName.lowercase() == it.trackerName.lowercase()}
                    if(match == null && result.size < 3) {
                        result.add(it)
                    }
                }
            }

            return result
        }
    }

}
