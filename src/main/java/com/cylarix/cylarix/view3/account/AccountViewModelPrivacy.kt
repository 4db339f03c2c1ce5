/*
 * Stores the given entity id in the view model's showPrivacyEntityId value.
 */
package com.cylarix.cylarix.view3.account

fun AccountViewModel.setPrivacyEntityId(entityId: String) {
    this.showPrivacyEntityId.value = entityId
}
