package com.torrodex.coach.data.error

import com.fasterxml.jackson.core.JsonProcessingException
import com.torrodex.coach.data.error.sdk.CoachingErrorClassifier
import com.torrodex.coach.data.error.sdk.LinkDataErrorClassifier
import com.torrodex.coach.data.error.sdk.MandrillErrorClassifier
import com.torrodex.coach.data.error.sdk.SportsTrackingDataErrorClassifier
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi
import com.torrodex.coach.domain.error.strategy.ErrorAccessSource
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import retrofit2.HttpException
import java.io.IOException

/**
 * Classifies the errors of the data layer: the app's own errors first, then each SDK's (coaching
 * content, LinkData, Mandrill, sports tracking data), then plain HTTP, parsing and network errors.
 * The first check that matches wins.
 */
class DataErrorClassifier(
    factory: DCErrorDescriptorFactory,
    configuration: BuildConfiguration
) : BaseErrorClassifier(factory as DCErrorDescriptorFactoryApi) {

    private val sdkClassifiers = listOf(
        CoachingErrorClassifier(factory),
        LinkDataErrorClassifier(factory),
        MandrillErrorClassifier(factory),
        SportsTrackingDataErrorClassifier(factory, configuration)
    )

    override fun canHandle(error: Throwable?): Boolean =
        super.canHandle(error) || sdkClassifiers.any { it.canHandle(error) } || error is IOException || error is HttpException

    override fun wrap(source: String, sourceMethod: String, error: Throwable): DCErrorDescriptor {
        if (super.canHandle(error)) return super.wrap(source, sourceMethod, error)
        sdkClassifiers.firstOrNull { it.canHandle(error) }?.let { return it.wrap(source, sourceMethod, error) }
        return when (error) {
            // 401 and 404 come before the 4xx range that would otherwise take them.
            is HttpException -> when (error.code()) {
                401 -> access(source, sourceMethod, error, ErrorAccessSource.NO_RIGHTS)
                404 -> info(source, sourceMethod, error, ErrorInfoSource.RESOURCE_NOT_FOUND)
                in 400..499 -> info(source, sourceMethod, error, ErrorInfoSource.INVALID_ARGUMENTS)
                in 500..599 -> info(source, sourceMethod, error, ErrorInfoSource.SERVER_UNAVAILABLE)
                else -> fatal(source, sourceMethod, error)
            }
            // A JSON error is an IOException too, so it is checked first.
            is JsonProcessingException -> info(source, sourceMethod, error, ErrorInfoSource.DATA_CORRUPTED)
            is IOException -> check(source, sourceMethod, error, ErrorCheckSource.NETWORK)
            else -> fatal(source, sourceMethod, error)
        }
    }
}
