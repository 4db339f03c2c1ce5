/*
 * Lists five result section kinds, with ordinals following declaration order.
 */
package com.cylarix.cylarix.network1.v3Hra.result

enum class HraConditionTpe {
    biometrics,
    dimensions,
    conditions,
    habits,
    infoAgeGuage;
}
