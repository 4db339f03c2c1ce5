/*
 * Gson matches these constants by exact name, so JSON must read Yes, No or Undefined.
 */
package com.cylarix.cylarix.network3

enum class YesNoValue {
    Yes,
    No,
    Undefined
}
