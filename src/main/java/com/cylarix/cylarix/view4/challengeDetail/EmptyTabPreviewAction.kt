/*
 * No-op callback: invoking it runs an empty body and returns Unit.
 */
package com.cylarix.cylarix.view4.challengeDetail

val EmptyTabPreviewAction: () -> Unit = {}
