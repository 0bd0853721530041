/*
 * Records, per URL, a header string and the time it was stored or last prolonged, in the
 * "http_url_last_modified" preference file. Each URL uses two keys, built by header() and usage().
 * setLastModified writes or removes both keys together, while prolong and expire touch only the
 * time. isFresherThan combines both keys to decide freshness, and every method is synchronized on
 * the instance.
 */
package com.torrodex.coach.data.preferences.settings

import android.content.Context
import com.torrodex.coach.data.preferences.AbstractPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.HttpMetaCacheGatewayApi
import org.joda.time.DateTimeUtils
import toothpick.InjectConstructor
import java.util.concurrent.TimeUnit

@InjectConstructor
class HttpMetaCachePreferenceController(context: Context) : AbstractPreferenceController(fileName, context), HttpMetaCacheGatewayApi {

    /**
     * Reads Joda's DateTimeUtils clock, which can be pinned with
     * DateTimeUtils.setCurrentMillisFixed.
     */
    private val now: Long
        get() = DateTimeUtils.currentTimeMillis()

    @Synchronized
    override fun getLastModified(url: String): String? =
        sharedPreferences.getString(header(url), null)

    /**
     * A null value removes both keys, so the URL then has no header and its time reads as 0.
     */
    @Synchronized
    override fun setLastModified(url: String, value: String?) {
        val editor = sharedPreferences.edit()
        if (value != null) {
            editor.putString(header(url), value)
            editor.putLong(usage(url), now)
        } else {
            editor.remove(header(url))
            editor.remove(usage(url))
        }
        editor.apply()
    }

    @Synchronized
    override fun getLastModifiedWhen(url: String): Long =
        sharedPreferences.getLong(usage(url),
            0L)

    @Synchronized
    override fun prolong(url: String) {
        val editor = sharedPreferences.edit()
        editor.putLong(usage(url), now)
        editor.apply()
    }

    /**
     * Removes only the time and keeps the header. getLastModified still returns the header, but
     * the time reads as 0, so isFresherThan returns false.
     */
    @Synchronized
    override fun expire(url: String) {
        val editor = sharedPreferences.edit()
        editor.remove(usage(url))
        editor.apply()
    }

    /**
     * Fresh means a header is stored and less than the given span has passed since its time. For 5
     * MINUTES the threshold is 300000 ms, so a time set 100000 ms ago is fresh and one set 300000
     * ms ago is not. The nested calls take the same reentrant monitor, so they do not block.
     */
    @Synchronized
    override fun isFresherThan(url: String, value: Long, unit: TimeUnit): Boolean {
        val threshold by lazy { unit.toMillis(value) }
        return getLastModified(url) != null
                && (now - getLastModifiedWhen(url) < threshold)
    }

    /**
     * Clears every key in the file, both headers and times for all URLs.
     */
    @Synchronized
    override fun clearAll() {
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    companion object {
        private fun header(url: String) = "header: $url"
        private fun usage(url: String)  = "time: $url"

        private const val fileName = "http_url_last_modified"
    }

    @InjectConstructor
    class Provider(
        controller: HttpMetaCachePreferenceController
    ) : DIProvider<HttpMetaCachePreferenceController>(controller)
}
