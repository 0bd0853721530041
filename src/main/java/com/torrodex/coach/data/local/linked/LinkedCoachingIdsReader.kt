/*
 * Loads a JSON asset shaped as nested string maps and shares the parsed result per file name. read
 * builds a Single that reads the asset text on the io scheduler, parses it with DCDataObjectMapper
 * on the computation scheduler and stores that Single in the map, so later calls for the same name
 * reuse it. Errors go to the crash gateway.
 */
package com.torrodex.coach.data.local.linked

import android.content.Context
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.fasterxml.jackson.core.type.TypeReference
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class LinkedCoachingIdsReader @Inject constructor(
    private val context: Context,
    private val crashReportGateway: CrashReportGatewayApi,
    private val mapper: DCDataObjectMapper,
    private val schedulers: SchedulersWrapper
) {
    companion object {
        private val log by lazyLogger("LinkedCoachingIdsReader")

        /**
         * Outer key to inner key to a list of strings.
         */
        private val associatedMapType = object : TypeReference<Map<String, Map<String, List<String>>>>() {}
    }

    private val cache = ConcurrentHashMap<String, Single<Map<String, Map<String, List<String>>>>>()

    fun read(jsonFileName: String): Single<Map<String, Map<String, List<String>>>> {
        var cachedValue = cache[jsonFileName]
        if (cachedValue == null) {
            cachedValue = Single.fromCallable { readFromAssets(jsonFileName) }
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.computation)
                .map<Map<String, Map<String, List<String>>>> {
                    log.info("do parsing $jsonFileName")
                    mapper.readValue(it, associatedMapType)
                }
                // a failed read is dropped from the cache so the next call retries
                .doOnError { e ->
                    crashReportGateway.log(e)
                    cache.remove(jsonFileName)
                }.cache()
            cache[jsonFileName] = cachedValue
        }
        return cachedValue
    }

    /**
     * Reads the whole asset as text; use closes the reader even if reading throws.
     */
    private fun readFromAssets(fileName: String) = context.assets.open(fileName).bufferedReader().use { it.readText() }
}
