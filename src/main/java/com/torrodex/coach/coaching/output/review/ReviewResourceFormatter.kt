/*
 * Builds review resource ids by putting a type prefix such as "Program:" before a model id, joins
 * several ids with ";" and strips prefixes back off. The class cannot be instantiated, so callers
 * use only the companion functions.
 */
package com.torrodex.coach.coaching.output.review

import kotlin.text.Regex

abstract class ReviewResourceFormatter private constructor() {
    enum class Resource(val prefix: String) {
        PROGRAM("Program:"), ARTICLE("Article:"), SIMPLE_SESSION("SimpleWorkout:")
    }

    companion object {
        private var DELIMITER = ";"
        private val REPLACE_REGEX = Regex(".+?:")
        fun programResource(modelId: String ): String {
            return toResourceId(modelId, Resource.PROGRAM)
        }

        fun simpleSessionResource(modelId: String): String {
            return toResourceId(modelId, Resource.SIMPLE_SESSION)
        }

        fun articleResource(Uid: String): String {
            return toResourceId(Uid, Resource.ARTICLE)
        }

        /**
         * For example, id "12" with PROGRAM gives "Program:12".
         */
        fun toResourceId(id: String, resource: Resource): String {
            return resource.prefix + id
        }

        fun concatResources(resources: Array<String>): String {
            return resources.joinToString(DELIMITER)
        }

        /**
         * Removes every match of the lazy pattern (one or more characters, then a colon), so
         * "Program:12" becomes "12".
         */
        fun plainResourceId(dcmResource: String): String {
            return REPLACE_REGEX.replace(dcmResource, "")
        }
    }
}
