/*
 * Wraps a Buffer as an okio Sink that accepts at most a fixed number of bytes; later writes are
 * drained from the source and dropped without error.
 */
package com.torrodex.coach.articles.format2

import okio.Buffer
import okio.Sink
import okio.Timeout
import kotlin.math.min

class ByteLimitedSink(private val limited: Buffer, limit: Long) : Sink {

	private var remaining: Long = limit

	init {
		require(limit > 0) { "limit has to be grater than 0" }
	}

	override fun close() {
		limited.close()
	}

	override fun flush() {
		limited.flush()
	}

	override fun timeout(): Timeout = Timeout.NONE

	// anything past the limit is left unwritten
	override fun write(source: Buffer, byteCount: Long) {
		if (remaining > 0) {
			val toWrite = min(remaining, byteCount)
			limited.write(source, toWrite)
			remaining -= toWrite
			// Drain the rest so the source always loses byteCount bytes: remaining 3, byteCount 10
			// writes 3 and skips 7.
			source.skip(byteCount - toWrite)
		} else {
			source.skip(byteCount)
		}
	}
}
