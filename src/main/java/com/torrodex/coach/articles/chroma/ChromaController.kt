/*
 * Implements ChromaActionSource on top of a single ChromaResultRelay. The presenter pushes results
 * into resultRelay, and every observe or await call here reads them back through
 * ChromaActionDefaults. The router helpers open a chroma screen, with or without a title and
 * description, and close it. The relay does not replay past results, so an await must be
 * subscribed before its result is emitted, or it waits for a later one.
 */
package com.torrodex.coach.articles.chroma

import com.torrodex.coach.articles.chroma.ChromaActionSource.ChromaActionDefaults
import com.torrodex.coach.articles.router.ChromaRouter
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.articles.screens.Screens
import kotlin.reflect.KClass

class ChromaController : ChromaActionSource {

    // RELAY
    val resultRelay = ChromaResultRelay()

    // DELEGATE
    override fun <T : ChromaResult> observeChromaNextAction(type: Chroma, result: KClass<T>): Single<T> =
            ChromaActionDefaults.firstTypedAction(this, type, result)

    override fun observeChromaActions(type: Chroma): Flowable<ChromaResult> =
            ChromaActionDefaults.observeChromaActions(this, type)

    override fun observeResults(): Flowable<Pair<Chroma, ChromaResult>> =
            resultRelay.observeChromaResults()

    // ROUTER
    fun openChroma(router: ChromaRouter, chroma: Chroma) = router.onForward(Screens.Chroma(chroma))

    fun openChromaWithContent(router: ChromaRouter, chroma: Chroma, title: String, description: String) =
        router.onForward(Screens.Chroma(chroma, title, description))

    fun closeChroma(router: ChromaRouter) = router.closeChroma()

    /**
     * Resolves with whichever result type arrives first for type, unlike the typed awaits below.
     */
    fun awaitFirstAction(type: Chroma)
            = ChromaActionDefaults.firstAction(this, type)

    fun awaitBackClick(type: Chroma)
            = ChromaActionDefaults.awaitBackClick(this, type)

    fun awaitButtonClick(type: Chroma)
            = ChromaActionDefaults.awaitButtonClick(this, type)

    fun awaitNextAction(type: Chroma)
            = ChromaActionDefaults.awaitNextAction(this, type)
}
