/*
 * Reads a config JSON whose "sport" object has "public" and "hackmode" parts, each mapping sport
 * ids to languages to boolean flags, and builds one LanguageEntry per language. parseLanguages
 * regroups a part by language, parseSports merges the language sets of both parts, and
 * buildSportLists turns one language's entries into three SportType lists. The public part feeds
 * the first lists of each LanguageEntry and hackmode the second.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.data.config.model.ConfigSportsData
import com.torrodex.coach.articles.remoteconfig.LanguageEntry
import com.fasterxml.jackson.databind.JsonNode
import java.util.HashMap

class SportSessionParser(private val mapper: JsonMapper) {

    @Throws(IllegalStateException::class)
    fun parseSportSessions(rawString: String): List<LanguageEntry> {
        // If the text has no "sport" field, get returns null and the lookups in parseSports fail
        // with a NullPointerException.
        val sportNode = mapper.readTree(rawString).get("sport")
        return parseSports(sportNode)
    }

    private fun parseSports(node: JsonNode): List<LanguageEntry> {
        val entries = mutableListOf<LanguageEntry>()
        val publicEntries = parseLanguages(node["public"])
        val debugEntries = parseLanguages(node["hackmode"])
        // A language found in only one part still gets an entry; for example, public with en and
        // fr but hackmode with only en gives fr empty hackmode lists.
        val allLangs = publicEntries.keys union debugEntries.keys
        // Result order follows the union set: public languages in HashMap order, then languages
        // found only in hackmode.
        allLangs.forEach {
            val publicSports = buildSportLists(publicEntries[it] ?: emptyList())
            val debugSport = buildSportLists(debugEntries[it] ?: emptyList())
            entries.add(LanguageEntry(it, publicSports, debugSport))
        }
        return entries
    }

    // Groups the per-sport flags of every language by language code.
    private fun parseLanguages(node: JsonNode): Map<String, MutableList<TempLanguageEntry>> {
        val accum = HashMap<String, MutableList<TempLanguageEntry>>()
        node.fields().forEach {
            val sportId = it.key
            it.value.fields().forEach {
                val lang = it.key
                val value = it.value
                // A missing flag counts as false; present nodes use Jackson's asBoolean
                // conversion, so the text "true" also reads as true.
                val sessions = value.get("sessions")?.asBoolean() ?: false
                val programs = value.get("programs")?.asBoolean() ?: false
                val advices = value.get("advices")?.asBoolean() ?: false
                // sportId.toInt() throws NumberFormatException for a non-numeric key, which ends
                // the whole parse.
                addEntry(accum,lang, TempLanguageEntry(sportId.toInt(), lang, sessions = sessions, programs = programs, advices = advices))
            }
        }
        return accum
    }


    private fun addEntry(map: MutableMap<String, MutableList<TempLanguageEntry>>, key: String, entry: TempLanguageEntry) {
        // Appends to the language's list, creating the list on the first entry for that language.
        map[key]?.also { it.add(entry) } ?: run {
            val list = mutableListOf<TempLanguageEntry>()
            list.add(entry)
            map[key] = list
        }
    }

    private fun buildSportLists(input: List<TempLanguageEntry>): ConfigSportsData {
        val sessions = mutableListOf<SportType>()
        val programs = mutableListOf<SportType>()
        val advices = mutableListOf<SportType>()
        // One entry can add its sport to several lists; sessions and advices both true puts the
        // sport in both of those.
        input.forEach {
            // Ids that findByCode does not know are skipped, so such a sport appears in none of
            // the three lists.
            SportType.findByCode(it.sportId)?.also { sport ->
                if (it.sessions) sessions.add(sport)
                if (it.programs) programs.add(sport)
                if (it.advices) advices.add(sport)
            }
        }
        return ConfigSportsData(sessions, programs, advices)
    }

    /**
     * Holds one sport's three flags for one language between the grouping pass and the
     * list-building pass.
     */
    private data class TempLanguageEntry(
        val sportId: Int,
        val language: String,
        val sessions: Boolean,
        val programs: Boolean,
        val advices: Boolean
    )

    companion object

}
