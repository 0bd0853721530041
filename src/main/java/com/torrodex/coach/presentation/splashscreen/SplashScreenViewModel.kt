package com.torrodex.coach.presentation.splashscreen

import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.base.BaseViewModel

/**
 * Keeps the splash presenter across rotations and carries its error dialogs and messages.
 */
class SplashScreenViewModel : BaseViewModel<BaseView, SplashScreenPresenter>()
