package com.torrodex.coach.domain.entities.debug

import java.io.File

/**
 * A file of the app's own folders (logs, gpx), by its name and full path.
 */
data class DCFileDescriptor(val name: String, val path: String) {
    val file: File get() = File(path)
}
