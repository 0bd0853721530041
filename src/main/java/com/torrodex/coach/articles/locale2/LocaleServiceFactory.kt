/*
 * Uses AndroidLocaleService on API 24 and above; older devices get PlatformLocaleService, which
 * reports a single default locale.
 */
package com.torrodex.coach.articles.locale2

import android.os.Build

fun createLocaleService(): LocaleService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    AndroidLocaleService()
} else {
    PlatformLocaleService()
}
