/*
 * Presents the list of app languages and applies the one the user picks. At construction every
 * DCLang value is paired with its localized display name and sorted by that name. When the
 * presenter is created, that list and the interactor's current language go to the view model.
 * Picking a language saves it through the interactor, then calls restartApp once the save
 * completes or fails.
 */
package com.torrodex.coach.presentation.settings.user.language

import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.UserLanguageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class UserLanguagePresenter @Inject constructor(
    private val l10n: L10n,
    private val viewModel: UserLanguageViewModel,
    private val userLanguageInteractor: UserLanguageInteractor,
    private val schedulers: SchedulersWrapper,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val title = R.string.Settings_User_Language_Title

    /**
     * Built once per presenter instance and sorted by the localized display text rather than enum
     * order, so the displayed order depends on the names l10n returns.
     */
    private val languages = DCLang.values().map {
        UserLanguageDto(it, l10n.getDisplayNameOfLang(it))
    }.sortedBy { it.name }

    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    init {
        // Hooks the shared error handler to this screen's view model and logger during
        // construction, before any call can report an error.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        userLanguageInteractor.currentLanguage.run {
            viewModel.showContent(languages, this)
        }
    }

    override fun back() {
        tabHostRouter.exit()
    }

    fun setLanguage(lang: DCLang) {
        log.warn("change lang to {}", lang)

        // restartApp is reached from both onComplete and onError, so a failed save still restarts
        // the app; the delay runs on schedulers.main, so completion arrives on that scheduler 250
        // ms after the save.
        userLanguageInteractor.setCurrentLanguage(lang)
            .delay(250, TimeUnit.MILLISECONDS, schedulers.main)
            .subscribeBy(
                onError =  { restartApp() },
                onComplete = { restartApp() }
            )
    }

}
