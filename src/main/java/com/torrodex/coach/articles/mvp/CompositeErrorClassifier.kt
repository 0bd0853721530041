/*
 * For each error, the data classifier and then the device classifier are asked whether it is
 * fatal, and the first that says yes wraps it; otherwise the basic classifier wraps it. All other
 * ErrorClassifierApi members are delegated to the basic classifier.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.articles.classifier.ErrorClassifier
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
/** Routes classification to data or device classifiers, falling back to the basic classifier. */
class CompositeErrorClassifier(
    private val dataClassifier: ErrorClassifier,
    private val deviceClassifier: ErrorClassifier,
    private val basicClassifier: ErrorClassifier,
) : ErrorClassifier, ErrorClassifierApi by basicClassifier {

    override fun wrap(source: String, sourceMethod: String, error: Throwable) = when {
        dataClassifier.isFatal(error) -> dataClassifier.wrap(source, sourceMethod, error)
        deviceClassifier.isFatal(error) -> deviceClassifier.wrap(source, sourceMethod, error)
        else -> basicClassifier.wrap(source, sourceMethod, error)
    }

    /**
     * Reports every error as fatal, whichever classifier would wrap it.
     */
    override fun isFatal(error: Throwable): Boolean = true
}
