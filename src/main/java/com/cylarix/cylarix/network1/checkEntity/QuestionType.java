/*
 * Lists the kinds of input getQuestionType maps from inputType strings.
 */
package com.cylarix.cylarix.network1.checkEntity;

public enum QuestionType {
    Text, Date, Email, Dropdown, Password, EULA, Phone, PasswordReset, PreferedEmail, Undefined
}
