/*
 * Enumerates profile question kinds; UNDEFINED comes first, with ordinal 0.
 */
package com.cylarix.cylarix.network2

enum class ProfileQuestionType {
    UNDEFINED,
    TEXT,
    DATE,
    DROPDOWN,
    EMAIL,
    PHONE,
}
