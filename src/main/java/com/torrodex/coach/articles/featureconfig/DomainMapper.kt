package com.torrodex.coach.articles.featureconfig

import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.articles.activity3.ForceUpdateParams
import com.torrodex.coach.articles.activity3.RateTheAppParams
import com.torrodex.coach.articles.activity3.UpdateAppParams
import com.torrodex.coach.articles.benefits.BenefitsConfig
import com.torrodex.coach.articles.benefits.BenefitsSection
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.domain.consent.DidomiVendor
import com.torrodex.coach.domain.consent.Vendor
import com.torrodex.coach.articles.remoteconfig.AppBlockerPopupEntry
import com.torrodex.coach.articles.remoteconfig.BenefitsEntry
import com.torrodex.coach.articles.remoteconfig.ConfigUpdatePopupEntry
import com.torrodex.coach.articles.remoteconfig.ForceUpdatePopupEntry
import com.torrodex.coach.articles.remoteconfig.GdprConfig
import com.torrodex.coach.articles.remoteconfig.RateAppEntry
import com.torrodex.coach.articles.shops.CategoryType
import com.torrodex.coach.articles.shops.ShopsCategory
import com.torrodex.coach.articles.shops.ShopsDocument
import com.torrodex.coach.articles.shops.ShopsSportConfiguration
import com.torrodex.coach.articles.shops2.ShopsCategoryEntry
import com.torrodex.coach.articles.shops2.ShopsConfigurationEntry
import java.util.Locale

/**
 * Object containing mapping functions for converting data models.
 */
internal object DomainMapper {
    /**
     * Converts a list of tags to a list of [BenefitsSection] objects.
     *
     * @param tags The list of tags.
     * @return The list of [BenefitsSection] objects.
     */
    private fun toTags(tags: List<String>): List<BenefitsSection> {
        // When two BenefitsSection values share a tag, associateBy keeps the last one.
        val benefitsSectionMap = BenefitsSection.values().associateBy { it.tag }

        // Tags that match no section are dropped silently. Input order and duplicate tags are
        // kept, so this list can be shorter than tags.
        return tags.mapNotNull { benefitsSectionMap[it] }
    }


    /**
     * Converts a map of vendor attributes to a list of [DidomiVendor] objects.
     *
     * @param vendors The map of vendor attributes.
     * @return The list of [DidomiVendor] objects.
     */
    private fun toAttributes(vendors: Map<String, String>): List<DidomiVendor> {
        // The set of supported vendors is fixed by Vendor. Map entries with any other key are
        // left out of the result.
        val vendorsApi = Vendor.values()
        return vendors.mapNotNull { vendor ->
            val sdkVendor = vendorsApi.find {
                // Keys match case-insensitively, so "Vendor" and "VENDOR" select the same
                // Vendor. The first matching enum entry wins.
                vendor.key.equals(it.key, ignoreCase = true)
            }
            sdkVendor?.let {
                // The map value is passed through unchanged alongside the matched vendor.
                DidomiVendor(sdkVendor, vendor.value)
            }
        }
    }

    /**
     * Converts a GDPR configuration entry to a [DidomiConfiguration] object.
     *
     * @param source The [GdprConfig] object.
     * @return The [DidomiConfiguration] object.
     */
    fun toMetadata(source: GdprConfig): DidomiConfiguration =
        DidomiConfiguration(
            apiKey = source.didomi.apiKey,
            noticeId = source.didomi.noticeId,
            vendors = toAttributes(source.didomi.vendors),
        )
    /**
     * Converts a [ShopsCategoryEntry] to a [ShopsCategory] object.
     *
     * @param source The [ShopsCategoryEntry] object.
     * @return The [ShopsCategory] object.
     */
    private fun toItem(source: ShopsCategoryEntry): ShopsCategory {
        // Only category is converted, through toContentType. Every other field is copied as is.
        return ShopsCategory(
            title = source.title,
            maleImageUrl = source.maleImageUrl,
            femaleImageUrl = source.femaleImageUrl,
            category = this.toContentType(source.category),
            maleLink = source.maleLink,
            femaleLink = source.femaleLink,
        )
    }

