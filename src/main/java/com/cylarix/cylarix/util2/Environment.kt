/*
 * Names four deployment environments, each built with a display string equal to its own name.
 */
package com.cylarix.cylarix.util2

enum class Environment(display: String) {
    Default("Default"),
    QA("QA"),
    PreProd("PreProd"),
    Production("Production")
}
