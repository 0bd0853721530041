/*
 * Routes home view log calls to the injected TypePermissions gateway: each method wraps its tag
 * and message in a LogMessage and passes it to recordStatus along with the ExportService export
 * type for that section, which is advices, programs or sessions.
 */
package com.torrodex.coach.articles.advice2

import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.contract.TypePermissions
import com.torrodex.coach.articles.export.LogMessage

class FsHomeViewLogger(private val fsLoggingGateway: TypePermissions) : HomeViewLogger {

    /**
     * The three methods differ only in the ExportType they pass. The tag and message reach
     * LogMessage as given.
     */
    override fun logAdvices(tag: String, message: String) {
        fsLoggingGateway.recordStatus(
            ExportService.ExportType.HOME_VIEW_ADVICES,
            LogMessage(
                tag, message
            )
        )
    }

    override fun logPrograms(tag: String, message: String) {
        fsLoggingGateway.recordStatus(
            ExportService.ExportType.HOME_VIEW_PROGRAMS,
            LogMessage(
                tag, message
            )
        )
    }

    override fun logSessions(tag: String, message: String) {
        fsLoggingGateway.recordStatus(
            ExportService.ExportType.HOME_VIEW_SESSIONS,
            LogMessage(
                tag, message
            )
        )
    }
}
