package com.torrodex.coach.articles.resource

/**
 * A utility object to convert key to string that encode resource identifiers.
 *
 */
object ResourceKeys {
    /**
     * Replace removes every match, not just the first: "Program:a:b" becomes "b", and a string
     * without a colon is unchanged.
     */
    private val PREFIX_PATTERN = ".+?:".toRegex()

    private fun format(resource: Resource): String {
        // The when covers every sealed subclass, so adding a Resource type fails to compile until
        // given a prefix.
        val prefix = when (resource) {
            is Resource.Program -> "Program:"
            is Resource.ProgramSession -> "Workout:"
            is Resource.SimpleSession -> "SimpleWorkout:"
            is Resource.Article -> "Article:"
        }
        // Article("42") gives "Article:42"; joinResources joins such keys with ";".
        return prefix + resource.modelId
    }

    /**
     * Join resources (dcm format) to retrieve a string list from a resource list.
     */
    fun joinResources(resources: List<Resource>) =
        resources.joinToString(separator = ";", transform = { format(it) })

    /**
     * Remove prefixes from Dcm resources.
     */
    fun stripPrefix(dcmResource: String): String = PREFIX_PATTERN.replace(dcmResource, "")

    /**
     * Format a resource to be used in dcm.
     * It prefixes the resource key with the Resource type.
     */
    fun describe(resource: Resource) = format(resource)
}
