package com.cylarix.cylarix.view5.redesign

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.meritain.CylaRix.R

object FontAwesome {
    /**
     * Compose counterparts of the helper's typefaces, loaded from res/font rather than assets.
     * Solid is registered as Bold, regular and custom as Normal.
     */
    val solidFamily = FontFamily(Font(R.font.fa_solid_900, weight = FontWeight.Bold))
    val regularFamily = FontFamily(Font(R.font.fa_regular_400, weight = FontWeight.Normal))
    val customFamily = FontFamily(Font(R.font.fa_custom, weight = FontWeight.Normal))

}
