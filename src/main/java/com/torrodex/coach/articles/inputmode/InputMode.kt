/*
 * Wraps an Int in an inline value class. Its private constructor limits instances to the two
 * companion modes.
 */
package com.torrodex.coach.articles.inputmode

@JvmInline
value class InputMode private constructor(val value: Int) {

    override fun toString() = when {
        this == touch -> "Touch"
        this == keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val touch = InputMode(1)
        val keyboard = InputMode(2)
    }


}
