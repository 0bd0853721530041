/*
 * Splash view model: a BaseViewPresenter typed with Any and SplashPresenter.
 */
package com.torrodex.coach.articles.splashscreen

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SplashViewModel : BaseViewPresenter<Any, SplashPresenter>()
