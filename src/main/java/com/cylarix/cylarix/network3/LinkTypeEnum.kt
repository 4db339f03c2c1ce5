/*
 * Four named link kinds, Blank through ExternalLink, as enum constants.
 */
package com.cylarix.cylarix.network3

enum class LinkTypeEnum {
    Blank,
    Video,
    WithinProduct,
    ExternalLink
}
