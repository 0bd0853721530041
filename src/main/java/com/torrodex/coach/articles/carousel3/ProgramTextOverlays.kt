/*
 * Compose overlay strip shown over program carousel cards. The public ProgramTextOverlay passes
 * its arguments to a private drawing function. That function draws a full-width, 52dp translucent
 * band in the given colour, with HTML-formatted text centred in the overlay text colour.
 */
package com.torrodex.coach.articles.carousel3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.torrodex.coach.articles.components.HtmlText
import com.torrodex.coach.articles.theme.AppTheme
import com.geonaute.geonaute.R

@Composable
private fun drawProgramTextOverlay(text: String, backgroundColor: Color, modifier: Modifier) {
    // The alpha comes before the background in the chain, so the band and its text are drawn at
    // about 0.8 opacity together.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .alpha(0.7973f)
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The text's own align puts it in the centre, overriding the box's TopStart default. The
        // font size is the dimension's plain number, for example 12 for a 12dp resource.
        HtmlText(
            text = text,
            color = AppTheme.colors.onOverlay,
            fontSize = dimensionResource(R.dimen.text_small).value,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Public entry point; when no modifier is given, the default Modifier is used.
 */
@Composable
fun ProgramTextOverlay(text: String, backgroundColor: Color, modifier: Modifier = Modifier) {
    drawProgramTextOverlay(text, backgroundColor, modifier)
}
