/*
 * Returns settings as an already-built StdApiConfig wrapped in Single.just, so the config object
 * is constructed when observeSettings is called. The config carries a lambda that derives a device
 * identifier. It strips the model and brand to letters and digits and joins them with an
 * underscore. It then appends the id the mapper returns for that string and URI-encodes the
 * result.
 */
package com.torrodex.coach.articles.activities2

import android.net.Uri
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.activity3.StdApiConfig
import com.torrodex.coach.articles.contract.DeviceConfigMapper
import com.torrodex.coach.articles.contract.SettingsSource
import io.reactivex.Single

class DeviceConfigRepository(
    private val configuration: BuildConfiguration,
    private val userDevicesSaver: DeviceConfigMapper,
) : SettingsSource {

    override fun observeSettings(): Single<StdApiConfig> {
        return Single.just(
            StdApiConfig(73, 71) {
                // For example, a model of "X-10 Pro" becomes "X10Pro", so separators in the raw
                // names cannot collide with the underscores added here.
                val model = configuration.device.model.filterText()
                val brand = configuration.device.brand.filterText()
                val deviceConfiguration = "${model}_${brand}"
                // The mapper receives only the cleaned model_brand string, not the raw device
                // values.
                val uniqueDeviceId = userDevicesSaver.mapDeviceConfiguration(deviceConfiguration)
                Uri.encode("${deviceConfiguration}_$uniqueDeviceId")
            }
        )
    }

    /**
     * isLetterOrDigit is Unicode-aware, so non-ASCII letters survive this filter and are
     * percent-encoded later by Uri.encode.
     */
    private fun String.filterText(): String =
        toCharArray()
            .filter { c -> c.isLetterOrDigit() }
            .joinToString(separator = "")
}
