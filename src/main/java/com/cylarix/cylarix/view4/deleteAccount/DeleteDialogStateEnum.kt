/*
 * Lists a closed state and three ordered stages of a delete dialog.
 */
package com.cylarix.cylarix.view4.deleteAccount

enum class DeleteDialogStateEnum {
    Closed,
    First,
    Second,
    Third,
}
