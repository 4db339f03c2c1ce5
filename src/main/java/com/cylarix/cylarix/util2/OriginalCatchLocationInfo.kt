/*
 * Immutable source location value: file name, class name, method name and line number.
 */
package com.cylarix.cylarix.util2

data class OriginalCatchLocationInfo (
    val fileName: String,
    val className: String,
    val methodName: String,
    val lineNumber: Int)
