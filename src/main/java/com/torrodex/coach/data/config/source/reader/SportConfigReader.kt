/*
 * Parses the sports configuration JSON into one ConfigLanguageEntry per language, each holding
 * public and hack-mode sport data. read descends to the "sport" node. mapSnapshot runs
 * parseBrandList over its "public" and "hackmode" objects, which regroups their sport-keyed
 * entries by language. transformTempLanguageEntryList then turns each language's rows into DCBrand
 * lists, one list per feature flag.
 */
package com.torrodex.coach.data.config.source.reader

import com.torrodex.coach.data.config.model.ConfigLanguageEntry
import com.torrodex.coach.data.config.model.ConfigSportsData
import com.torrodex.coach.domain.coaching.DCBrand
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import toothpick.InjectConstructor

@InjectConstructor
class SportConfigReader {

    /**
     * The text must be a JSON object with a "sport" object inside. Malformed text or a non-object
     * root makes Gson throw.
     */
    fun read(rawString: String): List<ConfigLanguageEntry> {
        return rawString.let {
            JsonParser().parse(it)
        }.let {
            it.asJsonObject[sportNodeName]
        }.let { snapshotElement ->
            mapSnapshot(snapshotElement)
        }
    }

    /**
     * Uses the union of both tables' languages, so a language found in only one table still gets
     * an entry, with empty lists on the other side. Example: public {"3":{"en":{"sessions":true}}}
     * plus hackmode {"3":{"fr":{"programs":true}}} gives en (public sessions holds sport 3's
     * brand, hack lists empty) and fr (public lists empty, hack programs holds sport 3's brand).
     * The order of the results follows HashMap iteration and is not defined.
     */
    private fun mapSnapshot(input: JsonElement): List<ConfigLanguageEntry> {
        val result = mutableListOf<ConfigLanguageEntry>()
        val root = input.asJsonObject
        // Both "public" and "hackmode" must be present as objects, because parseBrandList takes a
        // non-null JsonObject.
        val publeeTable = root.getAsJsonObject(publicNodeName).let { parseBrandList(it) }
        val hackTable = root.getAsJsonObject(hackNodeName).let { parseBrandList(it) }
        publeeTable.keys.union(hackTable.keys).forEach { language ->
            val publeeData = (publeeTable[language] ?: listOf())
                .let { transformTempLanguageEntryList(it) }
            val hackData = (hackTable[language] ?: listOf())
                .let { transformTempLanguageEntryList(it) }
            result.add(ConfigLanguageEntry(language, publeeData, hackData))
        }
        return result
    }

    /**
     * A sport can appear in several of the three lists, once for each flag that is true. A sport
     * id for which DCBrand.fromStdSportId returns null is skipped in all three.
     */
    private fun transformTempLanguageEntryList(input: List<TempLanguageEntry>): ConfigSportsData {
        val sessions = mutableListOf<DCBrand>()
        val programs = mutableListOf<DCBrand>()
        val advices = mutableListOf<DCBrand>()

        input.forEach { temp ->
            DCBrand.fromStdSportId(temp.sportId)?.apply {
                if (temp.sessions) {
                    sessions.add(this)
                }
                if (temp.programs) {
                    programs.add(this)
                }
                if (temp.advices) {
                    advices.add(this)
                }
            }
        }
        return ConfigSportsData(sessions, programs, advices)
    }

    /**
     * Inverts the nesting. Each outer key is a sport id and each inner key is a language, and the
     * output maps every language to the rows of all sports that list it.
     */
    private fun parseBrandList(input: JsonObject): Map<String, List<TempLanguageEntry>> {
        val output = hashMapOf<String, MutableList<TempLanguageEntry>>()
        val sportCount = input.size()
        input.entrySet().forEach { brand ->
            val sportId = brand.key?.toInt() ?: BRAND_ID_SENTINEL
            brand.value.asJsonObject.entrySet().forEach { sport ->
                sport.run {
                    // A missing flag counts as false. asJsonObject throws if a language's value is
                    // not an object.
                    val sessions =
                        value.asJsonObject?.get(sessionsNodeName)?.asBoolean ?: false
                    val programs =
                        value.asJsonObject?.get(programsNodeName)?.asBoolean ?: false
                    val advices =
                        value.asJsonObject?.get(adviceNodeName)?.asBoolean ?: false
                    this.key?.let {
                        output.safeAdd(
                            it,
                            TempLanguageEntry(
                                sportId,
                                it,
                                sessions,
                                programs,
                                advices
                            )
                        )
                    }
                }
            }
        }
        return output
    }

    /**
     * get returns null for a language not seen yet, so the elvis branch stores a new one-element
     * list. Otherwise the entry is appended to the existing list in place.
     */
    private fun MutableMap<String, MutableList<TempLanguageEntry>>.safeAdd(
        language: String,
        entry: TempLanguageEntry
    ) =
        get(language)?.add(entry) ?: put(language, mutableListOf(entry))

    companion object {
        private const val sportNodeName = "sport"
        private const val publicNodeName = "public"
        private const val hackNodeName = "hackmode"
        private const val sessionsNodeName = "sessions"
        private const val programsNodeName = "programs"
        private const val adviceNodeName = "advices"

        private const val BRAND_ID_SENTINEL = -1
    }

    /**
     * Holds one flattened sport-and-language row with its three flags.
     */
    private data class TempLanguageEntry(
        val sportId: Int,
        val language: String,
        val sessions: Boolean,
        val programs: Boolean,
        val advices: Boolean
    )
}
