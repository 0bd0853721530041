/*
 * Cuts a buffer's last two characters, so "a, b, " becomes "a, b"; a buffer of two or fewer
 * characters is returned whole.
 */
package com.torrodex.coach.articles.labels

val TrimTrailingSeparator: (StringBuffer) -> String = {
    if (it.length > 2) it.substring(0, it.length - 2) else it.toString()
}
