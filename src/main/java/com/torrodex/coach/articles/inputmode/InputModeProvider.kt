package com.torrodex.coach.articles.inputmode

/**
 * Provides the current [InputMode].
 */
interface InputModeProvider {

    /**
     * Read-only view. InputModeState implements it and owns the setter.
     */
    val inputMode: InputMode

}
