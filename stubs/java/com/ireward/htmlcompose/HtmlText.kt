// Stand-in for compose-html (com.ireward.htmlcompose), not served by a registry: shows HTML text in Compose, links reported to a callback.
package com.ireward.htmlcompose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.fromHtml

/**
 * Renders [text] through [AnnotatedString.fromHtml]. A tapped link's URL goes to [linkClicked]
 * (or [onLinkClicked]); with neither, the link opens through the platform's URI handler.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    linkClicked: ((String) -> Unit)? = null,
    onLinkClicked: ((String) -> Unit)? = null,
) {
    val callback = linkClicked ?: onLinkClicked
    val annotated = remember(text, callback) {
        AnnotatedString.fromHtml(
            text,
            linkInteractionListener = callback?.let { onLink ->
                LinkInteractionListener { link -> (link as? LinkAnnotation.Url)?.let { onLink(it.url) } }
            },
        )
    }
    Text(text = annotated, modifier = modifier)
}
