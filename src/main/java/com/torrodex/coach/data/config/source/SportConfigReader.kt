/*
 * Parses a JSON snapshot into one ConfigLanguageEntry per language. read picks the "sport" object
 * and mapSnapshot splits its "public" and "hackmode" children. parseBrandList regroups each child
 * from sport id then language into language then a list of flag records.
 * transformTempLanguageEntryList turns each language's records into DCBrand lists for sessions,
 * programs and advices, and no state is kept between calls.
 */
package com.torrodex.coach.data.config.source

import com.torrodex.coach.data.config.model.ConfigLanguageEntry
import com.torrodex.coach.data.config.model.ConfigSportsData
import com.torrodex.coach.domain.coaching.DCBrand
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import javax.inject.Inject

class SportConfigReader @Inject constructor() {

    /**
     * Parse the input string. It must be a JSON snapshot containing a sport node
     *
     * @param rawString The snapshot
     * @return A list with all the [ConfigLanguageEntry]
     */
    @Throws(IllegalStateException::class)
    fun read(rawString: String): List<ConfigLanguageEntry> {
        // The root must be a JSON object, otherwise asJsonObject throws IllegalStateException; a
        // missing "sport" node is not checked here and fails when mapSnapshot dereferences it.
        val snapshotInput = JsonParser().parse(rawString).asJsonObject.get(sportNodeName)
        return mapSnapshot(snapshotInput)
    }

    private fun mapSnapshot(input: JsonElement): List<ConfigLanguageEntry> {
        val outputList = mutableListOf<ConfigLanguageEntry>()
        val listNode = input.asJsonObject

        // Both "public" and "hackmode" must be present JSON objects, since parseBrandList receives
        // them without a null check.
        val publicSportsList = parseBrandList(listNode.getAsJsonObject(publicNodeName))
        val hackSportsList = parseBrandList(listNode.getAsJsonObject(hackNodeName))

        // For each language entry (public + hack), create a ConfigLanguageEntry
        (publicSportsList.keys union hackSportsList.keys).forEach { language ->
            val transformedPublicEntry = transformTempLanguageEntryList(publicSportsList[language] ?: emptyList())
            // Languages come from the union of both maps, so one present on a single side still
            // gets an entry: public {en, fr} and hackmode {en} give two entries, with empty hack
            // data for fr.
            val transformedHackEntry = transformTempLanguageEntryList(hackSportsList[language] ?: emptyList())
            outputList.add(ConfigLanguageEntry(language, transformedPublicEntry, transformedHackEntry))
        }
        return outputList
    }

    private fun transformTempLanguageEntryList(input: List<TempLanguageEntry>): ConfigSportsData {
        val sessions = arrayListOf<DCBrand>()
        val programs = arrayListOf<DCBrand>()
        val advices = arrayListOf<DCBrand>()

        // Iterate over the whole list, create list for 'sessions', 'programs' and 'advices'
        input.forEach {
            // Sport ids that fromStdSportId maps to null are dropped; a known brand is added to
            // each list whose flag is true, so it can appear in all three.
            DCBrand.fromStdSportId(it.sportId)?.let { brand ->
                if (it.sessions) sessions.add(brand)
                if (it.programs) programs.add(brand)
                if (it.advices) advices.add(brand)
            }
        }

        return ConfigSportsData(sessions, programs, advices)
    }

    private fun parseBrandList(input: JsonObject): Map<String, List<TempLanguageEntry>> {
        val output = hashMapOf<String, MutableList<TempLanguageEntry>>()

        input.size()
        input.entrySet().forEach {
            // Read all data for the current brand node
            val brandNodeId = it.key?.toInt() ?: -1
            // Each sport value must be an object keyed by language, and each sport key must parse
            // as an Int or toInt throws NumberFormatException.
            val brandNode = it.value.asJsonObject
            brandNode.entrySet().forEach { languageNode ->
                val singleData = languageNode.value.asJsonObject
                // A missing flag counts as false: {"sessions": true} yields sessions true,
                // programs and advices false.
                val doSessions = singleData?.get(sessionsNodeName)?.asBoolean ?: false
                val doPrograms = singleData?.get(programsNodeName)?.asBoolean ?: false
                val doAdvices = singleData?.get(adviceNodeName)?.asBoolean ?: false
                // Add the data to the [output]
                languageNode.key?.let { key ->
                    output.safeAdd(key, TempLanguageEntry(brandNodeId, key, doSessions, doPrograms, doAdvices))
                }
            }
        }
        return output
    }

    private fun MutableMap<String, MutableList<TempLanguageEntry>>.safeAdd(key: String, element: TempLanguageEntry) {
        // Appends to the language's existing list, or starts a new one-element list when the key
        // is absent.
        this[key]?.add(element)
                ?: run { this[key] = arrayListOf(element) }
    }

    private data class TempLanguageEntry(
        val sportId: Int,
        val language: String,
        val sessions: Boolean,
        val programs: Boolean,
        val advices: Boolean
    )

    companion object {
        private const val sportNodeName = "sport"
        private const val publicNodeName = "public"
        private const val hackNodeName = "hackmode"
        private const val sessionsNodeName = "sessions"
        private const val programsNodeName = "programs"
        private const val adviceNodeName = "advices"
    }
}
