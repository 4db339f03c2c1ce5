/*
 * Ignores its argument and returns null for every item.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

internal class NoItemKey: (Any?) -> Any? {
  override fun invoke(item: Any?): Any? {
    return null
  }
}
