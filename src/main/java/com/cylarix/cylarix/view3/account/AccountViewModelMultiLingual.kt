/*
 * Stores the given multi-lingual flag in the view model's isMultiLingual value.
 */
package com.cylarix.cylarix.view3.account

fun AccountViewModel.setMultiLingual(multiLingual: Boolean) {
    this.isMultiLingual.value = multiLingual
}
