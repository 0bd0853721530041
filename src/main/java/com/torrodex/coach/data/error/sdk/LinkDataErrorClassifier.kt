/*
 * Maps errors thrown by the linkdata client onto error descriptors, so callers can tell access
 * problems from informational ones. canHandle accepts exactly the five LD exception types, and
 * wrap turns each of them into an access or info descriptor tagged with a fixed reason. The
 * caller's source and method are passed through unchanged.
 */
package com.torrodex.coach.data.error.sdk

import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.ErrorAccessSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.linkdata.LDInvalidArgsException
import com.torrodex.coach.linkdata.LDResourceNotFoundException
import com.torrodex.coach.linkdata.LDServiceUnavailableException
import com.torrodex.coach.linkdata.LDUnauthorizedException
import com.torrodex.coach.linkdata.LDUnknownUserException

class LinkDataErrorClassifier constructor(factory: DCErrorDescriptorFactory) :
        BaseErrorClassifier(factory) {

    override fun canHandle(error: Throwable) =
            error is LDUnauthorizedException ||
                    error is LDResourceNotFoundException ||
                    error is LDInvalidArgsException ||
                    error is LDServiceUnavailableException ||
                    error is LDUnknownUserException

    /**
     * Unauthorized errors are tagged as an expired token and unknown users as missing rights; both
     * go through access. Not-found, bad arguments and an unavailable service go through info, and
     * any other throwable falls to fatal.
     */
    override fun wrap(source: String, sourceMethod: String, error: Throwable): DCErrorDescriptor =
            when (error) {
                is LDUnauthorizedException -> access(source, sourceMethod, error, ErrorAccessSource.TOKEN_EXPIRED)
                is LDUnknownUserException -> access(source, sourceMethod, error, ErrorAccessSource.NO_RIGHTS)
                is LDResourceNotFoundException -> info(source, sourceMethod, error, ErrorInfoSource.RESOURCE_NOT_FOUND)
                is LDInvalidArgsException -> info(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
                is LDServiceUnavailableException -> info(source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE)
                else -> fatal(source, sourceMethod, error)
            }
}
