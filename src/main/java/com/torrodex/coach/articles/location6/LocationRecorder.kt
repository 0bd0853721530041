/*
 * Keeps the latest location only while GPX export is allowed. Assigning the observable cache
 * forwards each stored location to LocationStream, or clears the stream when the value is null.
 */
package com.torrodex.coach.articles.location6

import com.torrodex.coach.domain.entities.DCLocation
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.TypePermissions
import kotlin.properties.Delegates

class LocationRecorder(
    private val loggingGateway: TypePermissions,
    private val publisher: LocationStream,
) {
    private var cache by Delegates.observable<DCLocation?>(null) { _, _, value ->

        if (value != null)
            publisher.publish(value)
        else
            publisher.clear()
    }

    fun recordLocation(location: DCLocation) {

        // When GPX is not allowed, the location is dropped and the previously cached one stays.
        if (loggingGateway.isTypeAllowed(ExportService.ExportType.GPX))
            cache = location
    }
}
