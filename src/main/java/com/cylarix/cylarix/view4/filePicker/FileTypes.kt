/*
 * File kinds read from a name's extension; an unmatched extension maps to Other.
 */
package com.cylarix.cylarix.view4.filePicker

enum class FileTypes { JPEG, PNG, PDF, Other}
