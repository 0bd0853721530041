/*
 * Renders one inverse-styled button whose style follows the chroma tone, inside a Box that carries
 * the caller's modifier.
 */
package com.torrodex.coach.articles.chroma2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.components.NegativeInverseButton
import com.torrodex.coach.articles.components.primaryInverseButton

@Composable
fun MainChromaButton(
    chromaType: Chroma.ChromaTone,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // Only NEGATIVE picks the negative button; every other tone falls through to the primary
        // inverse button.
        when (chromaType) {
            Chroma.ChromaTone.NEGATIVE -> NegativeInverseButton(text = text, onClick = onClick)
            else -> primaryInverseButton(text = text, onClick = onClick)
        }
    }
}
