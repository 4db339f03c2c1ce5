/*
 * Lists the four placements a progress bar can take: full, left, middle or right.
 */
package com.cylarix.cylarix.view4.activities

enum class ProgressBarPosition {
    ProgressBarFull, ProgressBarLeft, ProgressBarMiddle, ProgressBarRight
}
