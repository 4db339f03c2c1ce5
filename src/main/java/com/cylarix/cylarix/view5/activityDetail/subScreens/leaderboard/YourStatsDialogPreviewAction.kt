/*
 * A callback that does nothing when invoked and holds no state.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

val YourStatsDialogPreviewAction: () -> Unit = { }
