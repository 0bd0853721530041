/*
 * Supplies a reusable function object that ignores clicks and serves as the default ChromaButtons
 * handler.
 */
package com.torrodex.coach.articles.chroma2

internal object ChromaButtonsNoOp: () -> Unit {
    override fun invoke() {}
}
