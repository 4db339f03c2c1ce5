/*
 * Declares three screen states in order: display data, select a tracker, then edit data.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

enum class FitnessScreen {
    Screen1DisplayData,
    Screen2SelectTracker,
    Screen3EditData
}
