/*
 * Describes a USER XML element of profile fields for Simple XML, plus a fluent builder that
 * collects the values and passes itself to a private constructor. Each builder method stores one
 * value and returns the same builder, so calls chain in any order before build(). Any field never
 * set stays null in the built object.
 */
package com.torrodex.coach.linkdata.entities

import java.util.Date

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Only OXID, CITYWEATHER and IMAGE_URL are optional. The other elements keep Simple XML's default
 * of required, so reading XML that lacks one of them fails.
 */
@Root(name = "USER")
data class UpdateProfile(
    @field:Element(name = "OXID", required = false)
    val oxid: String?,
    @field:Element(name = "FIRSTNAME")
    val firstname: String?,
    @field:Element(name = "LASTNAME")
    val lastname: String?,
    @field:Element(name = "EMAIL")
    val email: String?,
    @field:Element(name = "GENDER")
    val gender: Int?,
    @field:Element(name = "BIRTHDATE")
    val birthDate: Date?,
    @field:Element(name = "COUNTRY")
    val country: String?,
    @field:Element(name = "CITYWEATHER", required = false)
    val cityWeather: String?,
    @field:Element(name = "IMAGE_URL", required = false)
    val imageUrl: String?
) {

    /**
     * Copies every builder property into the primary constructor by name. It is private, so
     * Builder.build() is the only caller.
     */
    private constructor(builder: Builder) : this(
        oxid = builder.oxid,
        firstname = builder.firstname,
        lastname = builder.lastname,
        email = builder.email,
        gender = builder.gender,
        birthDate = builder.birthDate,
        country = builder.country,
        cityWeather = builder.cityWeather,
        imageUrl = builder.imageUrl
    )

    /**
     * Properties can be read from outside but have private setters, so values change only through
     * the chaining methods below.
     */
    class Builder {
        var oxid: String? = null
            private set
        var firstname: String? = null
            private set
        var lastname: String? = null
            private set
        var email: String? = null
            private set
        var gender: Int? = null
            private set
        var birthDate: Date? = null
            private set
        var country: String? = null
            private set
        var cityWeather: String? = null
            private set
        var imageUrl: String? = null
            private set

        // The setters take non-null values, so a field that was set cannot be cleared back to null
        // on the same builder. A new Builder is needed for that.
        fun oxid(oxid: String): Builder {
            this.oxid = oxid
            return this
        }

        // The method is named firstName but writes the firstname property; lastName below works
        // the same way.
        fun firstName(firstname: String): Builder {
            this.firstname = firstname
            return this
        }

        fun lastName(lastname: String): Builder {
            this.lastname = lastname
            return this
        }

        fun email(email: String): Builder {
            this.email = email
            return this
        }

        fun gender(gender: Int): Builder {
            this.gender = gender
            return this
        }

        fun birthDate(birthDate: Date): Builder {
            this.birthDate = birthDate
            return this
        }

        fun country(country: String): Builder {
            this.country = country
            return this
        }

        fun cityWeather(cityWeather: String): Builder {
            this.cityWeather = cityWeather
            return this
        }

        fun imageUrl(imageUrl: String): Builder {
            this.imageUrl = imageUrl
            return this
        }

        // Each call builds a new UpdateProfile from the current values, so the builder can be
        // reused. The birthDate Date object is shared rather than copied, so mutating it later
        // also changes profiles already built.
        fun build(): UpdateProfile {
            return UpdateProfile(this)
        }
    }
}
