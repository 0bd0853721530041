/*
 * Reads the bundled sportsConfig.json asset and parses it through SportSessionParser into
 * LanguageEntry items, exposed as an RxJava Single.
 */
package com.torrodex.coach.articles.config

import android.content.Context
import com.torrodex.coach.articles.remoteconfig.LanguageEntry
import com.torrodex.coach.articles.sportparse.SportSessionParser
import io.reactivex.Single

class SportsConfigLoader(
    private val context: Context,
    private val configReader: SportSessionParser,
) {

    /**
     * fromCallable defers the read until subscription and turns I/O or parse errors into onError;
     * the thread depends on the subscriber's scheduler.
     */
    fun loadSportsConfig(): Single<List<LanguageEntry>> =
        Single.fromCallable { readSportsConfig() }

    private fun readSportsConfig(): List<LanguageEntry> {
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
