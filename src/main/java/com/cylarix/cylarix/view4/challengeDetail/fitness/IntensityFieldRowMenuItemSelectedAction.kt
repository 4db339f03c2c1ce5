package com.cylarix.cylarix.view4.challengeDetail.fitness

/**
 * No-op string callback used by the IntensityFieldRow dropdown.
 */
internal object IntensityFieldRowMenuItemSelectedAction : (String) -> Unit {
    /**
     * The selected string is ignored, so choosing an item changes no state.
     */
    override fun invoke(option: String) {
    }
}
