/*
 * Toggles where web-view RUM events go: a NoOpDataWriter while disabled, or a file-backed writer
 * built from the core feature's encryption and storage directory once enable runs.
 */
package com.torrodex.coach.articles.webview

import com.torrodex.coach.articles.core.CoreFeature
import com.torrodex.coach.articles.fileio.FileReaderWriter
import com.torrodex.coach.articles.filewriter.FileDataWriter
import com.torrodex.coach.articles.logging.defaultLogger
import com.torrodex.coach.articles.persistence.DataWriter
import com.torrodex.coach.articles.persistence.NoOpDataWriter
import com.torrodex.coach.articles.serialization.EventSerializer
import com.torrodex.coach.articles.storage.StorageLayout
import java.util.concurrent.atomic.AtomicBoolean

class WebViewRumFeature (
    private val coreFeature: CoreFeature
) {

    /**
     * Replaced, never mutated; reread it after each toggle.
     */
    var dataWriter: DataWriter<Any> = NoOpDataWriter()
        private set

    /**
     * Set after the writer swap, so true means the file writer is already assigned.
     */
    private val enabled = AtomicBoolean(false)

    /**
     * Each call builds fresh parts, so every enable yields a new FileDataWriter.
     */
    private fun createDataWriter(): DataWriter<Any> {
        val serializer = EventSerializer()
        val logger = defaultLogger()
        // the configured encryption, if any, is passed on to the file reader/writer
        val fileReaderWriter = FileReaderWriter.create(logger, coreFeature.dataEncryption())
        return FileDataWriter(
            serializer,
            fileReaderWriter,
            defaultLogger(),
            StorageLayout.resolveDirectory(coreFeature.storageDir())
        )
    }

    fun enable() {
        dataWriter = createDataWriter()
        enabled.set(true)
    }

    fun disable() {
        dataWriter = NoOpDataWriter()
        enabled.set(false)
    }

    companion object
}
