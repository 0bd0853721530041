/*
 * Builds the path of the program-finish image folder inside the app's internal files directory,
 * ending in a slash, and logs it on each call; the folder itself is not created here.
 */
package com.torrodex.coach.device.fs

import android.content.Context
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.FinishProgramImageDirProviderApi
import toothpick.InjectConstructor

@InjectConstructor
class FinishProgramImageDirProvider(private val context: Context) : FinishProgramImageDirProviderApi {

    private val log by lazyLogger()

    override fun getDir(): String = (context.filesDir.absolutePath + SLASH + PROGRAM_FINISH_DIR_NAME + SLASH)
        .also { log.debug("[SHARE IMAGE] return dir: {}", it) }

    companion object {
        private const val SLASH = "/"
        private const val PROGRAM_FINISH_DIR_NAME = "cached_program_finish_images"
    }
}
