package com.torrodex.coach.presentation.settings.user.language

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.presentation.common.base.BaseViewModel

/**
 * The main line's language view model; UserLanguageViewModel.kt beside it is the other version's
 * MVI one, left out of the build.
 */
class UserLanguageViewModel : BaseViewModel<UserLanguageView, UserLanguagePresenter>() {

    private val contentSource = lastEventOf<Pair<List<UserLanguageDto>, DCLang>>()

    fun showContent(languages: List<UserLanguageDto>, current: DCLang) = contentSource.postValue(languages to current)

    override fun bind(view: UserLanguageView) {
        super.bind(view)
        contentSource.observe(view as LifecycleOwner) { (languages, current) -> view.showContent(languages, current) }
    }
}
