package com.torrodex.coach.sportstrackingdata.manager.param

import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType

/**
 * Possible criteria for coaching ranking filtering
 */
class CoachingRankingFilter private constructor(
        private val sport: Int?,
        private val sports: List<Int>?,
        private val type: String?,
        private val types: List<String>?,
        private val modelId: String?,
        private val modelIds: List<String>?,
        private val provider: StdProviderType?,
        private val providers: List<StdProviderType>?,
) {

    /**
     * The list form wins over the single sport; null means no sport criterion was set.
     */
    internal val sportsList: List<Int>?
        get() = sports ?: sport?.let { listOf(it) }

    internal val typesList: List<String>?
        get() = types ?: type?.let { listOf(it) }

    internal val modelList: List<String>?
        get() = modelIds ?: modelId?.let { listOf(it) }
    /**
     * Providers are sent as their rawValue. Entries with a null rawValue are dropped, so a list of
     * only such providers gives an empty list rather than null. A single provider with a null
     * rawValue gives null, which is the same as not filtering.
     */
    internal val providersList: List<String>?
        get() = providers?.mapNotNull { it.rawValue } ?: provider?.rawValue?.let { listOf(it) }

    /**
     * Unlike the other filters this builder has no query map: every criterion is a singular/plural
     * pair, and each setter clears its counterpart.
     */
    class Builder {

        private var sport: Int? = null
        private var sports: List<Int>? = null
        private var type: String? = null
        private var types: List<String>? = null
        private var modelId: String? = null
        private var modelIds: List<String>? = null
        private var provider: StdProviderType? = null
        private var providers: List<StdProviderType>? = null

        /**
         * Corresponding sport identifier
         * @param sport sport identifier
         */
        fun sport(sport: Int): Builder {
            this.sport = sport
            sports = null
            return this
        }

        /**
         * Corresponding sport identifiers
         * @param sports list of sport identifiers
         */
        fun sports(sports: List<Int>): Builder {
            // Clears the single sport so that sportsList returns exactly this list.
            this.sports = sports
            sport = null
            return this
        }

        /**
         * Criteria type
         * @param type Criteria type
         */
        fun type(type: String): Builder {
            this.type = type
            types = null
            return this
        }

        /**
         * Criteria types
         * @param types List of Criterias types
         */
        fun types(types: List<String>): Builder {
            this.types = types
            type = null
            return this
        }

        /**
         * Corresponding DCM model (session) identifier
         * @param modelId model (session) identifier
         */
        fun modelId(modelId: String): Builder {
            this.modelId = modelId
            modelIds = null
            return this
        }
        /**
         * Corresponding DCM model (session) identifiers
         * @param modelIds List of model ids
         */
        fun modelIds(modelIds: List<String>): Builder {
            this.modelIds = modelIds
            modelId = null
            return this
        }

        /**
         * Corresponding provider type identifier
         * @param provider provider identifier
         */
        fun provider(provider: StdProviderType): Builder {
            this.provider = provider
            providers = null
            return this
        }

        /**
         * Corresponding provider types identifiers
         * @param providers list of provider identifiers
         */
        fun providers(providers: List<StdProviderType>): Builder {
            this.providers = providers
            provider = null
            return this
        }

        /**
         * Lists are copied, so later changes to the builder's lists do not reach the built filter.
         */
        fun build() = CoachingRankingFilter(sport, sports?.toList(), type, types?.toList(), modelId, modelIds?.toList(), provider, providers?.toList())
    }

    companion object {
        fun builder(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
