/*
 * Styles a text-only challenge banner from the optional colors and thumbnail in a StubBannerInfo.
 * It picks a background tint, shows or hides a Glide-loaded thumbnail, and sets the challenge name
 * in white or black. It keeps no state, so each call repaints the given views in full.
 */
package com.cylarix.cylarix.view3.tracking

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cylarix.cylarix.repositories.programs.StubBannerInfo
import com.cylarix.cylarix.view1.BrandHelper

object ChallengeBannerHelper {
    fun drawCustomBanner(
        banner: StubBannerInfo,
        challengeName: String,
        textBannerLinearLayout: LinearLayout,
        imgNoBannerThumbnail: ImageView,
        txtNoBannerChallengeName: TextView,
        isPersonal: Boolean
    ) {
        if (banner.backgroundColor?.isNotEmpty() == true) {
            try {
                textBannerLinearLayout.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(banner.backgroundColor))
            } catch (ex: Exception) {
                // A color string that Color.parseColor rejects, such as malformed hex, falls back
                // to the same default tint that a non-personal banner gets.
                textBannerLinearLayout.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#b2c5c9"))
            }
        } else {
            // With no color supplied, personal challenges take the brand color and all others the
            // fixed default.
            if (isPersonal)
                textBannerLinearLayout.backgroundTintList = ColorStateList.valueOf(
                    BrandHelper.getBrandColor())
            else
                textBannerLinearLayout.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#b2c5c9"))
        }

        if (banner.thumbnailImage?.isNotEmpty() == true) {
            imgNoBannerThumbnail.visibility = View.VISIBLE
            Glide.with(imgNoBannerThumbnail.context)
                .load(banner.thumbnailImage)
                .into(imgNoBannerThumbnail)
        } else {
            imgNoBannerThumbnail.visibility = View.GONE
        }

        txtNoBannerChallengeName.text = challengeName
        // Only an exact uppercase "#FFFFFF" gives white text, while "#ffffff", any other color or
        // a missing value gives black.
        txtNoBannerChallengeName.setTextColor(
            if (banner.textColor?.isNotEmpty() == true && banner.textColor == "#FFFFFF")
                Color.WHITE else Color.BLACK)
    }


}
