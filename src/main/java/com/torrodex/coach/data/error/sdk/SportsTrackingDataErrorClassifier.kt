/*
 * Translates StdException failures from the sports tracking data layer into DCErrorDescriptor
 * values, choosing among the base class's access, info, check and fatal helpers for each subtype.
 * Authorization and token problems become access, bad or missing data become info, and connection
 * failures become a network check. The injected BuildConfiguration is read only for
 * StdException.GenericException, whose category depends on developer mode.
 */
package com.torrodex.coach.data.error.sdk

import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi
import com.torrodex.coach.domain.error.strategy.ErrorAccessSource
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.sportstrackingdata.StdException

/**
 * The factory is cast to DCErrorDescriptorFactoryApi for the base class, so a factory that does
 * not implement that interface throws ClassCastException at construction.
 */
internal class SportsTrackingDataErrorClassifier(
    factory: DCErrorDescriptorFactory,
    private val configuration: BuildConfiguration
) : BaseErrorClassifier(factory as DCErrorDescriptorFactoryApi) {

    override fun canHandle(error: Throwable?): Boolean {
        // Null and any non-StdException return false.
        return error is StdException
    }

    /**
     * Unlike the overrides in the other classifiers, all three parameters are nullable here. They
     * are passed to the base helpers unchanged, nulls included.
     */
    override fun wrap(source: String?, sourceMethod: String?, error: Throwable?): DCErrorDescriptor {
        // The safe cast turns both a null error and any non-StdException into null, which the last
        // branch sends to fatal. With no else branch, every StdException subtype must be listed,
        // so a new subtype needs a branch here. Failures to get the user id or the access token count
        // as TOKEN_EXPIRED.
        // Connection and generic HTTP failures both ask for a network check.
        return when (error as? StdException) {
            is StdException.UnauthorizedException -> access(
                source, sourceMethod, error, ErrorAccessSource.NO_RIGHTS
            )
            is StdException.UserIdRetrievalException,
            is StdException.AccessTokenRetrievalException,
            is StdException.RefreshAccessTokenFailedException -> access(
                source, sourceMethod, error, ErrorAccessSource.TOKEN_EXPIRED
            )
            is StdException.ServiceUnavailableException -> info(
                source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE
            )
            is StdException.ResourceNotFoundException -> info(
                source, sourceMethod, error, ErrorInfoSource.RESOURCE_NOT_FOUND
            )
            is StdException.InvalidArgsException -> info(
                source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS
            )

            is StdException.ValueNotFoundException -> info(
                source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS
            )

            is StdException.ValueMissingException,
            is StdException.ActivityHasAlreadyBeenImported -> info(
                source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS
            )

            is StdException.ParsingException,
            is StdException.IncoherentUserInformation -> info(
                source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED
            )
            is StdException.ConnectionException -> check(
                source, sourceMethod, error, ErrorCheckSource.NETWORK
            )

            is StdException.GenericHttpException -> check(
                source, sourceMethod, error, ErrorCheckSource.NETWORK
            )
            is StdException.GenericException -> wrapGenericException(source, sourceMethod, error)
            is StdException.InstantiationException -> fatal(
                source, sourceMethod, error
            )

            is StdException.ImportException -> fatal(
                source, sourceMethod, error
            )
            // fatal receives the original argument, not the cast result: an IllegalStateException
            // passed in directly is handed on as is, and a null error stays null.
            null -> fatal(source, sourceMethod, error)
        }
    }

    private fun wrapGenericException(
        source: String?, sourceMethod: String?,
        error: Throwable?
    ): DCErrorDescriptor {
        // If isDeveloperMode is true, a GenericException becomes fatal. Otherwise it is reported
        // as info with DATA_CORRUPTED, so the same error gets a different category depending on
        // the build.
        return if (configuration.type.isDeveloperMode)
            fatal(source, sourceMethod, error)
        else
            info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
    }
}
