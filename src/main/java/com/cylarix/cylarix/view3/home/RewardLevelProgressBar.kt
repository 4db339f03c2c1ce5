/*
 * Draws a horizontal reward track of circles joined by a bar, where the filled part of the bar and
 * the filled circles show how far the current points reach through the reward levels.
 * setRewardSystem supplies the levels, fragment manager and icons, and setPoints recomputes
 * selectedStar, progressPercent and starCount from those levels. onMeasure then sizes the view
 * from scrollViewWidth and starCount, and onDraw paints the bar and circles while rebuilding
 * clickSlices. onTouchEvent reads those slices to open a dialog for the tapped level, so
 * setRewardSystem must come before setPoints and before any level circle is drawn or tapped.
 */
package com.cylarix.cylarix.view3.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.home.helper.RewardLevelDialog
import org.parceler.Parcels

class RewardLevelProgressBar : View{
    /**
     * Rebuilt on every onDraw, with one entry per circle except the first; onTouchEvent reads it.
     */
    var clickSlices = ArrayList<ClickSlice>()

    private var fragmentManager: FragmentManager? = null
    /**
     * Width onMeasure tries to fit the track into; when segments would be narrower than
     * minSegmentWidth, the view grows wider than this.
     */
    var scrollViewWidth = 300
    //When set, progress is calculated even if the user has zero points.
    var hasCurrentChallenges : Boolean = false

    var rewardSystem_currentPoints: Int = 0

    private var rewardSystem: RewardSystem2? = null

    var selectedStar = -1
    var progressPercent = 0f



    //*******     size     *******

    var widthMargin = 30 // each side
    var heightMargin: Int = 10

    var minSegmentWidth = 200
    var circleRadius: Int = 55

    /**
     * Computed once at construction from the initial values (55 * 2 + 10 * 2 = 130), so later
     * changes to circleRadius or heightMargin do not update it.
     */
    var DEFAULT_HEIGHT: Int = circleRadius * 2 + heightMargin * 2

    var progressBarHeight: Int = DEFAULT_HEIGHT



    //*******     style     *******

    var middleWidth = 0
    var starCount = 0
    var segmentWidth = 0
    var progressBarWidth: Int = 750
    var starPadding  = 20
    var barHeight = 50



    //*******     colors     ********

    var filledStar: VectorDrawableCompat? = null
    var unfilledStar: VectorDrawableCompat? = null
    val unfilledColor: String = "#CCCCCC"

    var unfilledBarColor = Color.parseColor(unfilledColor)

    var unfilledCircleColor = Color.parseColor(unfilledColor)


