/*
 * Draws a segmented level-progress bar on a Compose Canvas from a SimpleProgressSetup, and
 * provides composables that render it with fixed sample setups. SegmentedProgressIndicator3 checks
 * the setup and computes one x position per segment boundary with getCentersX. It then paints in
 * layers, each over the last: the gray track, the colored or gray fill of each gap, a circle at
 * each boundary after the first, an icon inside each circle, and a label under each circle. Every
 * draw helper shares the same centers list and vertical centerY, so the fill, circles, icons and
 * labels line up. The icon and label helpers shift the canvas transform and undo the shift in a
 * finally block.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import timber.log.Timber

/**
 * Graphic style
 *
 * Composable creates bar with configurable number of segments
 * The progress bar is composed of a "starting cap", "segments" to represent each level,
 * and an "ending cap".  The number of segements is mapped to a width, and no direct indication
 * of that width is needed elsewhere.
 *
 * The view is defined with attributes for:
 *   - Number of segments, labels of each segment, and color of segments
 *   - Current progress percent (0-100) and current level (0 to number of segments)
 *   - complete flag
 *
 * will be draw as follows:
 * * outline of combined width shapes in Gray
 * * filled shape for complete levels in colored sgements
 * * empty shape for not yet complete levels in Gray
 * * progress shape for level in process in colored may transition to Gray for empty
 * * outline of each segment (gray)
 * * icon for each segement in accent color: locked, complete, or party for the last level when complete
 * * segment labels (gray)
 */

private val progressBarDefaultBrandingColor = Color(0xFF006A67)
private val progressBarLightGray = Color(0xFFEAEAEA)
private val progressBarOutlineGray = Color(0x33000000)
/**
 * Radius in pixels of each boundary circle; getCentersX also uses it to inset the end centers, and
 * drawLabels uses it to place text below the circles.
 */
val circleRadius = 50F
private val iconSize = 45F
/**
 * Half the height of the colored fill; drawOutline adds outlineWidth to this, so the gray track
 * sticks out 10px beyond the fill on every side.
 */
private val barHeightHalf = 30F
private val outlineWidth = 10F
/**
 * Extra inset added to circleRadius, so the first center sits 60px from the left edge.
 */
private val dipWidth = 10F

/**
 * The range 0..levelCount is inclusive, so this returns levelCount + 1 names, "Level 1" to "Level
 * n+1"; drawLabels reads only the first levelCount of them.
 */
fun getFakeLevelNames(levelCount: Int): ArrayList<String> {
    val labels = arrayListOf<String>()
    for (i in 0..levelCount) {
        labels.add("Level ${i + 1}")
    }
    return labels
}

@Composable
fun Progress_Problem() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 2,
            currentLevel = 2,
            currentLevelPercent = 100,
            levelNames = getFakeLevelNames(2),
            isComplete = true
        )
    )
}

@Composable
fun Progress_Level1_NoProgress() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 1,
            currentLevel = 1,
            currentLevelPercent = 0,
            levelNames = getFakeLevelNames(1),
            isComplete = false
        )
    )
}

@Composable
fun Progress_Level1_25Progress() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 1,
            currentLevel = 1,
            currentLevelPercent = 25,
            levelNames = getFakeLevelNames(1),
            isComplete = false
        )
    )
}

@Composable
fun Progress_Level1_50Progress() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 1,
            currentLevel = 1,
            currentLevelPercent = 50,
            levelNames = getFakeLevelNames(1),
            isComplete = false
        )
    )
}

@Composable
fun Progress_Level1_100Progress() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 1,
            currentLevel = 1,
            currentLevelPercent = 100,
            levelNames = getFakeLevelNames(1),
            isComplete = true
        )
    )
}

@Composable
fun Progress_Level2_50Progress() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 2,
            currentLevel = 2,
            currentLevelPercent = 50,
            levelNames = getFakeLevelNames(2),
            isComplete = false
        )
    )
}

@Composable
fun Progress_Level2_100Progress() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 2,
            currentLevel = 2,
            currentLevelPercent = 100,
            levelNames = getFakeLevelNames(2),
            isComplete = true
        )
    )
}

