package com.cylarix.cylarix.view1.registration.registrationQuestions

/**
 * EventBus event posted as the registration (or profile) email field changes, so the password
 * check can compare the password against the new email.
 */
data class EmailChangeMessage(val email: String)
