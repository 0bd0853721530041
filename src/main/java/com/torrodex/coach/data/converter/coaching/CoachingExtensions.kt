/*
 * In developer-mode builds a suspicious IssueDetector throws a DCMMappingException that wraps its
 * message, and other builds carry on silently.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.DCMMappingException
import com.torrodex.coach.coaching.helper.IssueDetector
import com.torrodex.coach.domain.entities.BuildConfiguration

internal fun IssueDetector.assertDetector(config: BuildConfiguration) {
    if (config.type.isDeveloperMode && suspicious) {
        throw DCMMappingException(RuntimeException(message))
    }
}
