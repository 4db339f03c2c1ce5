/*
 * Names the three display states an entry in the page picker can take.
 */
package com.cylarix.cylarix.view1.hraV3.pagePicker

enum class HraPagePickerStyle {
    Normal,
    Current,
    Future
}
