/*
 * A coroutine context element that carries a Float weight and is looked up through the companion
 * Key.
 */
package com.torrodex.coach.articles.alignment

import kotlin.coroutines.CoroutineContext

interface ComposeModifierElement : CoroutineContext.Element {

    val weight: Float

    companion object Key : CoroutineContext.Key<ComposeModifierElement>

}
