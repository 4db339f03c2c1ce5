/*
 * Risk levels Result.riskLevelEnum maps onto; None covers unmatched strings.
 */
package com.cylarix.cylarix.network1.v3Hra.result

enum class RiskLevel {
    None, High, Low, Moderate
}
