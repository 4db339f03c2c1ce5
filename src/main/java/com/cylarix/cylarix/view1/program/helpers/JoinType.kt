package com.cylarix.cylarix.view1.program.helpers

/**
 * Decides which extra questions, if any, come before joining.
 */
enum class JoinType {
    Regular, //Regular join, no questions
    Personal, //Personal sessions, asks when to start
    Custom //Sometimes challenges have custom options to select.
}