@Composable
fun SegmentedProgressIndicator3Preview2() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 2,
            currentLevel = 1,
            currentLevelPercent = 0,
            levelNames = getFakeLevelNames(2),
            isComplete = false
        )
    )
}

@Composable
fun SegmentedProgressIndicator3Preview2a() {
    // Level 0 also leaves the fill empty, and since no index is below 0 every icon is a lock.
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 2,
            currentLevel = 0,
            currentLevelPercent = 0,
            levelNames = getFakeLevelNames(2),
            isComplete = false
        )
    )
}

@Composable
fun SegmentedProgressIndicator3Preview3() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 3,
            currentLevel = 1,
            currentLevelPercent = 50,
            levelNames = getFakeLevelNames(3),
            isComplete = false
        )
    )
}

@Composable
fun SegmentedProgressIndicator3Preview4() {
    SegmentedProgressIndicator3(
        setup = SimpleProgressSetup(
            levelCount = 4,
            currentLevel = 1,
            currentLevelPercent = 50,
            levelNames = getFakeLevelNames(4),
            isComplete = false
        )
    )
}

@Composable
fun SegmentedProgressIndicator3(setup: SimpleProgressSetup, color: Color = progressBarDefaultBrandingColor) {
    val segments = setup.levelCount
    val level = setup.currentLevel
    val percent = setup.currentLevelPercent
    if (segments == 0) {
        return
    }
    if (percent < 0 || percent > 100) {
        Timber.d("Hmmmm...")
        return
    }
    // Zero has already returned above, so only a negative level count reaches this throw.
    if (segments <= 0) {
        throw IllegalStateException("Number of segments must be greater than 0")
    }
    // The painters are remembered so the same vector images are reused across recompositions
    // instead of being rebuilt on every pass.
    val iconChecked = rememberVectorPainter(ImageVector.vectorResource(R.drawable.fa_check))
    val iconLocked = rememberVectorPainter(ImageVector.vectorResource(R.drawable.fa_lock_keyhole))
    val iconParty = rememberVectorPainter(ImageVector.vectorResource(R.drawable.fa_party_horn_solid))

    val textMeasurer = rememberTextMeasurer()

    Canvas(
        modifier = Modifier
            .height(50.dp + 28.dp)
            .fillMaxWidth()
            .pointerInput(Unit) {
            }
    ) {
        val centers: ArrayList<Float> = getCentersX(segments, size.width)
        // The bar's vertical center is 30px above the canvas middle, which leaves room below the
        // circles for the labels.
        val centerY = center.y - barHeightHalf

        drawOutline(this, centerY, centers) // drawn under the segments
        drawSegments(this, centerY, centers, level, percent, color)

        // The circles are drawn after the fill so they cover the joints between gaps; the icons
        // then sit on the circles, and the labels are drawn last.
        drawSegmentsRound(this, centerY, color, level, centers)
        drawIcons2(this, centerY, centers, segments, level, iconChecked, iconLocked, iconParty, color, setup.isComplete)

        drawLabels(this, centerY, centers, color, setup.levelNames, textMeasurer)
    }
}

/**
 * Returns numberOfLevels + 1 x positions. The first is at 60px and the last at width - 80. The
 * inner ones are at 80 plus the section width times the index, where the section width is (width -
 * 140) / numberOfLevels. Example: width 1000 and 2 levels give a section width of 430 and centers
 * of 60, 510 and 920.
 */
private fun getCentersX(numberOfLevels: Int, width: Float): ArrayList<Float> {
    val marginX = 20F
    val widthOfRoundEnds = (circleRadius + dipWidth) * 2.0F

    val widthOfSegmentsTotal = width - marginX - widthOfRoundEnds
    val widthOfEachSegmentSection = widthOfSegmentsTotal / numberOfLevels

    val list = arrayListOf<Float>()
    for (index in 0..numberOfLevels) {
        val elem =
            if (index == 0) {
                circleRadius + dipWidth
            } else if (index == numberOfLevels) {
                width - (marginX + circleRadius + dipWidth)
            } else {
                (marginX + circleRadius + dipWidth) + (widthOfEachSegmentSection * index)
            }
        list.add(elem)
    }
    return list
}

