/*
 * Declares the display calls CoachWordFragment implements: carousel hiding and state, an error
 * message, the next-button label choice and the shown coach.
 */
package com.torrodex.coach.articles.advice4

import com.torrodex.coach.articles.dj.CoachSimple
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

interface CoachWordView : ScreenView {

    fun hideCarousel()

    fun showError(message: String)

    fun setNextButtonText(isNext: Boolean)

    fun showOpinion(coach: CoachSimple?)

    fun setCarouselState(advice: CarouselState)
}
