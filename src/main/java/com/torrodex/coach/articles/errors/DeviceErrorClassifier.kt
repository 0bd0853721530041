/*
 * Turns device errors into ErrorInfo results through a fixed chain: the base classifier first,
 * then a BLE exception handler, then a retry result for PermissionActivityNotFoundException, and a
 * fatal result for anything else. Each wrap call logs its inputs to the crash reporter before
 * classifying.
 */
package com.torrodex.coach.articles.errors

import com.torrodex.coach.articles.blerrors.BleExceptionHandler
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.errorreport.ErrorInfo
import com.torrodex.coach.articles.errorreport.ErrorReporter
import com.torrodex.coach.articles.lifecycle3.PermissionActivityNotFoundException

class DeviceErrorClassifier(factory: ErrorReporter,
                            private val crashReporter: CrashReportGatewayApi) : BaseErrorClassifier(factory) {
    private val fallbackClassifier: BleExceptionHandler = BleExceptionHandler(factory)

    /**
     * Order matters: if both classifiers accept an error, the base one wins, and the BLE handler
     * only sees errors the base rejects.
     */
    override fun wrap(source: String, sourceMethod: String, error: Throwable): ErrorInfo {
        crashReporter.log("DeviceErrorClassifier::wrap source = $source; sourceMethod = $sourceMethod; error = $error")
        return if (super.canWrap(error)) {
            super.wrap(source, sourceMethod, error)
        } else if (fallbackClassifier.canHandle(error)) {
            fallbackClassifier.handle(source, sourceMethod, error)
        } else if (error is PermissionActivityNotFoundException) {
            retry(source, sourceMethod, error)
        } else {
            fatal(source, sourceMethod, error)
        }
    }

    /**
     * True only for the base and BLE cases. A PermissionActivityNotFoundException rejected by both
     * returns false here, although wrap still gives it a retry result.
     */
    override fun canWrap(error: Throwable): Boolean =
            super.canWrap(error) || fallbackClassifier.canHandle(error)
}
