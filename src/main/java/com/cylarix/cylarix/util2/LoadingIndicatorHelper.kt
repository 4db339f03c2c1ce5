package com.cylarix.cylarix.util2

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.cylarix.cylarix.view1.BrandHelper
import timber.log.Timber

object LoadingIndicatorHelper {

    /**
     * Shows the loading indicator by making it visible and starting the animation.
     * 
     * @param animation The LottieAnimationView to show, can be null
     */
    fun showLoadingIndicator(animation: LottieAnimationView?) {
        // Failures are only logged, so the view may be left partly shown.
        try {
            // The color callback is registered before playback starts, so it is in place from the
            // first frame.
            changeLoadingIndicatorBrandColor(animation)
            animation?.playAnimation()
            animation?.visibility = View.VISIBLE
        } catch (e: Exception) {
            Timber.d("Error in showLoadingIndicator: ${e.message}")
        }
    }

    /**
     * Hides the loading indicator by stopping the animation and making it gone.
     * 
     * @param animation The LottieAnimationView to hide, can be null
     */
    fun hideLoadingIndicator(animation: LottieAnimationView?) {
        try {
            animation?.cancelAnimation()
            // GONE also removes the view from layout, unlike INVISIBLE.
            animation?.visibility = View.GONE
        } catch (e: Exception) {
            Timber.d("Error in hideLoadingIndicator: ${e.message}")
        }
    }

    /**
     * Changes the color of the loading indicator to the brand color.
     * 
     * @param animation The LottieAnimationView to change color for, can be null
     */
    private fun changeLoadingIndicatorBrandColor(animation: LottieAnimationView?) {
        if (animation != null) {
            try {
                // KeyPath("**") matches every layer, so the whole animation is recolored. SRC_ATOP
                // keeps each layer's alpha and replaces only its color.
                animation.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                    PorterDuffColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP)
                }
            } catch (e: Exception) {
                Timber.d("Error in changeLoadingIndicatorBrandColor: ${e.message}")
            }
        }
    }
}
