package com.torrodex.coach.articles.inputmode

import com.torrodex.coach.articles.merging.a3
import com.torrodex.coach.articles.merging.m1

class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean
) : InputModeProvider {

    private val inputModeState: m1<InputMode> = a3.g(initialInputMode)
    /**
     * Reads inputModeState on every access, so nothing is cached in this class.
     */
    override val inputMode: InputMode
        get() = inputModeState.value

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }

}
