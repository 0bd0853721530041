/*
 * Maps a GDPR config entry to the consent configuration: the API key and notice id pass through
 * unchanged, and the vendor map becomes a list of known vendors.
 */
package com.torrodex.coach.data.config

import com.torrodex.coach.data.config.model.ConfigGdprEntry
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.Vendor

object DidomiConfigurationConverter {
    fun toDidomiConfiguration(source: ConfigGdprEntry): DidomiConfiguration {
        return DidomiConfiguration(
            source.configuration.apiKey,
            source.configuration.noticeId,
            toDidomiVendors(source.configuration.vendors)
        )
    }

    private fun toDidomiVendors(map: Map<String, String>): List<DidomiVendor> {
        val vendors = mutableListOf<DidomiVendor>()
        val allVendors = Vendor.values()

        // Each key is matched against the Vendor constants ignoring case, and keys with no match
        // are dropped. So "ABC" and "abc" both add the same vendor, and an unmatched map yields an
        // empty list.
        map.forEach { (key, value) ->
            allVendors.firstOrNull { it.key.equals(key, ignoreCase = true) }
                ?.let { vendors.add(DidomiVendor(it, value)) }
        }
        return vendors
    }
}
