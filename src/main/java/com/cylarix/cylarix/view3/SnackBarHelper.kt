/*
 * Shows a styled indefinite Snackbar and schedules its dismissal. showLongSnackBar sets white,
 * centered 8pt text of up to five lines and a red or default background. It widens the side
 * margins by 20dp, shows the Snackbar and hands it to hideSnackBar. hideSnackBar dismisses it
 * after Delay.FiveSeconds through delayOnLifeCycle. showLongSnackBarWithDelay runs the same steps
 * after Delay.TwoSeconds.
 */
package com.cylarix.cylarix.view3

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.Delay
import com.cylarix.cylarix.util2.delayOnLifeCycle

object SnackBarHelper {
  fun showLongSnackBar(view: View, message: String, isError: Boolean) {
    // LENGTH_INDEFINITE never times out by itself, so the scheduled dismiss in hideSnackBar is
    // what removes the Snackbar.
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
    val snackBarView = snackbar.view
    val resources = view.resources

    // Customize the snackbar to our style
    val textView = snackBarView.findViewById<TextView>(R.id.snackbar_text)
    textView.setTextColor(Color.WHITE)
    // Sets the text size in points, where one point is 1/72 inch.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 8f)
    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
    textView.maxLines = 5

    if (isError) {
      snackbar.view.setBackgroundColor(view.resources.getColor(R.color.error_red))
    } else {
      snackbar.view.setBackgroundColor(view.resources.getColor(R.color.snackbar_background_default))
    }

    // Set snackbar margins
    val sbParams = snackBarView.layoutParams as FrameLayout.LayoutParams
    // Converts 20dp to pixels, so at density 2.0 this is 40px, and the value is added to the
    // existing left and right margins.
    var margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, resources.displayMetrics).toInt()
    sbParams.setMargins(
      margin + sbParams.leftMargin,
      sbParams.topMargin,
      margin + sbParams.rightMargin,
      sbParams.bottomMargin)
    snackBarView.layoutParams = sbParams

    snackbar.show()
    hideSnackBar(snackbar, view)
  }

  fun showLongSnackBarWithDelay(view: View, message: String, isError: Boolean) {
    view.delayOnLifeCycle(Delay.TwoSeconds) {
      showLongSnackBar(view, message, isError)
    }
  }

  private fun hideSnackBar(snackbar: Snackbar?, view: View) {
    //Hide snackbar after 5 seconds
    view.delayOnLifeCycle(Delay.FiveSeconds) {
      if (snackbar != null) {
        if (snackbar != null) {
          snackbar.dismiss()
        }
      }
    }
  }
}
