package com.torrodex.coach.articles.bganr

import java.util.regex.Pattern

/**
 * Extracts stack frames from a raw thread block string.
 *
 * Scans every `  at callerFunction(location)` entry and yields a [Pair] where
 * [Pair.first] is the formatted frame line and [Pair.second] is the text inside
 * the frame's parentheses.
 */
internal object FrameLocationExtractor {
    /**
     * Greedy groups: "  at a.B.c(B.kt:12)" gives group 1 "a.B.c(B.kt:12)" and group 2 "B.kt:12";
     * with nested parentheses, group 2 starts after the last "(" on the line.
     */
    private val FRAME_REGEX = " {2}at (.*\\((.*)\\))"
    private const val FRAME_FORMAT = "\t at %s\n"

    /**
     * Scans [threadBlock] for frame entries and yields each one as a
     * [Pair] of (formatted frame, location). A failure while scanning ends
     * the scan silently.
     */
    suspend fun SequenceScope<Pair<String, String>>.extract(threadBlock: ThreadBlockParser) {
        val frameMatcher = Pattern.compile(FRAME_REGEX).matcher(threadBlock.getThreadBlock())
        // Any exception stops scanning; pairs already yielded remain with the consumer.
        runCatching {
            while (frameMatcher.find()) {
                val callerFunction = frameMatcher.group(1)
                val frame = String.format(FRAME_FORMAT, callerFunction)
                val location = frameMatcher.group(2)
                yield(Pair(frame, location))
            }
        }
    }
}
