/*
 * Turns exceptions from the DCMException family into DCErrorDescriptor values, using the helpers
 * inherited from BaseErrorClassifier. canHandle accepts only DCMException instances. wrap maps an
 * authentication failure to an access descriptor with NO_RIGHTS, and every other DCMException
 * subtype to an info descriptor with its own ErrorInfoSource. Any other Throwable goes to fatal.
 */
package com.torrodex.coach.data.error.sdk

import com.torrodex.coach.coaching.DCMAuthenticationException
import com.torrodex.coach.coaching.DCMException
import com.torrodex.coach.coaching.DCMGenericError
import com.torrodex.coach.coaching.DCMInvalidArgsException
import com.torrodex.coach.coaching.DCMMappingException
import com.torrodex.coach.coaching.DCMNotFoundException
import com.torrodex.coach.coaching.DCMServiceUnavailableException
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi
import com.torrodex.coach.domain.error.strategy.ErrorAccessSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource

/**
 * The factory is cast to DCErrorDescriptorFactoryApi before it reaches the base class, so a
 * factory that does not implement that interface throws ClassCastException when the classifier is
 * built.
 */
internal class CoachingErrorClassifier(factory: DCErrorDescriptorFactory) :
    BaseErrorClassifier(factory as DCErrorDescriptorFactoryApi) {

    /**
     * Returns false for null and for any non-DCMException, so callers that check it first only
     * pass DCMException instances to wrap.
     */
    override fun canHandle(error: Throwable?): Boolean {
        return error is DCMException
    }

    override fun wrap(source: String, sourceMethod: String, error: Throwable): DCErrorDescriptor {
        // The else branch is reached only when wrap is called with a Throwable that canHandle
        // would have rejected.
        return when (error) {
            is DCMException -> {
                // This inner when has no else, so it compiles only while these six types cover
                // every DCMException. A new subtype needs its own branch here. DCMGenericError
                // gets the same INVALID_ARGUMENTS source as DCMInvalidArgsException.
                when (error) {
                    is DCMAuthenticationException -> access(
                        source, sourceMethod, error, ErrorAccessSource.NO_RIGHTS
                    )
                    is DCMNotFoundException -> info(
                        source, sourceMethod, error, ErrorInfoSource.RESOURCE_NOT_FOUND
                    )
                    is DCMInvalidArgsException -> info(
                        source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS
                    )
                    is DCMServiceUnavailableException -> info(
                        source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE
                    )
                    is DCMMappingException -> info(
                        source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED
                    )

                    is DCMGenericError -> info(
                        source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS
                    )

                }
            }
            else -> fatal(source, sourceMethod, error)
        }
    }
}
