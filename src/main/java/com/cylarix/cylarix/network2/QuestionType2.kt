/*
 * Enumerates ten question types, with Undefined among them.
 */
package com.cylarix.cylarix.network2

enum class QuestionType2 {
    Text, Date, Email, Dropdown, Password, EULA, Phone, 
    PasswordReset, PreferedEmail, Undefined,
}
