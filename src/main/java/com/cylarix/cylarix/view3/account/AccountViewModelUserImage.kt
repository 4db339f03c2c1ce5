/*
 * Stores the given profile image string in the view model's profileImage value.
 */
package com.cylarix.cylarix.view3.account

fun AccountViewModel.setUserImage(myProfileImage: String) {
    this.profileImage.value = myProfileImage
}
