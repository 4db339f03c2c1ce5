/*
 * Lists four view choices: EmployeeOnly, All, FamilyOnly and Other.
 */
package com.cylarix.cylarix.network2

enum class ViewEnum2 {
    EmployeeOnly, All, FamilyOnly, Other
}
