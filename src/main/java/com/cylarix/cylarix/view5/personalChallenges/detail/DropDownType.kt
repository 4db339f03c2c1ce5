/*
 * Two dropdown variants; they carry no values or behavior themselves.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

enum class DropDownType {
    OneToSeven,
    OneToThirty,
}
