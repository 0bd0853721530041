package com.torrodex.coach.presentation.common.base

import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor
import com.torrodex.coach.domain.gateways.ErrorClassifierApi

/**
 * The app's error classifier: the data and device classifiers each know their own errors, and the
 * basic one takes the rest (an already classified error keeps its class, any other is fatal).
 */
class AppErrorClassifier(
    private val dataClassifier: ErrorClassifierApi,
    private val deviceClassifier: ErrorClassifierApi,
    private val basicClassifier: ErrorClassifierApi
) : ErrorClassifierApi {

    override fun canHandle(error: Throwable): Boolean = classifierOf(error) !== basicClassifier || basicClassifier.canHandle(error)

    override fun wrap(source: String, sourceMethod: String, error: Throwable): DCErrorDescriptor =
        classifierOf(error).wrap(source, sourceMethod, error)

    private fun classifierOf(error: Throwable): ErrorClassifierApi = when {
        basicClassifier.canHandle(error) -> basicClassifier
        dataClassifier.canHandle(error) -> dataClassifier
        deviceClassifier.canHandle(error) -> deviceClassifier
        else -> basicClassifier
    }
}