/**
 * Marks each center with a 4px green dot at the bar's vertical center.
 */
private fun drawCenters(drawScope: DrawScope, centerY: Float, centers: ArrayList<Float>) {
    for (elem in centers) {
        drawScope.drawCircle(
            color = Color.Green,
            radius = 4F,
            center = Offset(elem, centerY)
        )
    }
}

/**
 * Draws a light gray disc with a thin translucent outline at every center after the first; the
 * start of the bar has only the rounded cap from drawOutline and drawSegments.
 */
private fun drawSegmentsRound(drawScope: DrawScope, centerY: Float, brandingColor: Color, level: Int, centers: ArrayList<Float>) {
    for ((index, elem) in centers.withIndex()) {
        if (index == 0) {
            continue
        }
            drawScope.drawCircle(
                color = progressBarLightGray,
                radius = circleRadius,
                center = Offset(elem, centerY),
                style = androidx.compose.ui.graphics.drawscope.Fill
            )
            drawScope.drawCircle(
                color = progressBarOutlineGray,
                radius = circleRadius,
                center = Offset(elem, centerY),
                style = androidx.compose.ui.graphics.drawscope.Stroke(width = 2.0F)
            )
    }
}

/**
 * Picks an icon for each circle after the first and draws it centered on that circle, tinted with
 * the branding color.
 */
private fun drawIcons2(drawScope: DrawScope, ystart: Float, centers: ArrayList<Float>, numberOfLevels: Int, level: Int, iconChecked: VectorPainter, iconLocked: VectorPainter, iconParty: VectorPainter, brandingColor: Color, isComplete: Boolean) {
    val iconOffset = iconSize / 2.0F
    for ((index, elem) in centers.withIndex()) {
        if (index == 0) {
            continue
        }
        val startX = elem - 0 - iconOffset
        val startY = ystart - 0 - iconOffset
        drawScope.apply {
            // The painter draws from the origin, so the canvas is shifted to the icon's top-left
            // corner, half of iconSize left of and above the center.
            drawContext.transform.translate(startX, startY)
            var painter: VectorPainter
            // A circle whose index is below level gets a check, and any other gets a lock.
            // Example: level 2 of 2 gives a check at index 1 and a lock at index 2, and the lock
            // becomes the party icon when isComplete is true.
            if (index < level) {
                painter = iconChecked
            } else {
                painter = iconLocked
            }
            if (isComplete && index == numberOfLevels) {
                painter = iconParty
            }
            try {
                painter.apply {
                    draw(size = Size(iconSize, iconSize), colorFilter = ColorFilter.tint(brandingColor))
                }
            } finally {
                // Undoing the shift in finally keeps the translations from adding up across loop
                // passes and from moving the labels drawn afterwards.
                drawContext.transform.translate(-startX, -startY)
            }
        }
    }
}

/**
 * Draws the name for center index i from levelNames[i - 1], centered under that center's circle.
 */
private fun drawLabels(drawScope: DrawScope, centerY: Float, centers: ArrayList<Float>, brandingColor: Color, levelNames: ArrayList<String>, textMeasurer: TextMeasurer) {
    for ((index, iSeriously: Float) in centers.withIndex()) {
        if (index == 0) {
            continue
        }
        val startX = iSeriously
        val labelIndex = index - 1
        // levelNames must hold at least levelCount entries, or this index throws
        // IndexOutOfBoundsException.
        val labelText = levelNames[labelIndex]
        val measurement = textMeasurer.measure(AnnotatedString(labelText))
        val padding = 8.0F
        // The label's origin is 8px below the bottom of the circle, and drawText adds another 10px
        // below that.
        val startY = centerY + circleRadius + padding
        drawScope.apply {
            drawContext.transform.translate(startX, startY)
            try {
                drawText(
                    textMeasurer = textMeasurer,
                    text = labelText,
                    topLeft = Offset(-measurement.size.width / 2.0F, 10.0F),
                    style = TextStyle(color = Color.DarkGray, fontSize = 13.sp)
                )
            } finally {
                drawContext.transform.translate(-startX, -startY)
            }
        }
    }
}

