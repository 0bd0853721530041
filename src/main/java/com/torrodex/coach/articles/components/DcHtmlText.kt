/*
 * Shows HTML text in a classic TextView hosted in Compose, with web URLs linkified and clickable.
 * The factory styles the view once, and only update reapplies the text on recomposition, so later
 * changes to color, size or link color do not reach the view.
 */
package com.torrodex.coach.articles.components

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.h70.b

@Composable
fun DcHtmlText(
    text: String,
    color: Color,
    fontSize: Dp,
    modifier: Modifier = Modifier,
    linkColor: Color = b.a.x,
) {
    AndroidView(
        modifier = modifier,
        factory = {
            TextView(it).apply {
                autoLinkMask = Linkify.WEB_URLS
                linksClickable = true
                setLinkTextColor(linkColor.toArgb())
                // TextView reads this setter in sp, so a fontSize of 16.dp becomes 16sp.
                textSize = fontSize.value
                setTextColor(color.toArgb())
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        update = { it.setHtml(text) },
    )
}
