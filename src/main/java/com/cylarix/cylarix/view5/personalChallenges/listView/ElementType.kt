/*
 * Two-value enum with a TopLevel and a SecondLevel constant.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

enum class ElementType {
    TopLevel, SecondLevel
}
