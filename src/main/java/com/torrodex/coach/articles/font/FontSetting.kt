/*
 * A named font setting, sized per Density, possibly a variation.
 */
package com.torrodex.coach.articles.font

import androidx.compose.ui.unit.Density

interface FontSetting {
    val name : String
    val isVariation: Boolean
    fun measureSize(density: Density): Float
}
