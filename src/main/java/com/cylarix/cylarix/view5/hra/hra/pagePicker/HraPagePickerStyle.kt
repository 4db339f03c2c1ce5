/*
 * Three styles a page picker entry can be drawn with.
 */
package com.cylarix.cylarix.view5.hra.hra.pagePicker

enum class HraPagePickerStyle {
    Normal,
    Current,
    Future
}
