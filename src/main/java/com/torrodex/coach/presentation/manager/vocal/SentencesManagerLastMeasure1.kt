/*
 * Number predicate that accepts every value and never looks at its argument.
 */
package com.torrodex.coach.presentation.manager.vocal

internal object SentencesManagerLastMeasure1 : (Number) -> Boolean {
    override fun invoke(it: Number): Boolean {
        return true
    }
}
