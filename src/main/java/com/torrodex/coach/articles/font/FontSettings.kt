/*
 * Holds font settings whose names must be distinct, checked once at construction. Equality and
 * hashing depend only on that list, order included.
 */
package com.torrodex.coach.articles.font

class FontSettings(vararg settings: FontSetting) {
    internal val settings: List<FontSetting>
    private val hasVariation: Boolean

    init {
        val valuesMap = mutableMapOf<String, MutableList<FontSetting>>()
        for (setting in settings) {
            valuesMap.getOrPut(setting.name) { mutableListOf() }.add(setting)
        }
        val uniqueSettings = mutableListOf<FontSetting>()
        // mutableMapOf keeps insertion order, so the result follows each name's first appearance.
        // Passing two settings both named "a" fails require with an IllegalArgumentException that
        // lists both.
        for ((name, values) in valuesMap) {
            require(values.size == 1) {
                "'$name' must be unique. Actual [ [${values.joinToString()}]"
            }
            uniqueSettings.addAll(values)
        }
        this.settings = ArrayList(uniqueSettings)
        hasVariation = this.settings.any { it.isVariation }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSettings) return false
        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        return settings.hashCode()
    }
}
