package com.cylarix.cylarix.network3

/**
 * There are no serialized-name annotations, so the capitalized property names are the keys the
 * converter matches.
 */
data class Whitelist (
    val Data: WhitelistData
)
