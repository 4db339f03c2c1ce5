/*
 * Enumerates three actions: SHOW, HIDE and IGNORE, declared in that order.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

enum class ShowHideAction {
 SHOW,
 HIDE,
 IGNORE
}
