/*
 * Loads a JSON asset into a map from string keys to lists of strings, and keeps one shared result
 * per file name. The asset text is read on the io scheduler and parsed on the computation
 * scheduler with the injected mapper and a fixed type reference. Each `Single` is stored with
 * `cache()`, so later subscribers get the parsed map without reading the asset again. Errors are
 * reported to the crash gateway.
 */
package com.torrodex.coach.articles.coaching9

import com.torrodex.coach.linkdata.transformer.JsonMapper

import android.content.Context
import io.reactivex.Single
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.fasterxml.jackson.core.type.TypeReference
import java.util.concurrent.ConcurrentHashMap
import org.slf4j.Logger

class CoachingIdsReader constructor(private val context: Context,private val crashReportGateway: CrashReportGatewayApi,private val mapper: JsonMapper,private val schedulers: SchedulersWrapper){

    /**
     * Stores the cached `Single` for each file name rather than the parsed map, so a call can
     * return before parsing has finished.
     */
    private val cache=ConcurrentHashMap<String,Single<Map<String,List<String>>>>()

    fun read(jsonFileName:String):Single<Map<String,List<String>>>{
        var single:Single<Map<String,List<String>>>?=cache[jsonFileName]
        if(single == null){
            // Nothing is read until the first subscription, and `cache()` replays that one outcome
            // to every later subscriber of the same `Single`.
            single = Single.fromCallable { readAsset(jsonFileName) }
                    .subscribeOn(schedulers.io)
                    .observeOn(schedulers.computation)
                    .map { json ->
                            logger.info("do parsing "+jsonFileName)
                            mapper.readValue(json,coachingIdsType)
                    }
                    // A failed read is dropped from the cache so that the next call tries again
                    .doOnError { error ->
                        crashReportGateway.recordException(error)
                        cache.remove(jsonFileName)
                    }.cache()
            cache.put(jsonFileName,single) }
        return single
    }

    private fun readAsset(fileName:String):String{
        // Reads the whole asset as UTF-8, and `use` closes the stream. A missing file throws
        // inside `fromCallable`, so it reaches subscribers as an error and passes through
        // `doOnError`.
        return context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    /**
     * The subclass keeps the generic type at runtime, so Jackson builds a map of string lists
     * rather than raw maps.
     */
    private class MapTypeReference: TypeReference<Map<String,List<String>>>() {}

    public companion object {
        private val logger:Logger by lazyLogger("CoachingIdsReader")

        private val coachingIdsType=MapTypeReference()
    }
}
