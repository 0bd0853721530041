/*
 * The view model type for the new app screen, tying NewAppView to NewAppPresenter with no state of
 * its own.
 */
package com.torrodex.coach.presentation.authorization.newApp

import com.torrodex.coach.presentation.common.base.BaseViewModel

class NewAppViewModel : BaseViewModel<NewAppView, NewAppPresenter>()
