/*
 * The context of a pick; each one sets its accepted types in FilePickerConfig.
 */
package com.cylarix.cylarix.view4.filePicker

enum class Scenario {
    AccountProfileImage,
    SelfReport,
    MessageBoard
}
