/*
 * Stores the given entity id in the view model's showEULAEntityId value.
 */
package com.cylarix.cylarix.view3.account

fun AccountViewModel.setEulaEntityId(entityId: String) {
    this.showEULAEntityId.value = entityId
}
