/*
 * Builds the body sent when a review is submitted: callers chain the ReviewRequestBuilder setters,
 * then build() hands the builder to the private secondary constructor, which copies each field
 * into the primary constructor's Jackson-annotated properties. Both constructors are private, so
 * outside code gets an instance only through the builder. The Resource stays an object in the
 * builder and becomes a string under ressource_id, and the brand id is wrapped in BrandPreview to
 * produce a nested object. Only language can be read back from a built request.
 */
package com.torrodex.coach.articles.reviews

import com.torrodex.coach.articles.resource.Resource
import com.torrodex.coach.articles.resource.ResourceKeys
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale

class ReviewRequest private constructor(
    @JsonProperty("firstname") private val firstName: String,
    @JsonProperty("lastname") private val lastName: String,
    @JsonProperty("email") private val email: String,
    @JsonProperty("ldid") private val ldId: String,
    @JsonProperty("ressource_id") private val resource: String,
    @JsonProperty("mark") private val mark: Int,
    @JsonProperty("comment") private val comment: String,
    @JsonProperty("language") val language: String,
    @JsonProperty("brand") private val brand: BrandPreview
) {
    /**
     * Serializes under the brand key as a nested object, so setBrandId(7) gives {"id":7}.
     */
    data class BrandPreview(@JsonProperty("id")val id: Int)

    /**
     * Each lateinit field must be set before build(), or reading it in the constructor throws
     * UninitializedPropertyAccessException; mark alone has a default and stays 0 if setMark is
     * never called.
     */
    class ReviewRequestBuilder {
        /**
         * Properties can be read from outside but are written only through the setters below, each
         * returning this for chaining.
         */
        lateinit var firstName: String
            private set
        lateinit var lastName: String
            private set
        lateinit var email: String
            private set
        lateinit var ldId: String
            private set
        lateinit var resource: Resource
            private set
        var mark = 0
            private set
        lateinit var comment: String
            private set
        lateinit var language: String
            private set
        lateinit var brand: BrandPreview
            private set

        fun setLdId(ldId: String): ReviewRequestBuilder {
            this.ldId = ldId
            return this
        }

        fun setFirstName(firstName: String): ReviewRequestBuilder {
            this.firstName = firstName
            return this
        }

        fun setLastName(lastName: String): ReviewRequestBuilder {
            this.lastName = lastName
            return this
        }

        fun setEmail(email: String): ReviewRequestBuilder {
            this.email = email
            return this
        }

        fun setResource(resource: Resource): ReviewRequestBuilder {
            this.resource = resource
            return this
        }

        fun setMark(mark: Int): ReviewRequestBuilder {
            this.mark = mark
            return this
        }

        fun setComment(comment: String): ReviewRequestBuilder {
            this.comment = comment
            return this
        }

        fun setLanguage(language: String): ReviewRequestBuilder {
            // Lowercased with the English locale so the device locale cannot change the result, so
            // "FR" becomes "fr".
            this.language = language.lowercase(Locale.ENGLISH)
            return this
        }

        fun setBrandId(id: Int): ReviewRequestBuilder {
            this.brand = BrandPreview(id)
            return this
        }

        fun build(): ReviewRequest = ReviewRequest(this)
    }

    /**
     * The Resource is turned into its string form through ResourceKeys.describe only when
     * build() runs.
     */
    private constructor(builder: ReviewRequestBuilder) : this(
        firstName = builder.firstName,
        lastName = builder.lastName,
        email = builder.email,
        ldId = builder.ldId,
        resource = ResourceKeys.describe(builder.resource),
        mark = builder.mark,
        comment = builder.comment,
        language = builder.language,
        brand = builder.brand
    )
}
