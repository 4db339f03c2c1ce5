/*
 * Shows a pop-up announcing that a named program is complete, with a brand-tinted check animation
 * and a link to past programs. showPopUp inflates the layout, wires both click handlers, then
 * builds and shows a non-cancelable AlertDialog on the given activity. After that it tints the
 * animation, resizes the window and starts playback. Both handlers cancel the stored dialog, and
 * the past-programs handler then launches PastProgramsActivity with a flag extra.
 */
package com.cylarix.cylarix.view1.program

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3DialogCompletedProgramBinding
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view3.home.past.PastProgramsActivity

class CompletedProgramDialog: BaseCylarixDialogFragment (){

    private lateinit var binding: View3DialogCompletedProgramBinding
    private var dialog: AlertDialog? = null


    fun showPopUp(activity: Activity, programName: String){
        // A finishing or destroyed activity can't host a new window, so nothing is shown in that
        // case.
        if (!activity.isFinishing && !activity.isDestroyed){
            val inflater = activity.layoutInflater
            binding = View3DialogCompletedProgramBinding.inflate(inflater)
            binding.txtCompletedName.setText(programName)
            binding.imgExitButton.setOnClickListener { clickExitButton() }
            binding.seePastActivitiesLayout.setOnClickListener { clickSeePastActivities(activity) }

            // build a dialog
            val builder = AlertDialog.Builder(activity)
                .setView(binding.root)
                .setCancelable(false)
            // The dialog is not cancelable, so back presses and outside taps leave it open; only
            // the two click handlers close it.
            dialog = builder.create()

            dialog?.show()

            val animation = binding.completedAnimation
            // This runs after show(), so the window attributes read and set during layout belong
            // to the shown dialog.
            playCompletedAnimation(activity, animation)
        }
    }

    private fun playCompletedAnimation(activity: Activity, animation: LottieAnimationView){
        changeAnimationColor(animation)
        updateDialogLayout(activity)
        animation.playAnimation()
    }

    private fun updateDialogLayout(activity: Activity){
        // update the width based on the dimension
        val dimension = 258.0f
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimension,
            activity.resources.displayMetrics
        ).toInt()
        // The window keeps its current height so that only the width changes; the !! throws if the
        // dialog or its window is null.
        val height = dialog?.window?.attributes?.height!!

        dialog?.window?.setLayout(width, height)
        // load the background
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_rounded_completed_program)
    }

    /**
     * Key names must match layers in the composition, and "**" matches all their children; a key
     * path that matches nothing changes nothing.
     */
    private fun changeAnimationColor(animation: LottieAnimationView): LottieAnimationView{
        // change the color of the animation based on the brand
        animation.addValueCallback(
            KeyPath("output Outlines", "Check", "**"), LottieProperty.COLOR_FILTER
        ) {
            // SRC_ATOP paints the colour over the layer's pixels while keeping their alpha.
            PorterDuffColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP)
        }

        animation.addValueCallback(
            KeyPath("output Outlines", "circle", "**"), LottieProperty.COLOR_FILTER
        ) {
            PorterDuffColorFilter(
                ContextCompat.getColor(animation.context, R.color.homepage_divider_gray),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        animation.addValueCallback(KeyPath("Shape Layer 1", "**"), LottieProperty.COLOR_FILTER) {
            PorterDuffColorFilter(
                ContextCompat.getColor(animation.context, R.color.homepage_divider_gray),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        return animation
    }

    private fun clickExitButton(){
        dialog?.cancel()
    }

    private fun clickSeePastActivities(activity: Activity){
        // The pop-up is closed first, so it is no longer showing when the user returns to this
        // activity.
        dialog?.cancel()
        val intent = Intent(activity, PastProgramsActivity::class.java)
        intent.putExtra(EXTRA_COMPLETED_PROGRAM_FROM_POPUP, true)
        activity.startActivity(intent)
    }

    companion object{
        const val EXTRA_COMPLETED_PROGRAM_FROM_POPUP = "EXTRA_COMPLETED_PROGRAM_FROM_POPUP"
    }
}
