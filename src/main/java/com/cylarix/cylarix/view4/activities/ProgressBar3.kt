/*
 * Draws a horizontal reward-progress bar in Compose: a row of numberOfLevels + 1 circles joined by
 * bar segments, filled up to the reached level and partly across the next one.
 * getCurrentLevelProgress turns a RewardSystem2's earned points into a level and a 0..1 fraction,
 * and SegmentedProgressIndicatorWithRewardSystem passes those to SegmentedProgressIndicator3. That
 * composable paints segments, then circles, then icons on one Canvas, so later layers cover
 * earlier ones. The three drawing helpers and the tap handler each recompute the same circle
 * centres from the canvas width, so a change to that layout formula must be made in all four
 * places. getRewardSystem builds sample data for the previews.
 */
package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.Points
import com.cylarix.cylarix.network2.RewardSystem2
import timber.log.Timber

/**
 * Sizes are canvas pixels, not dp; the bar is 34 px thick.
 */
private val PGBarHeight = 34f
/**
 * Equal to the bar height, so each circle's 68 px diameter is twice the bar thickness and covers
 * the segment ends.
 */
private val PGCircleRadius = PGBarHeight
private val PGGray = Color.LightGray

/**
 * Builds levelCount levels costing 100, 200, 300 and so on, and sets the first three Points
 * arguments to the amount at index currentLevel plus extraPoints; for example (5, 2, 25) gives 300
 * + 25 = 325. currentLevel must be below levelCount, or the list lookup throws.
 */
fun getRewardSystem(levelCount:Int, currentLevel:Int, extraPoints: Int): RewardSystem2 {
    val rewardSystem = RewardSystem2()
    rewardSystem.currencyUsage = "Achievements"
    val rewardLevels = ArrayList<AcheivementLevel>()
    for(i in 0 ..< levelCount) {
        rewardLevels.add(AcheivementLevel(0, "Reward", (i * 100) + 100, "Description $i"))
    }
    rewardSystem.rewardLevels = rewardLevels
    rewardSystem.points = Points(rewardLevels[currentLevel].amount + extraPoints, rewardLevels[currentLevel].amount + extraPoints,rewardLevels[currentLevel].amount + extraPoints, 0)
    return rewardSystem
}



//
// Preview
//

@Preview
@Composable
fun SegmentedProgressIndicator3Preview1() {
    // Earned 325 passes 100, 200 and 300, giving level 3 with 0.25 progress into the fourth
    // segment.
    SegmentedProgressIndicatorWithRewardSystem(Color.Green, getRewardSystem(5, 2, 25)
    ) {
        // Nothing
    }
}

@Preview
@Composable
fun SegmentedProgressIndicator3Preview2() {
    // Earned 300 equals the third amount, which does not count as passed, so the level is 2 with
    // progress (300 - 200) / (300 - 200) = 1.
    SegmentedProgressIndicatorWithRewardSystem(Color.Green, getRewardSystem(5, 2, 0)
    ) {
        // Nothing
    }
}

@Preview
@Composable
fun SegmentedProgressIndicator3Preview3() {
    // Earned 450 gives level 4 with (450 - 400) / 100 = 0.5 progress in the last segment.
    SegmentedProgressIndicatorWithRewardSystem(Color.Green, getRewardSystem(5, 3, 50)
    ) {
        // Nothing
    }
}

//
// SegmentedProgressIndicatorWithRewardSystem
//

@Composable
fun SegmentedProgressIndicatorWithRewardSystem(
    color: Color,
    rewardSystem: RewardSystem2,
    onClickLevel: (level: Int) -> Unit,
    ) {
    val rewardLevels = rewardSystem.rewardLevels!!

    // Despite its name this holds the count of levels and is passed on as numberOfLevels.
    val currentLevel = rewardLevels.size
    val (level, levelProgress) = getCurrentLevelProgress(rewardSystem) // Calculate progress based on points
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top, // Align items at the top
        horizontalAlignment = Alignment.Start
    ) {

        // Progress Indicator
        SegmentedProgressIndicator3(
            color = color,
            numberOfLevels = currentLevel,
            currentLevel = level,
            currentLevelProgress = levelProgress,
            onClickLevel = onClickLevel
        )
    }
}

/**
 * Returns the count of levels whose amount is strictly below the earned points, plus the fraction
 * of the way from the last passed amount to the next one. Each passed level overwrites progress,
 * so the value left belongs to the highest passed level.
 */
