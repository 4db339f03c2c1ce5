package com.cylarix.cylarix.view4.challengeDetail.fitness

/**
 * IntensityFieldRow 드롭다운에서 사용하는 no-op 문자열 콜백입니다.
 */
internal object IntensityFieldRowMenuItemSelectedAction : (String) -> Unit {
    /**
     * The selected string is ignored, so choosing an item changes no state.
     */
    override fun invoke(option: String) {
    }
}
