/*
 * Wraps a Kotlin function as a Compose LinkInteractionListener and forwards each onClick
 * annotation to that function. Equality and hash code follow the wrapped function, so two adapters
 * around the same function compare equal.
 */
package com.cylarix.cylarix.view5.account.settings.deleteAccount

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import kotlin.jvm.internal.FunctionAdapter

internal class LinkInteractionListenerAdapter(
    private val function: Function1<LinkAnnotation, Unit>
) : LinkInteractionListener, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Only an object that is both a listener and a FunctionAdapter can match.
        if (other !is LinkInteractionListener || other !is FunctionAdapter) {
            return false
        } else {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onClick(annotation: LinkAnnotation) {
        function.invoke(annotation)
    }
}
