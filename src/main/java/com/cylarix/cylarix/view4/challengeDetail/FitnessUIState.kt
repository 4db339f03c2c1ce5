/*
 * Bundles the fitness screen's state: an initialization flag, optional tracker stubs and tracker,
 * an observable list of per-field input data, and a distance-type string.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub

import java.util.ArrayList

data class FitnessUIState(
    val initialized: Boolean,
    val trackerStubList: ArrayList<TrackerStub>?,
    val tracker: Tracker?,
    val listOfFitnessData: SnapshotStateList<FitnessFieldData>?,
    val distanceTypeString: String,
)
