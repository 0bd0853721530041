/*
 * On a true result for one delayed action type, logs the detection and reads the stored action,
 * deleting it when deleteAfterExecution is set. If an action exists, it opens the history screen
 * through outerController's navigation.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class `DeeplinkController$checkDeeplinks$$inlined$runIfActionDelayed$7`<T>(
	private val interactor: DelayedActionInteractor,
	private val controller: DeeplinkController,
	private val type: DelayedActionType, private val deleteAfterExecution: Boolean,
	private val outerController: DeeplinkController
) : Consumer<Boolean> {
	
	override fun accept(t: Boolean) {
		run {
			if (t) {
				// The logger is nullable, so this line does nothing when no logger is set.
				controller.log?.info("{} detected!", type)
				val action = if (deleteAfterExecution) {
					interactor.readAndDeleteActionOf(type)
				} else {
					interactor.readActionOf(type)
				}
					?: return@accept
				type to action.args
				// History opens whatever the action's args hold, and only the presence of a stored
				// action decides it.
				outerController.navigation.openHistory()
			}
		}
	}
}
