package com.cylarix.cylarix.network3

data class PersonalSection (
    val PointsEach: Int,
    val Flags: ArrayList<String>,
    val Period: Period?)
{
    /**
     * Flag matching ignores case, so "SingleCompletion" matches; an empty Flags list gives false.
     */
    val isSingleCompletion: Boolean
        get() = Flags.any {it.lowercase() == "singlecompletion"}

    /**
     * Checks only the flag; Period may still be null when this returns true.
     */
    fun hasPeriod(): Boolean = Flags.any {it.lowercase() == "hasperiod"}
}
