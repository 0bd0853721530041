/*
 * Lists the three content kinds, each paired with a lowercase eventType string.
 */
package com.torrodex.coach.articles.content4

enum class ContentType(val eventType: String) {
    PROGRAM("program"), SIMPLE_SESSION("simplesession"), ADVICE("advice")
}
