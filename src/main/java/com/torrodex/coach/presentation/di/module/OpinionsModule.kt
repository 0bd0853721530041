/*
 * Supplies the opinions details screen with three objects built by the caller: its view model, the
 * static content and the opinions resource. All three are bound with toInstance, so the injector
 * constructs nothing here.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent
import com.torrodex.coach.presentation.main.opinions.details.OpinionsViewModel
import toothpick.config.Module

class OpinionsModule(viewModel: OpinionsViewModel,
                     content: OpinionsStaticContent,
                     resource: OpinionsResourceDto) : Module() {

    init {
        bind(OpinionsViewModel::class.java).toInstance(viewModel)
        bind(OpinionsResourceDto::class.java).toInstance(resource)
        bind(OpinionsStaticContent::class.java).toInstance(content)
    }
}
