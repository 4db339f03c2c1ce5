/*
 * Maps an icon name string to one of the app's bundled drawable resources, so each quick link can
 * show an icon chosen by name. The lookup lives on the companion object, so callers use it without
 * an instance. It never fails: any name outside the table gets a fallback book icon.
 */
package com.cylarix.cylarix.view3.quickLinks

import androidx.annotation.DrawableRes
import com.meritain.CylaRix.R

/**
 * Holds no state; the class serves only as a namespace for the companion function.
 */
class QuickLinkHelper {
    companion object {
        /**
         * Returns a drawable id for an icon name. The match ignores case but is otherwise exact:
         * 'Sun' and 'SUN' both give the sun icon, while ' sun' with a leading space, an empty
         * string or an unknown name like 'star' all fall through to the menu-book drawable.
         */
        @DrawableRes
        fun getQuickLinkResourceId(link: String): Int {
            // lowercase() with no argument uses the invariant root locale, so 'EYE-EXAM' becomes
            // 'eye-exam' the same way on every device, whatever its language setting.
            val lowerCaseLink = link.lowercase()
            // Keys and drawable names do not always line up: 'flower' shows the lotus,
            // 'networking' the circle-dots icon, 'mortar-board' the university icon and 'heart'
            // the heart-rate icon. The key on the left is what callers pass, so changing it breaks
            // existing names even when it would match the drawable better. Every key is distinct,
            // so branch order does not matter, and 'eye-exam' and 'eye-exam2' are separate exact
            // matches, not prefixes.
            return when (lowerCaseLink) {
                "price-tag" -> R.drawable.svg_quicklink_price_tag
                "puzzle-piece" -> R.drawable.svg_quicklink_puzzle_piece
                "heart-health" -> R.drawable.svg_quicklink_heart_health
                "meditation" -> R.drawable.svg_quicklink_meditation
                "clipboard" -> R.drawable.svg_quicklink_clipboard
                "eye-exam" -> R.drawable.svg_quicklink_eye_exam
                "umbrella" -> R.drawable.svg_quicklink_umbrella
                "pill-bottle" -> R.drawable.svg_quicklink_pill_bottle
                "doctor" -> R.drawable.svg_quicklink_doctor
                "family" -> R.drawable.svg_quicklink_family
                "flower" -> R.drawable.svg_quicklink_lotus
                "group1" -> R.drawable.svg_quicklink_group1
                "group3" -> R.drawable.svg_quicklink_group3
                "calculator" -> R.drawable.svg_quicklinks_calculator
                "empty-head" -> R.drawable.svg_quicklink_empty_head
                "question-mark" -> R.drawable.svg_quicklink_question_mark
                "eye-exam2" -> R.drawable.svg_quicklink_eye_exam_2
                "shield" -> R.drawable.svg_quicklink_shield
                "situps" -> R.drawable.svg_quicklink_situps
                "concierge" -> R.drawable.svg_quicklink_concierge
                "cog-head" -> R.drawable.svg_quicklink_cog_head
                "weight-lifting" -> R.drawable.svg_quicklink_weight_lifting
                "networking" -> R.drawable.svg_quicklinks_circle_dots
                "focused-meditation" -> R.drawable.svg_quicklink_focused_meditation
                "coffee-mug" -> R.drawable.svg_quicklink_coffee_mug
                "battery" -> R.drawable.svg_quicklinks_battery
                "calendar" -> R.drawable.svg_quicklink_calendar
                "rx" -> R.drawable.svg_quicklink_rx
                "sun" -> R.drawable.svg_quicklink_sun
                "gift" -> R.drawable.svg_quicklink_gift
                "leaf" -> R.drawable.svg_quicklink_new_leaf_2
                "lock" -> R.drawable.svg_quicklink_lock
                "yoga" -> R.drawable.svg_quicklink_yoga
                "alarm" -> R.drawable.svg_quicklink_alarm
                "apple" -> R.drawable.svg_quicklink_apple
                "chart" -> R.drawable.svg_quicklink_chart
                "globe" -> R.drawable.svg_quicklink_globe
                "heart" -> R.drawable.svg_quicklinks_heart_rate
                "leaf1" -> R.drawable.svg_quicklinks_new_leaf_1
                "medal" -> R.drawable.svg_quicklink_medal
                "scale" -> R.drawable.svg_quicklink_scale
                "tooth" -> R.drawable.svg_quicklink_tooth
                "no-smoking" -> R.drawable.svg_quicklink_no_smoking
                "mortar-board" -> R.drawable.svg_quicklink_university
                "piggy-bank2" -> R.drawable.svg_quicklink_piggy_bank2
                "magnifying-glass-heart" -> R.drawable.svg_quicklink_magnifying_glass_heart
                "baseball-cap" -> R.drawable.svg_quicklink_baseball_cap
                "telephone" -> R.drawable.svg_quicklink_telephone
                "documents" -> R.drawable.svg_quicklink_documents
                "smiley-face" -> R.drawable.svg_quicklink_smiley_face
                "snail-mail" -> R.drawable.svg_quicklink_snail_mail
                "dollar-sign" -> R.drawable.svg_quicklink_dollar_sign
                "whistle" -> R.drawable.svg_quicklink_whistle
                "pill-bottle2" -> R.drawable.svg_quicklink_pill_bottle2
                "stethescope" -> R.drawable.svg_quicklink_stethescope
                "runner1" -> R.drawable.svg_quicklink_runner1
                "runner3" -> R.drawable.svg_quicklink_runner3
                "exclamation-mark" -> R.drawable.svg_quicklink_exclamation_mark
                "heart-plus" -> R.drawable.svg_quicklink_heart_plus
                "magnifying-glass" -> R.drawable.svg_quicklink_magnifying_glass
                "silverware" -> R.drawable.svg_quicklink_silverware
                else -> R.drawable.svg_quicklink_menu_book
            }
        }
    }
}
