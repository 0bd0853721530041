package com.torrodex.coach.device.error

import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.torrodex.coach.blesensor.exceptions.DCBleException
import com.torrodex.coach.device.lifecycle.PermissionActivityException
import com.torrodex.coach.domain.error.classifier.BaseErrorClassifier
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptor
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import java.util.concurrent.TimeoutException

/**
 * Classifies the errors of the device layer: the app's own errors first, then a permission asked
 * with no activity on screen, then the BLE sensor errors (Bluetooth off, location off or refused,
 * a scan that found nothing in time, a lost connection). Anything else is fatal.
 */
class DeviceErrorClassifier(factory: DCErrorDescriptorFactoryApi) : BaseErrorClassifier(factory) {

    override fun canHandle(error: Throwable?): Boolean =
        super.canHandle(error) || error is PermissionActivityException || error.isBleError()

    override fun wrap(source: String, sourceMethod: String, error: Throwable): DCErrorDescriptor {
        if (super.canHandle(error)) return super.wrap(source, sourceMethod, error)
        if (error is PermissionActivityException) return retry(source, sourceMethod, error)
        val causes = generateSequence(error) { it.cause }.take(MAX_CAUSES).toList()
        val scanError = causes.filterIsInstance<BleScanException>().firstOrNull()
        return when {
            scanError != null -> when (scanError.reason) {
                BleScanException.BLUETOOTH_DISABLED,
                BleScanException.BLUETOOTH_NOT_AVAILABLE,
                BleScanException.BLUETOOTH_CANNOT_START -> check(source, sourceMethod, error, ErrorCheckSource.BLUETOOTH)
                BleScanException.LOCATION_PERMISSION_MISSING,
                BleScanException.LOCATION_SERVICES_DISABLED -> check(source, sourceMethod, error, ErrorCheckSource.GEOLOCATION)
                else -> retry(source, sourceMethod, error)
            }
            // A scan that finds no sensor in time ends quietly.
            causes.any { it is TimeoutException } -> skip(source, sourceMethod, error)
            error.isBleError() -> retry(source, sourceMethod, error)
            else -> fatal(source, sourceMethod, error)
        }
    }

    private fun Throwable?.isBleError(): Boolean =
        generateSequence(this) { it.cause }.take(MAX_CAUSES).any { it is DCBleException || it is BleException }

    private companion object {
        const val MAX_CAUSES = 10
    }
}