fun getCurrentLevelProgress(rewardSystem:RewardSystem2): Pair<Int, Float> {
    var level = 0
    var progress = 0f

    val earnedPoints = rewardSystem.points!!.earnedPoints
    try {
        val rewardLevels = rewardSystem.rewardLevels!!
        var i = 0
        for (reward in rewardLevels) {
            // i is the 1-based level number and also the index of the next level in rewardLevels.
            i++
            if (earnedPoints != null && earnedPoints > reward.amount) {
                level = i
                if (i == rewardLevels.size) {
                    // Every level is passed, so there is no next amount and no partial segment.
                    progress = 0f
                } else {
                    val pointsToNextLevel = earnedPoints - reward.amount
                    val levelDifference = rewardLevels.elementAt(i).amount - reward.amount
                    // For example, 325 earned past 300 with the next level at 400 gives 25 / 100 =
                    // 0.25; min caps the result at 1.
                    progress = Math.min(1f, pointsToNextLevel.toFloat() / levelDifference)
                }
            }
        }
        // No level passed: progress is the share of the first amount, so 50 of 100 gives 0.5, and
        // exactly 100 gives 1 while the level stays 0.
        if (level == 0) {
            // Calculate first level
            val rewardLevels = rewardSystem.rewardLevels

            if (rewardLevels != null) {
                if (rewardLevels.isNotEmpty()) {
                    val firstReward = rewardLevels[0]
                    val firstRewardPoints = firstReward.amount
                    if (earnedPoints != null) {
                        progress = Math.min(1f, earnedPoints.toFloat() / firstRewardPoints)
                    }
                }
            }
        }
    } catch (e:Exception) {
        // Errors raised inside the try are logged, and the level and progress reached so far are
        // returned instead of being thrown.
        Timber.d("Error getting current level progress: ${e.message}")
    }
    return Pair(level, progress)
}


//
// SegmentedProgressIndicator3
//

@Composable
fun SegmentedProgressIndicator3(
    color: Color,
    numberOfLevels: Int,
    currentLevel: Int,
    currentLevelProgress: Float,
    onClickLevel: (level: Int) -> Unit,
) {
    // Nothing to show without levels
    if (numberOfLevels == 0) {
        // Returns before the checks, so an empty level list draws nothing instead of failing.
        return
    }
    // Throws IllegalStateException during composition when progress lies outside 0..1.
    check(currentLevelProgress in 0f..1f) { "Invalid progress $currentLevelProgress" }
    check(numberOfLevels > 0) { "Number of segments must be greater than 0" }
    // The painters are remembered across recompositions and handed to the draw helpers, which
    // cannot call composables themselves.
    val checkPainter = rememberVectorPainter(Icons.Filled.Done)
    val minusPainter = rememberVectorPainter(Icons.Filled.Remove)
    // With a 1000 px width and 5 levels, segmentWidth is (1000 - 68) / 5 = 186.4, and the circle
    // centres fall at 34, 220.4, 406.8, 593.2, 779.6 and 966; the first and last special cases
    // give the same values as the general formula.
    Canvas(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .pointerInput(numberOfLevels, onClickLevel) {
                // Each circle is hit within PGCircleRadius either side of its centre, or half the
                // spacing when circles are closer. Circle 0 is ignored, so onClickLevel receives
                // 1..numberOfLevels.
                detectTapGestures(
                    onTap = { offset ->
                        val width = size.width.toFloat() - (PGBarHeight * 2f)
                        val segmentWidth = width / numberOfLevels
                        val hitRadius = minOf(PGCircleRadius, segmentWidth / 2f)
                        for (i in 0..numberOfLevels) {
                            // calculate the x position of the circle
                            val x = if (i == 0) {
                                PGCircleRadius
                            } else if (i == numberOfLevels) {
                                // Here size is an IntSize, hence the conversion to Float.
                                size.width.toFloat() - PGCircleRadius
                            } else {
                                (i * segmentWidth) + (PGBarHeight)
                            }
                            // give us some play room hit on top of the circle
                            val xStart = x - hitRadius
                            val xEnd = x + hitRadius
                            if (i > 0) {
                                if (offset.x > xStart && offset.x < xEnd) {
                                    Timber.d("Level $i")
                                    Timber.d(" ** X ($xStart) to ($xEnd)")
                                    // Neighbouring hit ranges cannot overlap because hitRadius is
                                    // at most half the spacing and the bounds are strict, so one
                                    // tap fires at most one level.
                                    onClickLevel(i)
                                }
                            }
                        }
                    }
                )
            }
    ) {
        // The order matters: the circles drawn next hide the segment ends, and the icons must sit
        // on top of the circles.
        drawSegments(
            color = color,
            numberOfLevels = numberOfLevels,
            currentLevel = currentLevel,
            currentLevelProgress = currentLevelProgress
        )

        drawSegmentsRound(
            color = color,
            numberOfLevels = numberOfLevels,
            currentLevel = currentLevel
        )

        drawIcons(
            numberOfLevels = numberOfLevels,
            currentLevel = currentLevel,

            checkPainter = checkPainter,
            minusPainter = minusPainter,
        )

    }
}

/**
 * Puts a white 40 px icon on circles 1..numberOfLevels: a check where i <= currentLevel and a
 * minus after it.
 */
