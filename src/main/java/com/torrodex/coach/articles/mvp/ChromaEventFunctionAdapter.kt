/*
 * Wraps a ButtonClicked callback in its own function class and forwards each click event unchanged
 * to the wrapped function.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.articles.chroma.ChromaAction

class ChromaEventFunctionAdapter(private val function: (ChromaAction.ButtonClicked) -> Unit) : (ChromaAction.ButtonClicked) -> Unit {
    override fun invoke(chromaInstruction: ChromaAction.ButtonClicked) {
        function(chromaInstruction)
    }
}
