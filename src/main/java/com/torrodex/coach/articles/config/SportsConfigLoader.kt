package com.torrodex.coach.articles.config

import android.content.Context
import com.torrodex.coach.articles.remoteconfig.LanguageEntry
import com.torrodex.coach.articles.sportparse.SportSessionParser
import com.torrodex.coach.articles.s21.b0

class SportsConfigLoader(
    private val context: Context,
    private val configReader: SportSessionParser,
) {

    fun loadSportsConfig(): b0<List<LanguageEntry>> =
        b0.I { readSportsConfig() }

    private fun readSportsConfig(): List<LanguageEntry> {
        // The file must be present in the app assets, or open throws an IOException.
        val json = readAssetText("sportsConfig.json")
        return configReader.parseSportSessions(json)
    }

    /**
     * use closes the reader even when readText throws.
     */
    private fun readAssetText(path: String): String =
        context.assets.open(path)
            .bufferedReader()
            .use { reader -> reader.readText() }

    companion object
}
