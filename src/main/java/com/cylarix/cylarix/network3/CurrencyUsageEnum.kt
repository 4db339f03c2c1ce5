/*
 * Lists the currency usages; None is the first constant, with ordinal zero.
 */
package com.cylarix.cylarix.network3

enum class CurrencyUsageEnum {
    None,
    Achievements,
}
