/*
 * Tells which nullable payload of ResourceUIElement is filled.
 */
package com.cylarix.cylarix.view5.resources

enum class ResourceUIElementType {
    Section, Resource
}
