/*
 * Draws the splash screen: a full-size box filled with the theme's alternative text-and-content
 * colour, with the white logo centred in it.
 */
package com.torrodex.coach.articles.splashscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.torrodex.coach.articles.theme.AppTheme
import com.geonaute.geonaute.R

@Composable
private fun Splashscreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = AppTheme
                    .getStyleForVersion()
                    .getColorTextsAndContentsAlternative()
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Alignment.Center on the image overrides the box's TopStart alignment, and the null
        // content description keeps the logo out of accessibility announcements.
        Image(
            painterResource(
                id = R.drawable.logo_white
            ),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Public entry point that only wraps the private Splashscreen.
 */
@Composable
fun splashScreen1() {
    Splashscreen()
}
