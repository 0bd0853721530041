/*
 * Converts a fixed set of Mandrill SDK exceptions into DCErrorDescriptor values through the
 * BaseErrorClassifier helpers. canHandle and wrap name the same five exception types. wrap gives
 * each type an info or check category with a source, and sends anything else to fatal. The factory
 * reaches the base class through a cast to DCErrorDescriptorFactoryApi, which throws
 * ClassCastException if the factory does not implement it.
 */
package com.torrodex.coach.data.error.sdk

import com.torrodex.coach.data.mandrill.sdk.model.MandrillJsonParseException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillNetworkException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillServerUnavailableException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillServerUnreachableException
import com.torrodex.coach.data.mandrill.sdk.model.MandrillTransformationException
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource

internal class MandrillErrorClassifier(factory: DCErrorDescriptorFactory) :
    BaseErrorClassifier(factory as DCErrorDescriptorFactoryApi) {

    override fun canHandle(error: Throwable?): Boolean {
        // These are exactly the five types that wrap maps to non-fatal descriptors. A type added
        // to wrap must also be added here, or callers that check canHandle first will never route
        // it here.
        return error is MandrillNetworkException
                || error is MandrillServerUnavailableException
                || error is MandrillServerUnreachableException
                || error is MandrillJsonParseException
                || error is MandrillTransformationException
    }

    override fun wrap(source: String, sourceMethod: String, error: Throwable): DCErrorDescriptor {
        // Branches are tested in order and the first matching type wins. Only
        // MandrillServerUnreachableException leads to a network check. The JSON parse and
        // transformation failures share DATA_CORRUPTED, and MandrillNetworkException is reported
        // as INVALID_ARGUMENTS.
        return when (error) {
            is MandrillNetworkException -> info(
                source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS
            )
            is MandrillServerUnavailableException -> info(
                source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE
            )
            is MandrillJsonParseException -> info(
                source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED
            )
            is MandrillTransformationException -> info(
                source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED
            )
            is MandrillServerUnreachableException -> check(
                source, sourceMethod, error, ErrorCheckSource.NETWORK
            )
            else -> fatal(source, sourceMethod, error)
        }
    }
}
