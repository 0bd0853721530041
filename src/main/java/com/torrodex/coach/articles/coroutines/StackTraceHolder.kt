/*
 * Declares an empty internal class with no members.
 */
package com.torrodex.coach.articles.coroutines

internal class StackTraceHolder
