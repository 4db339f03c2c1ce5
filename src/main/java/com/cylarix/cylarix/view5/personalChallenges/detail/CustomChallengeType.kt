/*
 * Custom challenge types, each paired with its display label text.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

enum class CustomChallengeType(val text: String) {
    YesNo("Yes/No"),
    Count("Count")
}