    //********    constructors   *********

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }


    fun setRewardSystem(rewardSystem: RewardSystem2?, fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
        this.rewardSystem = rewardSystem
        initIcons()
    }

    fun setPoints(points : Int) {
        rewardSystem_currentPoints = points
        calculateRewardStatus()
        updateStarCount()
    }

    //Placeholder reward system with no levels, used until setRewardSystem is called
    private fun initRewardSystem() {
        // Placeholder with an empty level list, so starCount stays 0 and nothing is drawn or
        // measured until real levels arrive through setRewardSystem and setPoints.
        rewardSystem = RewardSystem2()
        rewardSystem!!.currencyName = "Clams"
        rewardSystem_currentPoints = 450
        rewardSystem!!.currencyUsage = "AchievementLevels"
        val rewardLevels = ArrayList<AcheivementLevel>()
        rewardSystem!!.rewardLevels = rewardLevels
        updateStarCount()
    }



    private fun init() {
        initRewardSystem()
        setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initIcons(){
        filledStar = VectorDrawableCompat.create( resources, R.drawable.svg_reward_progress_check, null)
        unfilledStar = VectorDrawableCompat.create( resources, R.drawable.svg_reward_progress_dash, null)
    }

    private fun updateStarCount(){
        // One circle per level plus a leading start circle, e.g. 3 levels give 4 circles; the
        // result is never 1, so onMeasure's division by starCount - 1 always has a nonzero
        // divisor.
        this.starCount = if (rewardSystem!!.rewardLevels!!.size == 0) 0 else rewardSystem!!.rewardLevels!!.size + 1
    }

    override fun onDraw(canvas: Canvas) {

        clickSlices.clear()
        if (starCount != 0) {
            drawBar2(canvas)
            for (i in 0..starCount - 1) drawReward2(canvas, i)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // With no circles the view measures zero in both directions.
        if (starCount == 0){
            progressBarWidth = 0
            progressBarHeight = 0
        }
        else {
            progressBarHeight = DEFAULT_HEIGHT
            // Example with the defaults and 4 circles: middleWidth = 300 - 60 - 110 = 130 and
            // segmentWidth = 130 / 3 = 43, which is below 200, so the width becomes 60 + 110 + 3 *
            // 200 = 770.
            middleWidth = scrollViewWidth - widthMargin * 2 - circleRadius * 2
            segmentWidth = middleWidth / (starCount - 1)

            if (segmentWidth < minSegmentWidth) {
                segmentWidth = minSegmentWidth
                progressBarWidth = widthMargin * 2 + circleRadius * 2 + (starCount - 1) * minSegmentWidth  //scrollable
            } else {
                progressBarWidth = scrollViewWidth       //no scroll
            }
        }
        val ws = View.MeasureSpec.EXACTLY or progressBarWidth
        val hs = View.MeasureSpec.EXACTLY or progressBarHeight
        setMeasuredDimension(ws, hs)
    }


    private fun drawBar2(canvas: Canvas) {

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = BrandHelper.getBrandColor()

        // The bar is centred vertically and runs from the centre of the first circle to the centre
        // of the last; middle splits it at progressPercent, e.g. width 770 gives left 85, right
        // 685 and, at 0.5, middle 385.
        val top = progressBarHeight / 2 - barHeight / 2
        val bottom = progressBarHeight / 2 + barHeight / 2
        val left = widthMargin + circleRadius
        val right = progressBarWidth - (widthMargin + circleRadius)
        val middle = ((right - left) * progressPercent).toInt() + left

        canvas.drawRect(left.toFloat(), top.toFloat(), middle.toFloat(), bottom.toFloat(), paint)

        val unfilledPaint = Paint()
        unfilledPaint.style = Paint.Style.FILL
        unfilledPaint.color = unfilledBarColor

        canvas.drawRect(middle.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), unfilledPaint)
    }

    private fun drawReward2(canvas: Canvas, starIndex: Int) {
        // Circles 0 through selectedStar are filled, so the start circle fills as soon as
        // selectedStar is 0 or more.
        val filled = starIndex <= selectedStar
        val leftX: Int

        // The first circle sits at the left margin, the last one touches the right margin, and the
        // others are centred at left + segmentWidth * index, e.g. index 2 with segment 200 gives
        // leftX = 30 + 55 + 400 - 55 = 430.
        if (starIndex == 0) leftX = widthMargin
        else if (starIndex == starCount - 1) leftX = progressBarWidth - (widthMargin + circleRadius * 2)
        else leftX = widthMargin + circleRadius + (segmentWidth * starIndex - circleRadius)


        val top = heightMargin
        // Uses the laid-out height, so the oval is a circle only when the height equals
        // DEFAULT_HEIGHT.
        val bottom = height - heightMargin
        val right = leftX + circleRadius * 2

        val rect = RectF(leftX.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        val paint = Paint()
        paint.style = Paint.Style.FILL
        if (filled) paint.color = BrandHelper.getBrandColor() else paint.color = unfilledCircleColor
        canvas.drawOval(rect, paint)

        val paint2 = Paint()
        paint2.style = Paint.Style.STROKE
        paint2.color = Color.BLACK
        canvas.drawOval(RectF(leftX.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()), paint2)

        val l = leftX + starPadding
        val r = right - starPadding
        val t = top + starPadding
        val b = bottom - starPadding

        // The start circle gets no icon and no click slice; circle i maps to level i - 1.
        if (starIndex != 0) {
            if (filled) {
                filledStar!!.setBounds(l, t, r, b)
                filledStar!!.draw(canvas)
            } else {
                unfilledStar!!.setBounds(l, t, r, b)
                unfilledStar!!.draw(canvas)
            }

            // A slice spans only the icon's horizontal range, inset by starPadding; touches ignore
            // y.
            clickSlices.add(ClickSlice(l.toFloat(), r.toFloat(), rewardSystem!!.rewardLevels!![starIndex - 1]))
        }
    }

    private fun calculateRewardStatus() {
        // Walks the levels, which are expected in ascending amount, counting how many are reached.
        // Example: amounts 100, 300 and 600 with 200 points stop at selectedStar 1, giving 1/3;
        // then current 100, next 200 and difference 100 give 0.5 of one box (1/3), so
        // progressPercent becomes 0.5. With 700 points it stops at 3 with 1.0. With zero points
        // and no current challenges, selectedStar stays -1 and progressPercent stays 0.
        selectedStar = -1
        progressPercent = 0f
        if (hasCurrentChallenges || rewardSystem_currentPoints != 0) {
            selectedStar = 0
            while (selectedStar < rewardSystem!!.rewardLevels!!.size &&
                    rewardSystem!!.rewardLevels!!.get(selectedStar).amount <= rewardSystem_currentPoints) selectedStar++

            if (rewardSystem!!.rewardLevels!!.size==0) return

            //First we calculate size of last filled box.  This gives us stepsize amount and
            //makes the "jump" consistent
            progressPercent = selectedStar.toFloat() / rewardSystem!!.rewardLevels!!.size
            if (selectedStar>=rewardSystem!!.rewardLevels!!.size) return

            //Now interpolate between last selected and the next one
            var current = 0
            if (selectedStar>0) current = rewardSystem!!.rewardLevels!!.get(selectedStar-1).amount
            val next = rewardSystem!!.rewardLevels!!.get(selectedStar).amount - current
            val difference = rewardSystem_currentPoints - current
            val percentBetween = difference.toFloat() / next

            //Now convert this small percentage to our "big box" size
            val boxSize = 1.0 / rewardSystem!!.rewardLevels!!.size.toFloat()
            //now I can add the little bit.  All numbers are 0-1
            val additionalPercent: Double = boxSize*percentBetween
            progressPercent += additionalPercent.toFloat()
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // The first slice whose x range contains the release point opens a dialog with that
            // level and the currency name; it needs the fragment manager passed to
            // setRewardSystem.
            for (slice in clickSlices) if (event.x >= slice.startX && event.x <= slice.endX) {
                val dialog = RewardLevelDialog()
                val args = Bundle()
                args.putParcelable("EXTRA_REWARD_LEVEL", Parcels.wrap<Any>(slice.level))
                args.putParcelable("EXTRA_CURRENCY_NAME", Parcels.wrap<Any>(rewardSystem!!.currencyName))
                dialog.setArguments(args)
                dialog.show(fragmentManager!!, "")
                break
            }
        }
        // Every touch event is consumed, including those outside any slice.
        return true
    }

    /**
     * Horizontal hit range of one drawn level circle and the level it opens.
     */
    inner class ClickSlice(var startX: Float, var endX: Float, var level: AcheivementLevel)

}
