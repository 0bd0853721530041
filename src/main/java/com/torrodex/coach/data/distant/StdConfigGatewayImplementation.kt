/*
 * Supplies a fixed StdApiConfig wrapped in Single.just, whose third argument is a lambda that
 * builds a device identifier. The identifier joins the manufacturer and model, each stripped to
 * letters and digits, then adds a unique id stored in preferences under that string, and finally
 * URI-encodes the result.
 */
package com.torrodex.coach.data.distant

import android.net.Uri
import com.torrodex.coach.data.preferences.device.UserDevicesPreferenceController
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.StdApiConfig
import com.torrodex.coach.domain.gateways.StdConfigGateway
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class StdConfigGatewayImplementation(
    private val configuration: BuildConfiguration,
    private val userDevicesPreferenceController: UserDevicesPreferenceController
) : StdConfigGateway {

    override fun getConfig(): Single<StdApiConfig> = Single.just(
        StdApiConfig(
            73,
            71,
            {
                // For example, manufacturer "Foo-Bar" and model "X 1" give "FooBar_X1", which is
                // also the key for the stored unique id.
                val dirtyId = cleanup(configuration.device.manufacturer) + "_" +
                        cleanup(configuration.device.model)
                val cleanedUp = dirtyId + "_" +
                        userDevicesPreferenceController.getUniqueDeviceId(dirtyId)

                // Encoding escapes any characters that the stored unique id may contain.
                Uri.encode(cleanedUp)
            }
        )
    )

    /**
     * Cleanup string by removing all non alphanumeric characters.
     */
    private fun cleanup(value: String) = value.filter { it.isLetterOrDigit() }
}
