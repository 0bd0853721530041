package com.torrodex.coach.articles.dualvalue

import com.torrodex.coach.presentation.main.coaching.personalized.editor.dual.DualValueConfiguration

import com.torrodex.coach.articles.configurable.BaseConfigurablePresenter
import com.torrodex.coach.articles.configurable.ConfigurablePresenter
import com.torrodex.coach.articles.configurable.ConfigurableView

/**
 * Generic dual value fragment view model based on [ConfigurablePresenter]
 */
open class DualValueViewModel<R : ConfigurableView<DualValueConfiguration>, P : BaseConfigurablePresenter<DualValueConfiguration, R, P>> :
    ConfigurablePresenter<DualValueConfiguration, R, P>()
