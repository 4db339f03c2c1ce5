package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

/**
 * The two directions for stepping a value by one.
 */
enum class IncDec {
    Increment,
    Decrement
}
