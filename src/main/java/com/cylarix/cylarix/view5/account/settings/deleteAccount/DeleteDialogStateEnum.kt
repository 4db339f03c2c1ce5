/*
 * Closed plus three further states, First, Second and Third, declared in ordinal order.
 */
package com.cylarix.cylarix.view5.account.settings.deleteAccount

enum class DeleteDialogStateEnum {
    Closed,
    First,
    Second,
    Third
}
