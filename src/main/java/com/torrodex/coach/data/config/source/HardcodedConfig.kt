/*
 * Loads the bundled "sportsConfig.json" asset and parses it with SportConfigReader into
 * per-language sport lists. Single.fromCallable defers the asset read and the parse until
 * subscription, so they run on the subscriber's scheduler.
 */
package com.torrodex.coach.data.config.source

import android.content.Context

import com.torrodex.coach.data.config.model.ConfigLanguageEntry
import com.torrodex.coach.data.config.source.reader.SportConfigReader

import io.reactivex.Single

import javax.inject.Inject

class HardcodedConfig @Inject constructor(
    private val context: Context,
    private val configReader: SportConfigReader
) {

    fun getAvailableBrands(): Single<List<ConfigLanguageEntry>> {
        // An I/O or parse exception thrown inside the callable reaches the subscriber as onError
        // instead of being thrown to the caller.
        return Single.fromCallable { configReader.read(readFromAssets(configName)) }
    }

    private fun readFromAssets(filename: String): String {
        return context.assets.open(filename).bufferedReader().use { it.readText() }
    }

    companion object {
        private const val configName = "sportsConfig.json"
    }
}
