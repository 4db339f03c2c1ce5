/*
 * Names the four kinds of entry a program completion display can show.
 */
package com.cylarix.cylarix.view4.activities

enum class ProgramCompletionUIType {
    Level, Requirement, Lock, GoodJobBuddy
}
