/*
 * Loads a JSON asset, parses it into supported-sports entries keyed by string, and keeps the
 * resulting Single per asset path. The asset text is read on the io scheduler and parsed on the
 * computation scheduler. Errors are sent to the crash report gateway and remove the path's entry
 * from the cache.
 */
package com.torrodex.coach.articles.sportparse

import android.content.Context
import com.torrodex.coach.articles.assets.readAssetText
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.linkdata.transformer.JsonMapper
import com.torrodex.coach.articles.remoteconfig.SupportedSportsEntry
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.fasterxml.jackson.core.type.TypeReference
import java.util.concurrent.ConcurrentHashMap

internal class FileConfigCache(private val mapper: JsonMapper, private val context: Context, private val schedulers: SchedulersWrapper, private val crashReportGateway: CrashReportGatewayApi) {

    /**
     * Maps each asset path to the Single built for it. A later read for the same path returns that
     * stored Single and does not build a new chain. ConcurrentHashMap allows calls from several
     * threads.
     */
    private val cache = ConcurrentHashMap<String, Single<Map<String, SupportedSportsEntry>>>()

    companion object {
        // One shared type token. It keeps the Map<String, SupportedSportsEntry> generic type for
        // Jackson on every parse.
        private val mapTypeReference = object : TypeReference<Map<String, SupportedSportsEntry>>() {}
    }

    fun read(path: String): Single<Map<String, SupportedSportsEntry>> {
        // the cached read is stored before the error hook; a failed read is dropped so the next call retries
        return cache[path] ?: Single
                .I { context.readAssetText(path) }
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.computation)
                .L { content -> mapper.readValue(content, mapTypeReference) }
                .i()
                .also { cache[path] = it }
                .u { throwable ->
                    crashReportGateway.recordException(throwable)
                    cache.remove(path)
                }
    }

}
