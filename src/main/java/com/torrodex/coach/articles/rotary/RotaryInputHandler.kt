package com.torrodex.coach.articles.rotary

import com.torrodex.coach.articles.input.InputHandler

/**
 * An extension of [InputHandler] to allow handling rotary events.
 */
interface RotaryInputHandler : InputHandler {

    /**
     * Called when a rotary input event occurs.
     *
     * @param event The rotary event that occurred
     * @return [true] if the event has been handled, [false] otherwise
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * Called to let this handler capture a rotary input event.
     *
     * @param event The rotary event that occurred
     * @return [true] if the event has been captured, [false] otherwise
     */
    fun onRotaryScrollCaptured(event: RotaryScrollEvent): Boolean
}
