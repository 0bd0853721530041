/*
 * Binds the passed ChromaViewModel and Chroma as fixed instances, so every injection of either
 * type in the installing scope gets those same objects.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaViewModel
import toothpick.config.Module

internal class ChromaDialogModule(viewModel: ChromaViewModel, chroma: Chroma) : Module() {
    init {
        bind(ChromaViewModel::class.java).toInstance(viewModel)
        bind(Chroma::class.java).toInstance(chroma)
    }
}
