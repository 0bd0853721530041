/*
 * Holds one captured analytics event and turns it into a display row. The label is the event type
 * followed by the formatted timestamp. The keys and values are two parallel, newline-separated
 * columns, so line N of the keys belongs to line N of the values.
 */
package com.torrodex.coach.articles.analytics5

import android.os.Bundle
import com.torrodex.coach.articles.login.formatDateTime
import com.torrodex.coach.articles.requestlog.AnalyticsItem
import java.util.Date

data class AnalyticsEvent(val eventType: AnalyticsEventType,
                          val timestamp: Date,
                          val extras: Bundle,
                          val pageName: String? = null,
                          val pageTemplate: String? = null,
                          val eventName: String? = null) {

    /**
     * Keys and values are appended in lockstep, one line each. The optional page, template and
     * event fields come first, each added only when non-null, followed by every extras key.
     */
    fun toEventReport(): AnalyticsItem {
        val date = timestamp.formatDateTime()
        val label = "${eventType} ${date}"

        val keyString = StringBuilder()
        val valueString = StringBuilder()

        if (pageName != null) {
            keyString.append("\uD83D\uDC49 page")
            keyString.append("\n")
            valueString.append(pageName)
            valueString.append("\n")
        }

        if (pageTemplate != null) {
            keyString.append("\uD83D\uDC49 page_template")
            keyString.append("\n")
            valueString.append(pageTemplate)
            valueString.append("\n")
        }

        if (eventName != null) {
            keyString.append("\uD83D\uDC49 event")
            keyString.append("\n")
            valueString.append(eventName)
            valueString.append("\n")
        }

        // Bundle.getString returns null for entries that are not Strings, and appending a null
        // String writes the text "null" into the value column.
        extras.keySet().map {
            keyString.append(it)
            keyString.append("\n")
            valueString.append(extras.getString(it))
            valueString.append("\n")
        }

        // Trimming drops the trailing newline left by the last pair. It also strips whitespace at
        // the very start or end of the first and last entries.
        return AnalyticsItem(label, keyString.trim(), valueString.trim())
    }

    /**
     * SCREEN shows pageName and EVENT shows pageTemplate. The `when` covers every enum constant,
     * so adding a type requires a new branch here.
     */
    override fun toString(): String {
        return when (eventType) {
            AnalyticsEventType.SCREEN -> "SCREEN: $pageName $extras"
            AnalyticsEventType.EVENT -> "EVENT: $pageTemplate $extras"
        }
    }
}