private fun DrawScope.drawIcons(
    numberOfLevels: Int,
    currentLevel: Int,
    checkPainter: VectorPainter,
    minusPainter: VectorPainter
) {
    val width = size.width - (PGBarHeight * 2f) // Total width of the progress bar
    val segmentWidth = width / numberOfLevels
    for (i in 0..numberOfLevels) {
        // calculate the x position of the circle
        val x = if (i == 0) {
            PGCircleRadius
        } else if (i == numberOfLevels) {
            size.width - PGCircleRadius
        } else {
            (i * segmentWidth) + (PGBarHeight)
        }

        if (i <= 0) {
            // No icon on the first circle
            continue
        }

        // draw the icon
        // calculate the x position to center the icon
        val iconWidth = 40f
        val iconHeigth = 40f
        // These offsets centre the icon on the circle centre; 40 px fits inside the 68 px circle.
        val xIcon = x - (iconWidth / 2f)
        val yIcon = center.y - (iconHeigth / 2f)

        val painter = if (i <= currentLevel) {
            checkPainter
        } else {
            minusPainter
        }

        // The translation is undone in finally, so later icons and layers are not shifted even if
        // draw throws.
        drawContext.transform.translate(xIcon, yIcon)
        try {
            with(painter) {
                draw(Size(iconWidth, iconHeigth), colorFilter = ColorFilter.tint(Color.White))
            }
        } finally {
            drawContext.transform.translate(-xIcon, -yIcon)
        }
    }
}

/**
 * Draws all numberOfLevels + 1 circles; those with index up to currentLevel take color and the
 * rest are gray, so for any level of 0 or more circle 0 is coloured.
 */
private fun DrawScope.drawSegmentsRound(
    color: Color,
    numberOfLevels: Int,
    currentLevel: Int
) {
    val width = size.width - (PGBarHeight * 2f) // Total width of the progress bar
    val segmentWidth = width / numberOfLevels
    for (i in 0..numberOfLevels) {
        val x = if (i == 0) {
            PGCircleRadius
        } else if (i == numberOfLevels) {
            size.width - PGCircleRadius
        } else {
            (i * segmentWidth) + (PGBarHeight)
        }
        val y = center.y
        val fixedRadius = PGCircleRadius
        val circleColor = if (i <= currentLevel) {
            color
        } else {
            PGGray
        }
        drawCircle(
            color = circleColor,
            radius = fixedRadius,
            center = Offset(x, y)
        )
    }
}

/**
 * Draws numberOfLevels bars, where bar i joins circle i to circle i + 1. Bars before currentLevel
 * are full colour, bars after it gray, and bar currentLevel is split by currentLevelProgress; when
 * currentLevel equals numberOfLevels no bar matches, so all are full and the progress is ignored.
 */
private fun DrawScope.drawSegments(
    color: Color,
    numberOfLevels: Int,
    currentLevel: Int,
    currentLevelProgress: Float
) {
    val width = size.width - (PGBarHeight * 2f) // Total width of the progress bar
    val segmentWidth = width / numberOfLevels
    for (i in 0 until numberOfLevels) {
        val x = if (i == 0) {
            PGCircleRadius
        } else if (i == numberOfLevels) {
            size.width - PGCircleRadius
        } else {
            (i * segmentWidth) + (PGBarHeight)
        }
        // The top edge sits half the bar height above the centre, so the bar is vertically centred
        // on the circles.
        val y = center.y - (PGBarHeight / 2)
        // Starting 17 px right of circle i and 34 px shorter than the spacing, the bar ends 17 px
        // before the next centre, so both ends are hidden under the circles; a spacing of 186.4
        // gives 152.4.
        val segmentWidthAdjusted = segmentWidth - (PGBarHeight) // Adjust for circle overlap
        val segmentStart = x + (PGBarHeight/2f)
        if (i < currentLevel) {
            // Draw completed segments
            drawRect(
                color = color,
                topLeft = Offset(segmentStart, y),
                size = Size(segmentWidthAdjusted, PGBarHeight)
            )
        } else if (i > currentLevel) {
            // Draw incomplete segments without overlapping the circle
            drawRect(
                color = PGGray,
                topLeft = Offset(segmentStart, y),
                size = Size(segmentWidthAdjusted, PGBarHeight)
            )
        } else {
            // For example, progress 0.25 of 152.4 colours 38.1 px and leaves 114.3 px gray.
            val partialCompletedWidth = currentLevelProgress * segmentWidthAdjusted
            // Partial progress for the current segment
            drawRect(
                color = color,
                topLeft = Offset(segmentStart, y),
                size = Size(partialCompletedWidth, PGBarHeight)
            )
            // Remaining portion of the segment
            drawRect(
                color = PGGray,
                topLeft = Offset(segmentStart + partialCompletedWidth, y),
                size = Size(segmentWidthAdjusted - partialCompletedWidth, PGBarHeight)
            )
        }
    }
}
