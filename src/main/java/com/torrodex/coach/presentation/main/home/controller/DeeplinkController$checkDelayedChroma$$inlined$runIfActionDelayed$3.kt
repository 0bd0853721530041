/*
 * For one delayed action type, a true result is logged, the stored action is fetched (read and
 * deleted, or just read, per deleteAfterExecution), and the congratulations registration screen
 * opens through outerController's navigation.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import io.reactivex.functions.Consumer

class `DeeplinkController$checkDelayedChroma$$inlined$runIfActionDelayed$3`<T>(
		private val interactor: DelayedActionInteractor,
		private val controller: DeeplinkController,
		private val type: DelayedActionType,
		private val deleteAfterExecution: Boolean,
		private val outerController: DeeplinkController
) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        run {
            if (t) {
                controller.log?.info("{} detected!", type)
                // The same flag picks between the two interactor calls, so with it false
                // readActionOf is used and deletion is left to whatever the interactor does.
                val action = if (deleteAfterExecution) {
                    interactor.readAndDeleteActionOf(type)
                } else {
                    interactor.readActionOf(type)
                }
                        ?: return@accept
                type to action.args
                // The action's args do not change which screen opens.
                outerController.navigation.openCongratsRegistration()
            }
        }
    }
}
