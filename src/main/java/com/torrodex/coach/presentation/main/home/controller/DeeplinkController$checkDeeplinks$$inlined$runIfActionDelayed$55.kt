/*
 * On a true result for one delayed action type, logs the detection, reads the stored action from
 * the interactor (deleting it when deleteAfterExecution is set) and opens its args as a web URL
 * through outerController's navigation.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class `DeeplinkController$checkDeeplinks$$inlined$runIfActionDelayed$55`<T>(
	private val interactor: DelayedActionInteractor,
	private val controller: DeeplinkController,
	private val type: DelayedActionType, private val deleteAfterExecution: Boolean,
	private val outerController: DeeplinkController
) : Consumer<Boolean> {
	
	override fun accept(t: Boolean) {
		run {
			if (t) {
				controller.log?.info("{} detected!", type)
				// When the interactor returns no stored action, accept ends here and nothing
				// opens.
				val action = if (deleteAfterExecution) {
					interactor.readAndDeleteActionOf(type)
				} else {
					interactor.readActionOf(type)
				} ?: return@accept
				// Only args is kept from the pair, and a null or non-String args makes the cast
				// below throw.
				val (_, url) = type to action.args
				outerController.navigation.openWeb(url as String)
			}
		}
	}
}
