/*
 * BaseViewPresenter typed with Any and LandscapePresenter; the class adds no members of its own.
 */
package com.torrodex.coach.articles.injection3

import com.torrodex.coach.presentation.landscape.LandscapePresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class LandscapeViewModel : BaseViewPresenter<Any, LandscapePresenter>() {

}
