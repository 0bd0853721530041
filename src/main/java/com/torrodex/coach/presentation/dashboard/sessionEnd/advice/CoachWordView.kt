/*
 * Declares the display operations of the coach word screen: next-button state, message text,
 * coach, and showing or hiding the advice carousel.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice

import com.torrodex.coach.domain.entities.base.DCCoachBasic
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.view.carousel.CarouselState

interface CoachWordView : BaseView {
    fun setupNextButton(syncResult: Boolean)

    fun showText(message: String)

    fun showArticles(advice: CarouselState)

    fun hideArticles()

    fun showCoach(coach: DCCoachBasic?)
}
