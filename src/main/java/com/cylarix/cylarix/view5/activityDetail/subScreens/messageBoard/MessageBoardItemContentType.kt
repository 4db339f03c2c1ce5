/*
 * Turns a list index into its item's content type; an index outside the list throws.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard

internal class MessageBoardItemContentType<T>(
  private val contentType: (T) -> Any?,
  private val items: List<T>,
): (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return contentType.invoke(items[index])
  }
}
