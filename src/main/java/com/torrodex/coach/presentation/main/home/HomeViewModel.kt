/*
 * Holds the welcome data and home item list posted by the presenter. Once a view is bound, it
 * forwards each value to the view through observers tied to the view's lifecycle.
 */
package com.torrodex.coach.presentation.main.home

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.personalized.WelcomeDto
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.main.home.adapter.item.HomeItem

class HomeViewModel : BaseViewModel<HomeView, HomePresenter>() {
    private val welcomeSource: LiveDataWrapper<WelcomeDto> = lastEventOf<WelcomeDto>()
    private val contentSource: LiveDataWrapper<List<HomeItem>> = lastEventOf<List<HomeItem>>()

    fun showWelcome(dto: WelcomeDto) {
        welcomeSource.postValue(dto)
    }

    fun provideContent(content: List<HomeItem>) {
        contentSource.postValue(content)
    }

    override fun bind(view: HomeView) {
        super.bind(view)

        // The view must also be a LifecycleOwner, or this cast throws.
        val owner = view as LifecycleOwner
        welcomeSource.observe(owner) { view.showWelcome(it) }
        contentSource.observe(owner) { view.showContent(it) }
    }
}
