/*
 * Enumerates three coach image kinds: AnyCoach, DefaultImage and User.
 */
package com.cylarix.cylarix.view5.coachScheduling

enum class CoachImageType {
	AnyCoach,
	DefaultImage,
	User
}
