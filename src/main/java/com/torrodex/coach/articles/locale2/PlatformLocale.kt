/*
 * Minimal platform-neutral locale handle that exposes only its language tag.
 */
package com.torrodex.coach.articles.locale2

interface PlatformLocale {
    val languageTag: String
}
