package com.cylarix.cylarix.view4.challengeDetail.fitness

/**
 * List the available pages when adding/editing a fitness entry
 */
enum class AddFitnessEntryScreen {
    SelectFitnessType,
    EnterFitnessEntryDetails
}
