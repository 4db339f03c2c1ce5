package com.cylarix.cylarix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** A finger on the Compose screens of every open window: taps what shows a text. */
object ComposeInput {
    fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        WindowManagerGlobal.getInstance().windowViews.forEach(::walk)
        return out
    }

    /** [idle] false where a spinner keeps frames due (idle() would never return); [last]: the last such text (a sheet's, over its screen's). */
    fun click(text: String, idle: Boolean = true, last: Boolean = false) {
        if (idle) shadowOf(Looper.getMainLooper()).idle()
        TestHost.await {
            var n: SemanticsNode? = nodes().let { if (last) it.asReversed() else it }.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            }
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        }
    }

    /** Whether the last node showing [text] takes a tap (a disabled button has no click action). */
    fun canClick(text: String): Boolean {
        var n: SemanticsNode? = nodes().lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n != null
    }

    /** Types [text] into the field that shows [label]. */
    fun type(label: String, text: String) = TestHost.await {
        fun shows(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || n.children.any(::shows)
        nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && shows(it) }
            ?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true
    }

    /** Ticks the first unticked box (a checkbox shows no text of its own). */
    fun tick() = TestHost.await {
        nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
            ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
    }
}
