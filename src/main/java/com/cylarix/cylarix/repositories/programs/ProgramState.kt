/*
 * Declares the three states a program value can take.
 */
package com.cylarix.cylarix.repositories.programs

enum class ProgramState {
    Current, Available, Completed
}
