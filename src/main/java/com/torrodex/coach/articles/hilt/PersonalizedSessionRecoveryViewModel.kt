/*
 * Hilt-provided holder that the recovery fragment scopes to itself; it adds nothing beyond
 * DualValueViewModel.
 */
package com.torrodex.coach.articles.hilt

import com.torrodex.coach.articles.dualvalue.DualValueViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PersonalizedSessionRecoveryViewModel @Inject constructor() :
    DualValueViewModel<Any, PersonalizedSessionRecoveryPresenter>()
