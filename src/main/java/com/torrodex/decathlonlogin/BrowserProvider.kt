/*
 * Chooses, once and lazily, which installed browser AppAuth should open.
 */
package com.torrodex.decathlonlogin

import android.content.Context
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.VersionedBrowserMatcher

class BrowserProvider private constructor(context: Context) {

    /**
     * Returns the first browser matching Chrome Custom Tabs. Otherwise it returns the first
     * browser supporting custom tabs, or null if none does.
     */
    val browser: BrowserDescriptor? by lazy {
        val browsers: List<BrowserDescriptor> = BrowserSelector.getAllBrowsers(context)
        var fall: BrowserDescriptor? = null

        for (b in browsers) {
            if (preferredBrowser.matches(b)) {
                return@lazy b
            } else if (b.useCustomTab && fall == null) {
                fall = b
            }
        }

        return@lazy fall
    }

    companion object : SingletonHolder<BrowserProvider, Context>({ BrowserProvider(it.applicationContext) }) {
        private val preferredBrowser: VersionedBrowserMatcher = VersionedBrowserMatcher.CHROME_CUSTOM_TAB
    }
}
