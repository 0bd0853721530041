/*
 * Presenter holder the fragment obtains through viewModels(), typed for the repetition
 * configuration and RepetitionPresenter.
 */
package com.torrodex.coach.articles.repetition

import com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition.RepetitionConfiguration

import com.torrodex.coach.articles.configurable.ConfigurablePresenter

class RepetitionViewModel : ConfigurablePresenter<RepetitionConfiguration, Any, RepetitionPresenter>()
