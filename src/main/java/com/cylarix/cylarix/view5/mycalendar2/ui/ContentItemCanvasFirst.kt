/*
 * Provides a DrawScope callback that draws nothing; each read of the property builds a new object.
 */
package com.cylarix.cylarix.view5.mycalendar2.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

@Suppress("NOTHING_TO_INLINE")
internal inline val ContentItemCanvasFirst
    get() = object : Function1<DrawScope, Unit> {
        override fun invoke(drawScope: DrawScope) {
            // Nothing is drawn
        }
    }
