/*
 * Puts icon glyphs into classic Android TextViews instead of Compose. Each setter lazily loads its
 * typeface from the app assets into a shared field, applies it to the TextView, checks that the
 * enum's code fits one Char, and sets the text to that single character. The typeface fields live
 * for the whole process and are reused by every later call.
 */
package com.cylarix.cylarix.view5.redesign

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

object FontAwesomHelper {


    /**
     * Null until the first matching setter runs; afterwards the loaded Typeface is reused and can
     * also be set from outside because the property is public.
     */
    var fontAwesomeRegularTTF: Typeface? = null

    var fontAwesomeSolidTTF: Typeface? = null
    var fontAwesomeCustomTTF: Typeface? = null

    private fun initRegularFont(context: Context) {
        // Loads only once: later calls with any other Context reuse the first typeface.
        if (fontAwesomeRegularTTF == null) {
            fontAwesomeRegularTTF = Typeface.createFromAsset(context.assets, "font/fa_regular_400.ttf")
        }
    }

    private fun initSolidFont(context: Context) {
        if (fontAwesomeSolidTTF == null) {
            fontAwesomeSolidTTF = Typeface.createFromAsset(context.assets, "font/fa_solid_900.ttf")
        }
    }
    private fun initCustomFont(context: Context) {
        if (fontAwesomeCustomTTF == null) {
            fontAwesomeCustomTTF = Typeface.createFromAsset(context.assets, "font/fa_custom.ttf")
        }
    }

    fun setRegularIcon(icon: FA_ICON_REGULAR,textView:TextView) {
        val context =textView.context
        // Must run before setTypeface so the cached typeface is loaded when it is applied.
        initRegularFont(context)
        textView.setTypeface(fontAwesomeRegularTTF)
        var charCode = icon.code
        // Char holds 0..0xFFFF, so a code such as 0x1F600 would throw here before the text is
        // changed, though the typeface has already been applied.
        if (charCode< Char.MIN_VALUE.code || charCode > Char.MAX_VALUE.code) {
            throw IllegalArgumentException("Invalid Char code: $charCode")
        }
        var finalChar: Char =charCode.toChar()
         textView.text =finalChar.toString()
    }

    fun setSolidIcon(icon: FA_ICON_SOLID,textView:TextView) {
        val context =textView.context
        initSolidFont(context)
        textView.setTypeface(fontAwesomeSolidTTF)
        var charCode = icon.code
        if (charCode< Char.MIN_VALUE.code || charCode > Char.MAX_VALUE.code) {
            throw IllegalArgumentException("Invalid Char code: $charCode")
        }
        var finalChar: Char =charCode.toChar()
        textView.text =finalChar.toString()
    }

    /**
     * Same load, range check and assignment as the two setters above, but using the custom font
     * asset and the code of the icon passed in.
     */
    fun setCustomIcon(icon: FA_ICON_Custom,textView:TextView) {
        val context =textView.context
        initCustomFont(context)
        textView.setTypeface(fontAwesomeCustomTTF)
        var charCode = icon.code
        if (charCode< Char.MIN_VALUE.code || charCode > Char.MAX_VALUE.code) {
            throw IllegalArgumentException("Invalid Char code: $charCode")
        }
        var finalChar: Char =charCode.toChar()
        textView.text =finalChar.toString()
    }


}
