/*
 * Opens and closes chroma screens through the Cicerone router and exposes the result stream held
 * by its state provider.
 */
package com.torrodex.coach.presentation.common.chroma

import com.torrodex.coach.presentation.manager.navigation.navigator.ChromaNavigator
import io.reactivex.Flowable
import ru.terrakok.cicerone.Router
import toothpick.InjectConstructor

@InjectConstructor
class ChromaController(private val router: Router) : ChromaStateObservable {

    /**
     * Internal so ChromaPresenter can report results into it and read sync progress from it.
     */
    internal val state = ChromaStateProvider()

    fun show(chroma: Chroma) = router.navigateTo(ChromaNavigator.ChromaScreen(chroma))
    fun show(chroma: Chroma, texts: Pair<String, String>) = router.navigateTo(ChromaNavigator.ChromaScreen(chroma, texts))

    fun close() = router.exit()

    override fun observeActions(): Flowable<Pair<Chroma, ChromaResult>> = state.observeActions()
}
