/*
 * Reads and writes the app's language code. The setter accepts null, while the getter returns a
 * non-null String.
 */
package com.torrodex.coach.domain.gateways


interface AppLanguageSaver {
    fun getLanguageCode(): String
    fun setLanguageCode(value: String?)
}
