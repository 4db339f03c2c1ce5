/*
 * Turns a list index into the key of the item at that index.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

internal class MessageBoardItemKey<T>(
  private val key: (T) -> Any,
  private val items: List<T>,
): (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key.invoke(items[index])
  }
}
