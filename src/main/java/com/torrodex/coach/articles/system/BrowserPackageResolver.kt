/*
 * Chooses a browser package for web links. It scans the activities that answer a generic VIEW
 * intent and keeps only browsable filters that accept both http and https with no host
 * restriction.
 */
package com.torrodex.coach.articles.system

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

object BrowserPackageResolver {

    private val VIEW_INTENT = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

    // Resolved filters are needed to inspect schemes and authorities of each match.
    private val QUERY_FLAGS: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // MATCH_ALL, available from API M, asks the platform not to filter query results.
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which the extension checks read.
        PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER
    } else {
        PackageManager.GET_RESOLVED_FILTER
    }

    private val SUPPORTED_SCHEMES = listOf("http", "https")

    private fun defaultBrowserPackage(packageManager: PackageManager): String? =
        packageManager.resolveActivity(VIEW_INTENT, 0)?.activityInfo?.packageName

    /**
     * Returns true when the package exports a service for the Custom Tabs service action, because
     * resolveService returns null otherwise.
     */
    private fun supportsCustomTabs(packageManager: PackageManager, packageName: String): Boolean {
        val intent = Intent()
        intent.action = "android.support.customtabs.action.CustomTabsService"
        intent.setPackage(packageName)
        return packageManager.resolveService(intent, 0) != null
    }

    // Prefers Chrome, then a browser with Custom Tabs support, then the default browser, then any other browser.
    fun findBrowserPackage(packageManager: PackageManager): String? {
        var customTabsPackage: String? = null
        var fallbackPackage: String? = null
        for (info in packageManager.queryIntentActivities(VIEW_INTENT, QUERY_FLAGS)) {
            if (info.isCustomTabsBrowser()) {
                val packageName = info.activityInfo.packageName
                // Chrome returns at once, without the service lookup, ahead of any candidate seen
                // earlier.
                if (packageName == "com.android.chrome") {
                    return "com.android.chrome"
                }
                // If the service lookup throws, runCatching drops the error and the package goes
                // into neither slot. Otherwise only the first package of each kind is kept, in
                // query order.
                runCatching {
                    if (supportsCustomTabs(packageManager, packageName)) {
                        if (customTabsPackage == null) {
                            customTabsPackage = packageName
                        }
                    } else if (fallbackPackage == null) {
                        fallbackPackage = packageName
                    }
                }
            }
        }
        return customTabsPackage ?: defaultBrowserPackage(packageManager) ?: fallbackPackage
    }

    private fun ResolveInfo.isCustomTabsBrowser(): Boolean {
        // Order matters here: supportsHttpSchemes reads schemesIterator without a null check, so
        // it must run after isBrowsableViewFilter confirms the iterator exists.
        return isBrowsableViewFilter() && supportsHttpSchemes()
    }

    /**
     * Both schemes must appear, so a filter that lists only https fails.
     */
    private fun ResolveInfo.supportsHttpSchemes(): Boolean = filter.schemesIterator()
        .asSequence()
        .toList()
        .run {
            SUPPORTED_SCHEMES.all { scheme -> contains(scheme) }
        }

    /**
     * A null authorities iterator means the filter is not limited to particular hosts, so
     * host-specific handlers are skipped.
     */
    private fun ResolveInfo.isBrowsableViewFilter(): Boolean = filter.hasAction(Intent.ACTION_VIEW)
            && filter.hasCategory(Intent.CATEGORY_BROWSABLE)
            && filter.schemesIterator() != null
            && filter.authoritiesIterator() == null
}
