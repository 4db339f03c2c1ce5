/*
 * Sets a MaterialButton's enabled state and a background color chosen by its ButtonStyle. Branding
 * uses the parsed brand color when enabled and a disabled color resource otherwise. White and Blue
 * use the same color in both states. Any exception is logged and not rethrown.
 */
package com.cylarix.cylarix.view3

import android.graphics.Color

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view1.BrandHelper

import timber.log.Timber

object UIHelper {
  fun styleButton(button: MaterialButton, style: ButtonStyle, enabled: Boolean) {
    try {
      // The enabled state is applied first, so it holds even if the color step throws.
      button.isEnabled = enabled
      if (style == ButtonStyle.Branding) {
        if (enabled) {
          // Color.parseColor throws IllegalArgumentException for an unrecognized string, and the
          // catch below then leaves the background unchanged.
          button.setBackgroundColor(Color.parseColor(BrandHelper.getBrandColorText()))
        } else {
          button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.buttonBrandingDisabled))
        }
      } else if (style == ButtonStyle.White) {
        if (enabled) {
          button.setBackgroundColor(Color.parseColor("#ffffff"))
        } else {
          button.setBackgroundColor(Color.parseColor("#ffffff"))
        }
      } else if (style == ButtonStyle.Blue) {
        if (enabled) {
          button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.buttonBlue))
        } else {
          button.setBackgroundColor(ContextCompat.getColor(button.context, R.color.buttonBlue))
        }
      }
    } catch (e: Exception) {
      Timber.d("Error styling button: ${e.localizedMessage}")
    }
  }
}
