/*
 * Applies one brand color to several kinds of views. The color is held as text in brandColor, with
 * a fixed default. Each setter reads the color fresh, so changing brandColor affects only views
 * styled afterwards. getBrandColor falls back to the default when parsing fails, while the alpha
 * variant adds a 22 prefix to build a translucent ARGB color. Several helpers replace or mutate
 * the view's background drawable before tinting it.
 */
package com.cylarix.cylarix.view1;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meritain.CylaRix.R;

import timber.log.Timber;

public class BrandHelper {

    private final static String defaultBrandColor = "#2199e8";
    /**
     * Null or empty means the default is used; any other value must parse with Color.parseColor to
     * take effect.
     */
    public static String brandColor = "";

    public static int getBrandColor(){
        try {
            // An unparsable brandColor gives the default color instead of an exception.
            return Color.parseColor(getBrandColorText());
        }catch (Exception e){
            return getCylarixColor();
        }
    }

    public static int getBrandColorWithAlpha(){
        // Inserts alpha 0x22 (34 of 255) before the RGB digits, so the default becomes #222199e8.
        // There is no fallback here: a color that already has alpha becomes too long, and
        // parseColor throws.
        return Color.parseColor(getBrandColorText().replace("#","#22"));
    }

    private static int getCylarixColor(){
        return Color.parseColor(defaultBrandColor);
    }

    public static String getBrandColorText(){
        if (brandColor == null || brandColor.length() == 0)
            return defaultBrandColor;
        else
            return brandColor;
    }

    public static void transparentImageToBrandColor(ImageView imageView){
        // MULTIPLY keeps dark and transparent pixels, so the image's white areas take the brand
        // color.
        imageView.setColorFilter(getBrandColor(), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    public static void setLinearLayoutBackgroundWithAlpha(LinearLayout layout){
        layout.setBackgroundColor(getBrandColorWithAlpha());
    }

    public static void setLinearLayoutBackgroundDrawableWithAlpha(LinearLayout layout){
        try {
            // The background must be a GradientDrawable. mutate keeps the color change from
            // reaching other views that share the drawable, and any failure is only logged.
            GradientDrawable drawable = (GradientDrawable) layout.getBackground();
            drawable.mutate();

            drawable.setColor(getBrandColorWithAlpha());
        }catch (Exception e){
            Timber.d("Background Drawable Alpha Exception: " + e.getLocalizedMessage());
        }
    }

    public static void setLinearLayoutBackgroundNoAlpha(LinearLayout layout){
        layout.setBackgroundColor(getBrandColor());
    }

    public static void setRelativeLayoutBackgroundNoAlpha(RelativeLayout layout){
        layout.setBackgroundColor(getBrandColor());
    }

    public static void setTextViewTextColor(TextView textView){
        try {
            textView.setTextColor(getBrandColor());
        }
        catch (Exception e){
            Timber.d("Brand Color Exception: " + e.getLocalizedMessage());
        }
    }

    public static void setButtonTextColor(Button button){
        button.setTextColor(getBrandColor());
    }

    public static void setButtonBackgroundColor(Button button){
        // SRC_ATOP paints the brand color over the drawable's opaque area, keeping its shape.
        button.getBackground().setColorFilter(getBrandColor(), PorterDuff.Mode.SRC_ATOP);
    }

    public static void setFloatingActionButton(FloatingActionButton floatingActionButton){
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(getBrandColor()));
    }

    public static void makeLinearLayoutSolidBrandingColor(LinearLayout layout){
        // Replaces any existing background with the rounded shape first, so the tint applies to
        // that shape.
        layout.setBackgroundResource(R.drawable.shape_5px_rounded_button);
        layout.getBackground().setColorFilter(getBrandColor(), PorterDuff.Mode.SRC_ATOP);
    }

    public static void makeLinearLayoutOutlinedBrandingColor(LinearLayout outlineLayout, ImageView imageView){
        // After the rounded shape is set, a mutated copy gets a 3 pixel brand-colored stroke,
        // while its fill stays as the resource defines it.
        outlineLayout.setBackgroundResource(R.drawable.shape_5px_rounded_button);
        ((GradientDrawable)outlineLayout.getBackground().mutate()).setStroke(3, getBrandColor());

        // The image is optional; null skips the tint.
        if (imageView != null) {
            transparentImageToBrandColor(imageView);
        }
    }

}
