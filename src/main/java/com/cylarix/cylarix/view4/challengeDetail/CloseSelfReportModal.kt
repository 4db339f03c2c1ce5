/*
 * Holds the callback that closes the self-report modal.
 */
package com.cylarix.cylarix.view4.challengeDetail

data class CloseSelfReportModal(
	val closeModal: () -> Unit
)
