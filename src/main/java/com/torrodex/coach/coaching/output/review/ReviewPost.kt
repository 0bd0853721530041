/*
 * Builds the JSON body of a new review with upper-case keys, including a nested brand object whose
 * only key is id. Instances can be made through the nested Builder. Each setter stores one value
 * and returns the builder for chaining, and build() passes the builder to a private constructor
 * that copies every field. Every field except mark must be set before build(), or reading the
 * unset lateinit property throws.
 */
package com.torrodex.coach.coaching.output.review

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale

data class ReviewPost(@JsonProperty("FIRSTNAME") val firstName: String,
                      @JsonProperty("LASTNAME") val lastName: String,
                      @JsonProperty("EMAIL") val email: String,
                      @JsonProperty("LDID") val ldId: String,
                      @JsonProperty("RESSOURCE_ID") val resourceId: String,
                      @JsonProperty("MARK") val mark: Int,
                      @JsonProperty("COMMENT") val comment: String,
                      @JsonProperty("LANGUAGE") var language: String,
                      @JsonProperty("BRAND") var brand: BrandPreview) {

    /**
     * This constructor reads every builder property, so any lateinit property left unset throws
     * UninitializedPropertyAccessException here.
     */
    private constructor(builder: Builder)
            : this(builder.firstName, builder.lastName, builder.email, builder.ldId,
            builder.resourceId, builder.mark, builder.comment, builder.language,
            builder.brand)

    class BrandPreview(val id: Int)

    class Builder {

        // The setters are private, so values can enter only through the chained methods below.
        lateinit var firstName: String
            private set
        lateinit var lastName: String
            private set
        lateinit var email: String
            private set
        lateinit var ldId: String
            private set
        lateinit var resourceId: String
            private set
        // mark defaults to 0, so build() succeeds without a call to mark() and the post carries 0.
        var mark: Int = 0
            private set
        lateinit var comment: String
            private set
        lateinit var language: String
            private set
        lateinit var brand: BrandPreview
            private set

        fun firstName(firstName: String): Builder {
            this.firstName = firstName
            return this
        }

        fun lastName(lastName: String): Builder {
            this.lastName = lastName
            return this
        }

        fun email(email: String): Builder {
            this.email = email
            return this
        }

        fun ldId(ldId: String): Builder {
            this.ldId = ldId
            return this
        }

        fun resourceId(resourceId: String): Builder {
            this.resourceId = resourceId
            return this
        }

        fun comment(comment: String): Builder {
            this.comment = comment
            return this
        }

        fun language(language: String): Builder {
            // Lowercases with a fixed English locale so the result does not depend on the default
            // locale; for example, "FR" becomes "fr".
            this.language = language.lowercase(Locale.ENGLISH)
            return this
        }

        fun brand(id: Int): Builder {
            this.brand = BrandPreview(id)
            return this
        }

        fun mark(mark: Int): Builder {
            this.mark = mark
            return this
        }

        fun build(): ReviewPost {
            return ReviewPost(this)
        }
    }
}
