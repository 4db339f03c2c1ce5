package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.view4.CommonColors

/**
 * Colours of the message board posts: the date headings between messages use postBodyColor.
 */
object ThemeDark {
    val postBodyColor = CommonColors.textColor
}
