/*
 * Screen contract through which ChromaViewModel shows the chroma, its title and description, and
 * closes the screen.
 */
package com.torrodex.coach.articles.chroma

import com.torrodex.coach.presentation.common.chroma.Chroma

import com.torrodex.coach.articles.mvp.ScreenView

interface ChromaView : ScreenView {
    fun showChroma(chroma: Chroma)

    fun showTitle(title: String)

    fun showDescription(description: String)

    fun close()
}
