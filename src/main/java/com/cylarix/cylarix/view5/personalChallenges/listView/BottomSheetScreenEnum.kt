/*
 * Names which bottom sheet screen is shown: none or filter.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

enum class BottomSheetScreenEnum {
    None,
    Filter
}
