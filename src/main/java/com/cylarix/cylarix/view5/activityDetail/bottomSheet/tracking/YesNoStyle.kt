/*
 * Declares two constants, Left and Right, in that order.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

enum class YesNoStyle {
    Left,
    Right
}