/**
 * Draws the gray pill-shaped track: a disc of radius 40 at each end center and a 80px-tall
 * rectangle spanning from the first center to the last.
 */
private fun drawOutline(drawScope: DrawScope, centerY: Float, centers: ArrayList<Float>) {
    val halfHeight = barHeightHalf + outlineWidth

    // Endpoints
    val endPoints = arrayOf(
        centers[0],
        centers[centers.size - 1],
    )
    for (elem in endPoints) {
        drawScope.drawCircle(
            color = progressBarLightGray,
            radius = halfHeight,
            center = Offset(elem, centerY)
        )
    }

    // Track
    val startX = centers[0]
    val startY = centerY - halfHeight
    val trackWidth = centers[centers.size - 1] - centers[0]
    val trackHeight = halfHeight * 2F
    drawScope.drawRect(
        color = progressBarLightGray,
        topLeft = Offset(startX, startY),
        size = Size(trackWidth, trackHeight)
    )
}

/**
 * Fills each gap between neighboring centers by comparing its level number (index + 1) with the
 * current level: a lower level is fully colored, the current level is split by percent, and a
 * higher level stays gray.
 */
private fun drawSegments(drawScope: DrawScope, centerY: Float, centers: ArrayList<Float>, level: Int, percent: Int, brandingColor: Color) {
    // Nothing is filled when the first level has no progress yet
    if (level == 0 && percent == 0) {
        return
    }
    // Level 0 with a percent above zero gets past these checks, so it draws the colored start cap
    // with every gap gray.
    if (level == 1 && percent == 0) {
        return
    }
    // Every segment is filled with the width of its own gap, centers[index + 1] - centers[index].
    // With the 1000px example the first width is 450.
    val trackSectionWidth = barHeightHalf * 2F
    val trackSectionHeight = barHeightHalf * 2F

    // In Compose, angle 90 points straight down and the sweep runs clockwise, so 90 to 270 draws
    // the left half of a radius-30 disc centered on the first center, forming the rounded start of
    // the fill.
    drawScope.drawArc(
            color = brandingColor,
            startAngle = 90F,
            sweepAngle = 180F,
            useCenter = true,
            topLeft = Offset(centers[0] - (barHeightHalf), centerY - barHeightHalf),
            size = Size(width = trackSectionWidth, height = trackSectionHeight),
            style = Fill
        )

    for ((index, elem) in centers.withIndex()) {
        val levelStartOffset = Offset(elem, centerY - barHeightHalf)
        // The last center has no gap after it, so it is skipped.
        if (index == centers.size - 1) {
            continue
        }
        val widthOfDip = centers[index + 1] - elem

        val levelCurrent = (index + 1)
        if (level == levelCurrent) {
            // The colored part is the percent of the gap width, and gray fills the rest. Example:
            // in a 450px gap at 25%, 112.5px is colored, followed by 337.5px of gray.
            val pxWidthBranding = (percent / 100F) * widthOfDip
            val pxWidthGray = widthOfDip - pxWidthBranding
            var offsetBranding = Offset(elem, centerY - barHeightHalf)
            drawScope.drawRect(
                color = brandingColor,
                topLeft = offsetBranding,
                size = Size(pxWidthBranding, height = trackSectionHeight)
            )

            var offsetGray = Offset(elem + pxWidthBranding, centerY - barHeightHalf)
            drawScope.drawRect(
                color = progressBarLightGray,
                topLeft = offsetGray,
                size = Size(pxWidthGray, height = trackSectionHeight)
            )
        } else if (level > levelCurrent) {
            drawScope.drawRect(
                color = brandingColor,
                topLeft = levelStartOffset,
                size = Size(widthOfDip, height = trackSectionHeight)
            )
        } else if (level < levelCurrent) {
            drawScope.drawRect(
                color = progressBarLightGray,
                topLeft = levelStartOffset,
                size = Size(widthOfDip, height = trackSectionHeight)
            )
        }
    }
}
