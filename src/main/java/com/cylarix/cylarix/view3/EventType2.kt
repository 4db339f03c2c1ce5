/*
 * Declares a second enum that holds one event constant.
 */
package com.cylarix.cylarix.view3

enum class EventType2 {
  QUICK_TRACK_COUNT,
}
