/*
 * Three values naming bookmark snack bar states: add, remove, or hide.
 */
package com.cylarix.cylarix.view4.challengeDetail

enum class BookmarkSnackBarValue {
    Add,
    Remove,
    Hide
}
