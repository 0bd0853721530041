/*
 * Has no state of its own; it is the typed view model that the fragment exposes and the error
 * handler binds to.
 */
package com.torrodex.coach.articles.sportchange

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class SportChangeViewModel : BaseViewPresenter<Any, SportChangePresenter>()
