/*
 * Names the two section kinds that Section.sectionType chooses between.
 */
package com.cylarix.cylarix.network3

enum class SectionType {
    Company,
    Personal
}
