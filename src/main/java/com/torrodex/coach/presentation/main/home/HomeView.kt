/*
 * Screen contract of the home screen: a welcome block built from a WelcomeDto, then the list of
 * home sections.
 */
package com.torrodex.coach.presentation.main.home

import com.torrodex.coach.domain.entities.personalized.WelcomeDto
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.home.adapter.item.HomeItem

interface HomeView : BaseView {
    fun showWelcome(dto: WelcomeDto)

    fun showContent(sections: List<HomeItem>)
}
