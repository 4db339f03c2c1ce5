package com.cylarix.cylarix.view4

import androidx.compose.ui.graphics.Color
import com.cylarix.cylarix.view1.BrandHelper

/**
 * Returns brand colors for compose views
 */
object ComposeBrandHelper {
    /**
     * Returns a branding color based on the brand color hex value stored on the phone.
     */
    fun getComposeBrandingColor(): Color {
        try {
            // Any exception, such as a hex string parseColor cannot read, falls through to the
            // default blue.
            return Color(android.graphics.Color.parseColor(BrandHelper.getBrandColorText()))
        } catch (exception: Exception) {
            return Color.Blue // If a brand color hex value could not be parsed, then just return a default color.
        }
    }

    /**
     * The branding color read as a property.
     */
    val composeBrandingColor: Color
        @JvmName("composeBrandingColorValue") get() = getComposeBrandingColor()

    /**
     * Brand color fading to its weak variant, for gradient brushes.
     */
    val composeBrandingGradient: List<Color>
        get() = listOf(getComposeBrandingColor(), getComposeBrandingColorWeak())

    /**
     * Returns a branding color similar to [getComposeBrandingColor], but the alpha (opacity) value is 15%
     */
    fun getComposeBrandingColorWeak(): Color {
        // Keeps the brand hue and replaces only alpha.
        return getComposeBrandingColor().copy(alpha = 0.15f)
    }
}
