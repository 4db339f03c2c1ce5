/*
 * Bundles a response code and message with the URI they belong to.
 */
package com.cylarix.cylarix.util2

data class ApiInfo(val responseCode: Int,
                   val responseMessage: String,
                   val uri: String)
