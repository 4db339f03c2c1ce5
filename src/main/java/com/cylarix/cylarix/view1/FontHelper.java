/*
 * Lazily loads two icon typefaces from assets into static fields, picks one by the icon name and
 * puts the icon code into a TextView.
 */
package com.cylarix.cylarix.view1;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {


    private static Typeface fontAwesomeTTF;
    private static Typeface cylaRixTTF;


    private static void initFonts(Context context) {

        // Only the first field is checked, but both are loaded together, so they are set as a
        // pair.
        if(fontAwesomeTTF == null) {
            fontAwesomeTTF = Typeface.createFromAsset(context.getAssets(), "font/fontawesome-webfont2.ttf");
            cylaRixTTF = Typeface.createFromAsset(context.getAssets(), "font/wr-font.ttf");
        }

    }

    public static void setText(String imageName, String imageCode,   TextView mTextViewIcon) {

        FontHelper.initFonts(mTextViewIcon.getContext());


        // Any name containing "fa" anywhere uses the first font; null or any other name uses the
        // second.
        if(imageName != null && imageName.contains("fa"))
            mTextViewIcon.setTypeface(fontAwesomeTTF);
        else
            mTextViewIcon.setTypeface(cylaRixTTF);

        mTextViewIcon.setText(imageCode);

    }



}
