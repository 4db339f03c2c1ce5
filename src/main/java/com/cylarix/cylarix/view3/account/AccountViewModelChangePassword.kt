/*
 * Stores the given change-password result in the view model's changePasswordResult value.
 */
package com.cylarix.cylarix.view3.account

import com.cylarix.cylarix.network2.ChangePasswordResult

fun AccountViewModel.setChangePasswordResult(changePasswordResult: ChangePasswordResult) {
    this.changePasswordResult.value = changePasswordResult
}
