/*
 * When the Boolean is true, logs the type and gets its stored action from the interactor, deleting
 * it if deleteAfterExecution is set. A found action is then passed to the body callback.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class `DeeplinkController$runIfActionDelayed$$inlined$with$lambda$15`<T>(
	private val interactor: DelayedActionInteractor,
	private val controller: DeeplinkController,
	private val type: DelayedActionType, private val deleteAfterExecution: Boolean,
	private val body: (Pair<DelayedActionType, Any?>) -> Unit
) : Consumer<Boolean> {
	
	override fun accept(t: Boolean) {
		run {
			if (t) {
				controller.log?.info("{} detected!", type)
				val action = if (deleteAfterExecution) {
					interactor.readAndDeleteActionOf(type)
				} else {
					interactor.readActionOf(type)
				} ?: return@accept
				// The pair handed to body is the type with the action's args, and false input or a
				// missing action means body is never called.
				body(type to action.args)
			}
		}
	}
}
