package com.torrodex.coach.articles.bganr

import java.io.InputStream

/**
 * Parses thread blocks from a stream of trace lines.
 *
 * Accumulates trace lines and emits the accumulated block via a [Sequence]
 * each time a blank line is encountered.
 */
internal class ThreadBlockStream {

    /**
     * Shared across calls: lines after the last blank line are never emitted and stay here, so
     * they lead the first block of the next readBlocks call.
     */
    private val blockBuilder = StringBuilder()

    /**
     * Reads [traceStream] line by line and emits thread blocks as a lazy [Sequence]
     * that can be iterated only once.
     */
    fun readBlocks(traceStream: InputStream): Sequence<String> =
        sequence {
            // The reader is closed only when iteration reaches the end; a consumer that stops
            // early leaves it open.
            traceStream.bufferedReader().useLines { lines ->
                lines
                    .dropWhile { line -> line.isNotDalvikHeader() }
                    .takeWhile { line -> line.isNotTraceEnd() }
                    .filterNot { line -> line.isDalvikThreadHeader() }
                    .map { line -> line.also { blockBuilder.appendLine(it) } }
                    .forEach { emitBlock(it) }
            }
        }.constrainOnce()

    // A blank line closes the current block.
    private suspend fun SequenceScope<String>.emitBlock(line: String) {
        if (!line.isBlank()) {
            return
        }
        // The blank line was already appended by map, so every emitted block ends with it.
        yield(blockBuilder.toString())
        blockBuilder.clear()
    }
}
