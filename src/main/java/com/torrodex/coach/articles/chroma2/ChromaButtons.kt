/*
 * Stacks up to three buttons vertically in a Column: an optional main chroma button, then up to
 * two alternative buttons. Each button is drawn only when its input is non-null, so passing
 * nothing gives an empty Column. The caller's modifier styles the Column itself. Alternative
 * buttons get a top padding from a dimension resource, and the main button gets none.
 */
package com.torrodex.coach.articles.chroma2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.components.tertiaryInverseButton
import com.geonaute.geonaute.R

/**
 * The default onClick is the shared ChromaButtonsNoOp object, so a caller that gives text but no
 * handler gets a main button that does nothing when clicked.
 */
@Composable
fun ChromaButtons(
    chromaType: Chroma.ChromaTone,
    modifier: Modifier = Modifier,
    text: String? = null,
    onClick: () -> Unit = ChromaButtonsNoOp,
    firstAltButton: ChromaAltButton? = null,
    secondAltButton: ChromaAltButton? = null,
) {
    Column(
        modifier = modifier,
    ) {
        // main button, shown only when a text is given
        if (text != null) {
            // The caller's modifier is already used by the Column, so the main button gets a fresh
            // empty Modifier.
            MainChromaButton(
                chromaType,
                text,
                onClick,
                Modifier
            )
        }

        // first alternative button
        if (firstAltButton != null) {
            tertiaryInverseButton(
                text = firstAltButton.text,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.ggl_quart_margin)),
                iconResource = firstAltButton.icon,
                onClick = firstAltButton.onClick
            )
        }

        // second alternative button
        if (secondAltButton != null) {
            tertiaryInverseButton(
                text = secondAltButton.text,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.ggl_quart_margin)),
                iconResource = secondAltButton.icon,
                onClick = secondAltButton.onClick
            )
        }
    }
}
