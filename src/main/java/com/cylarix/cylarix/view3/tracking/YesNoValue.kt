/*
 * Answer states for a yes/no tracker; Undefined clears the selection.
 */
package com.cylarix.cylarix.view3.tracking

enum class YesNoValue {
    Yes,
    No,
    Undefined
}
