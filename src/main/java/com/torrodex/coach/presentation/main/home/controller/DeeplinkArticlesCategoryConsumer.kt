/*
 * Handles the Boolean result of a delayed-action check for the articles-category type: on true it
 * logs the detection, reads the stored action (removing it from storage when deleteAfterExecution
 * is set) and opens the category via navigation.openArticlesCategory with the args cast to String.
 */
package com.torrodex.coach.presentation.main.home.controller

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType

import io.reactivex.functions.Consumer

internal class DeeplinkArticlesCategoryConsumer(private val interactor: DelayedActionInteractor,
                                                private val inlineController: DeeplinkController,
                                                private val type: DelayedActionType,
                                                private val deleteAfterExecution: Boolean,
                                                private val deeplinkController: DeeplinkController) :
    io.reactivex.functions.Consumer<Boolean> {
    /**
     * Does nothing when detected is false or no action is read; args must be a String, otherwise
     * the cast throws.
     */
    override fun accept(detected: Boolean) {
        if (detected) {
            inlineController.log?.info("{} detected!", type)

            (if (deleteAfterExecution) interactor.readAndDeleteActionOf(type) else interactor.readActionOf(type))
                ?.let { type to it.args }
                ?.let { (_, args) -> deeplinkController.navigation.openArticlesCategory(args as String) }
        }
    }
}
