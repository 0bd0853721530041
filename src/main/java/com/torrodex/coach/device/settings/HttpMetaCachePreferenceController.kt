/*
 * Caches a header string per URL in the http_url_last_modified file, together with the time in
 * milliseconds when it was stored or last confirmed. Each URL uses a header: key and a time: key.
 * setLastModified sets or removes both keys together, prolong and expire touch only the time, and
 * isFresherThan combines the two. Each public method is synchronized on the instance, so calls
 * from different threads run one at a time.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import androidx.core.content.edit

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.HttpMetaCacheGatewayApi

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.DateTimeUtils

class HttpMetaCachePreferenceController @Inject constructor(
    context: Context
) : AbstractPreferenceController(
    fileName,
    context
), HttpMetaCacheGatewayApi {

    private val now: Long
        get() = DateTimeUtils.currentTimeMillis()

    @Synchronized
    override fun getLastModified(url: String): String? = sharedPreferences.getString(getHeaderKey(url), null)

    @Synchronized
    override fun setLastModified(url: String, value: String?) {
        sharedPreferences.edit {
            when (value) {
                null -> {
                    remove(getHeaderKey(url))
                    remove(getUsageKey(url))
                }
                else -> {
                    putString(getHeaderKey(url), value)
                    putLong(getUsageKey(url), now)
                }
            }
        }
    }

    @Synchronized
    override fun getLastModifiedWhen(url: String): Long = sharedPreferences.getLong(getUsageKey(url), 0L)

    @Synchronized
    override fun prolong(url: String) {
        sharedPreferences.edit {
            putLong(getUsageKey(url), now)
        }
    }

    @Synchronized
    override fun expire(url: String) {
        sharedPreferences.edit {
            remove(getUsageKey(url))
        }
    }

    @Synchronized
    override fun isFresherThan(url: String, value: Long, unit: TimeUnit): Boolean {
        val duration by lazy { unit.toMillis(value) }
        // A URL counts as fresh only if a header is stored and its age is under the limit. For 5
        // minutes the limit is 300000 ms, so a time stored 1000 ms ago is fresh. After expire the
        // time reads 0, so the age spans the whole epoch and the result is false.
        return getLastModified(url) != null && ((now - getLastModifiedWhen(url)) < duration)
    }

    @Synchronized
    override fun clearAll() {
        sharedPreferences.edit { clear() }
    }

    private fun getHeaderKey(headerKey: String): String {
        return "header: $headerKey"
    }

    private fun getUsageKey(usageKey: String): String {
        return "time: $usageKey"
    }

    class Provider @Inject constructor(instance: HttpMetaCachePreferenceController) : DIProvider<HttpMetaCachePreferenceController>(instance)

    companion object {
        private const val fileName = "http_url_last_modified"
    }
}