    /**
     * Converts a [ShopsConfigurationEntry] to a [ShopsSportConfiguration] object.
     *
     * @param group The [ShopsConfigurationEntry] object.
     * @return The [ShopsSportConfiguration] object.
     */
    private fun toGroup(group: ShopsConfigurationEntry): ShopsSportConfiguration {
        // First-level entries become categories and third-level entries become categoriesRow2.
        // Both keep their input order.
        return ShopsSportConfiguration(
            title = group.title,
            maleImageUrl = group.maleImageUrl,
            femaleImageUrl = group.femaleImageUrl,
            categories = group.firstLevelCategories.map { this.toItem(it) },
            categoriesRow2 = group.thirdLevelCategories.map { this.toItem(it) },
        )
    }

    /**
     * Converts a map of [ShopsConfigurationEntry] to a [ShopsDocument] object.
     *
     * @param source The map of shops categories.
     * @return The [ShopsDocument] object.
     */
    fun toDocument(source: Map<Int, ShopsConfigurationEntry>): ShopsDocument {
        // The Int keys are kept unchanged, and only each configuration value is converted.
        return ShopsDocument(source.mapValues { this.toGroup(it.value) })
    }

    /**
     * Converts a [ConfigUpdatePopupEntry] to an [UpdateAppParams] object.
     *
     * @param source The [ConfigUpdatePopupEntry] object.
     * @return The [UpdateAppParams] object.
     */
    fun toPlainValue(source: ConfigUpdatePopupEntry): UpdateAppParams =
        UpdateAppParams(
            isEnabled = source.isEnabled,
            latestVersionBuildNumber = source.latestVersionBuildNumber,
            minimumVersionBuildNumber = source.minimumVersionBuildNumber,
        )

    /**
     * Converts a [ForceUpdatePopupEntry]'s parameters for a specific [lang] to a [ForceUpdateParams] object.
     *
     * @param source The [ForceUpdatePopupEntry] object.
     * @param lang The language code.
     * @return The [ForceUpdateParams] object.
     */
    fun toLocalizedEntry(source: ForceUpdatePopupEntry, lang: String): ForceUpdateParams =
        ForceUpdateParams(
            targetAppVersion = source.targetAppVersion,
            description = source.description[lang].orEmpty(),
            cta_title = source.ctaTitle[lang].orEmpty(),
            cta_url = source.ctaUrl,
        )
    /**
     * Converts an [AppBlockerPopupEntry]'s parameters for a specific [lang] to an [AppBlockerParams] object.
     *
     * @param source The [AppBlockerPopupEntry] object.
     * @param lang The language code.
     * @return The [AppBlockerParams] object.
     */
    fun toLocalizedText(source: AppBlockerPopupEntry, lang: String): AppBlockerParams =
        AppBlockerParams(
            shouldDisplay = source.shouldDisplay,
            title = source.title[lang].orEmpty(),
            description = source.description[lang].orEmpty()
        )

    /**
     * Converts a [RateAppEntry] to a [RateTheAppParams] object.
     *
     * @param source The [RateAppEntry] object.
     * @return The [RateTheAppParams] object.
     */
    fun toDto(source: RateAppEntry): RateTheAppParams =
        RateTheAppParams(
            isEnabled = source.isEnabled,
            appLaunchCount = source.appLaunchCount
        )

    /**
     * Converts a [BenefitsEntry]'s parameters for a specific [language] to a [BenefitsConfig] object.
     *
     * @param source The [BenefitsEntry] object.
     * @param language The language code.
     * @return The [BenefitsConfig] object.
     */
    fun toLocalizedProperty(source: BenefitsEntry, language: String): BenefitsConfig =
        BenefitsConfig(
            enabled = source.enabled,
            appLaunch = source.appLaunch,
            timeHour = source.timeHour,
            sectionsOrder = source.order[language]?.let(::toTags) ?: listOf()
        )
    /**
     * Converts a string representing a content type to a [CategoryType] object.
     *
     * @param contentType The string representing the content type.
     * @return The [CategoryType] object.
     */
    private fun toContentType(contentType: String): CategoryType {
        var contentTypeObject: CategoryType
        // Locale.ENGLISH keeps lowercasing independent of the device locale, for example the
        // Turkish dotted and dotless i. "ADVICE" and "Advice" both map to Advice.
        if (contentType.lowercase(Locale.ENGLISH) == "advice") {
            // The original string is kept in both branches, not the lowercased one.
            contentTypeObject = CategoryType.Advice(contentType)
        } else {
            contentTypeObject = CategoryType.Other(contentType)
        }
        return contentTypeObject
    }
}
