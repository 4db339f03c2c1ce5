/*
 * Tints a Lottie animation with the brand color. For each frame Lottie asks about, it returns a
 * SRC_ATOP PorterDuff filter, which paints the brand color over drawn pixels and keeps their
 * alpha.
 */
package com.cylarix.cylarix.view4.challengeDescription

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.airbnb.lottie.value.LottieFrameInfo
import com.cylarix.cylarix.view1.BrandHelper

internal object ChallengeDescriptionLoadingColorFilter : (LottieFrameInfo<ColorFilter>) -> ColorFilter {
   override fun invoke(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter {
      // A new filter is built on every call, and the frame info is not used.
      return PorterDuffColorFilter(
         BrandHelper.getBrandColor(),
         PorterDuff.Mode.SRC_ATOP
      )
   }
}
