/*
 * Wraps a PlatformLocale as the app's locale value, which is identified only by its language tag.
 * Equality, hash and string form all use that tag, so two wrappers around different platform
 * objects with the same tag compare equal.
 */
package com.torrodex.coach.articles.locale2

class AppLocale(val platformLocale: PlatformLocale) {

    val languageTag: String
        get() = platformLocale.languageTag

    /**
     * Builds the platform locale through the shared service, so the tag is parsed by whichever
     * service the device was given.
     */
    constructor(languageTag: String) : this(service.getPlatformLocale(languageTag))

    override fun equals(other: Any?): Boolean {
        if (other === null) {
            return false
        }

        if (other !is AppLocale) {
            return false
        }

        if (this === other) {
            return true
        }

        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        fun getCurrent(): AppLocale {
            // Takes the first entry of the service's list and throws if that list is empty.
            return service.getLocaleList().get(0)
        }
    }
}
