/*
 * Holds a lambda that accepts a String and does nothing.
 */
package com.cylarix.cylarix.view5.courses.old.list

val UniversityHeaderPreviewAction = { it: String -> }
