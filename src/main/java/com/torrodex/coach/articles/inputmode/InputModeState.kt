/*
 * Holds the current InputMode in Compose mutable state, so composables reading inputMode recompose
 * after setInputMode replaces it.
 */
package com.torrodex.coach.articles.inputmode

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean
) : InputModeProvider {

    /**
     * Seeded from the constructor's initial mode; the getter below only reads it.
     */
    private val inputModeState: MutableState<InputMode> = mutableStateOf(initialInputMode)
    override val inputMode: InputMode
        get() = inputModeState.value

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }

}
