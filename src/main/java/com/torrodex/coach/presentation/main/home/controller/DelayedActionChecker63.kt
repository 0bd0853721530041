/*
 * Acts as an RxJava Consumer of a Boolean flag. When the flag is true, it logs that [type] was
 * detected and fetches the stored delayed action for that type from the interactor. It then passes
 * the type, paired with that action's args, to body as the receiver.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

/**
 * Reads the delayed action of [type] when one exists and passes its args to [body]
 */
class DelayedActionChecker63<T>(private val interactor: DelayedActionInteractor,
                               private val controller: DeeplinkController,
                               private val type: DelayedActionType,
                               private val deleteAfterExecution: Boolean,
                               private val body: Pair<DelayedActionType, *>.() -> Unit) : Consumer<Boolean> {
    override fun accept(t: Boolean) {
        // A false flag does nothing at all: there is no log line, no read and no body call.
        if (t) {
            controller.log?.info("{} detected!", type)
            // deleteAfterExecution chooses between the interactor's read-and-delete call and its
            // plain read call; both are typed by T and may return null.
            val action = (
                    if (deleteAfterExecution) interactor.readAndDeleteActionOf<T>(type)
                    else interactor.readActionOf<T>(type)
                    )
            // A null action means there is nothing to run for type, so body is skipped.
            if (action != null) body(type to action.args)
        }
    }
}
