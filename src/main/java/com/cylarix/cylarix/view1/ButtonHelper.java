/*
 * Styles a button for one of several visual roles and for its enabled state, using drawable
 * resources, colors and the brand color from BrandHelper. styleButton first sets the enabled flag.
 * Then, per type, it either swaps in a drawable for that state or, for some disabled states, tints
 * whatever background the button already has. Exceptions are caught and logged, so a styling
 * failure does not reach the caller.
 */
package com.cylarix.cylarix.view1;

import android.graphics.PorterDuff;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.meritain.CylaRix.R;

import timber.log.Timber;

public class ButtonHelper {

    /**
     * Each constant has its own case in styleButton. There is no default case, so an unhandled
     * constant would change only the enabled flag.
     */
    public enum ButtonType{
        // Login
        Branding,
        GreyBorder,
        Login,
        NewsFlash,
        // Health Challenges
        BlueBackground,
        GreenBackgroundPill,
        GreyBackground,
        Delete
    }

    public static void styleButton(Button button, ButtonType buttonType, boolean isEnabled){
        try
        {
            // Set before styling, so the flag holds even if a later step throws.
            button.setEnabled(isEnabled);

            switch (buttonType)
            {
                case Branding:
                    // Branding always resets to the general shape, then tints it with the brand
                    // color or the disabled color.
                    button.setBackgroundResource(R.drawable.shape_button_general);
                    if (isEnabled) {
                        button.getBackground().setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        button.getBackground().setColorFilter(ContextCompat.getColor(button.getContext(), R.color.buttonBrandingDisabled), PorterDuff.Mode.SRC_ATOP);
                    }
                    break;
                case Delete:
                    if (isEnabled) {
                        button.setBackgroundResource(R.drawable.shape_button_delete);
                        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.buttonRed));
                    } else {
                        // When disabled, the current background is kept and darkened with
                        // MULTIPLY, so the result depends on how the button was styled before; the
                        // text color is left as it is.
                        button.getBackground().setColorFilter(ContextCompat.getColor(button.getContext(), R.color.buttonBrandingDisabled), PorterDuff.Mode.MULTIPLY);
                    }
                    break;
                case Login:
                    if (isEnabled) {
                        // Login swaps whole drawables for both states. Its text is the brand color
                        // when enabled and dark grey when disabled.
                        button.setBackgroundResource(R.drawable.shape_button_login);
                        button.setTextColor(BrandHelper.getBrandColor());
                    } else {
                        button.setBackgroundResource(R.drawable.shape_button_login_disabled);
                        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.buttonDarkGrey));
                    }
                    break;
                case GreyBorder:
                    if (isEnabled)
                    {
                        button.setBackgroundResource(R.drawable.shape_button_general_border_grey_bg_white);
                        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.black));
                    }
                    else {
                        // Same disabled handling as Delete: the existing background is multiplied
                        // by the disabled color.
                        button.getBackground().setColorFilter(ContextCompat.getColor(button.getContext(), R.color.buttonBrandingDisabled), PorterDuff.Mode.MULTIPLY);
                    }
                    break;
                case NewsFlash:
                    if (isEnabled) {
                        button.setBackgroundResource(R.drawable.shape_button_news_flash);
                    } else {
                        button.getBackground().setColorFilter(ContextCompat.getColor(button.getContext(), R.color.buttonBrandingDisabled), PorterDuff.Mode.MULTIPLY);
                    }
                    break;
                // Health Challenges::
                case BlueBackground:
                    // The blue and green pill types switch between paired enabled and disabled
                    // drawables and leave the text color unchanged.
                    if (isEnabled){
                        button.setBackgroundResource(R.drawable.shape_button_general_background_blue);
                    }else{
                        button.setBackgroundResource(R.drawable.shape_button_general_background_blue_disabled);
                    }
                    break;
                case GreenBackgroundPill:
                    if (isEnabled){
                        button.setBackgroundResource(R.drawable.shape_button_pill_background_green);
                    }else{
                        button.setBackgroundResource(R.drawable.shape_button_pill_background_grey);
                    }
                    break;
                case GreyBackground:
                    if (isEnabled) {
                        button.setBackgroundResource(R.drawable.shape_button_general_background_grey);
                    }else{
                        // The disabled grey style reuses the current background with a MULTIPLY
                        // tint rather than its own drawable.
                        button.getBackground().setColorFilter(ContextCompat.getColor(button.getContext(), R.color.buttonBrandingDisabled), PorterDuff.Mode.MULTIPLY);
                    }
                    break;

            }

        }
        catch (Exception e)
        {
            // On failure, the enabled flag set above remains, even though the look may be only
            // partly applied.
            Timber.d("Style Button Error: " + e.getLocalizedMessage());
        }
    }
}
