/*
 * Turns a FileResponse into its raw file content for an Rx mapping step, so the result is always a
 * non-null String.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.FileResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetUserFavoriteSports3 : Function<FileResponse, String> {
    override fun apply(it: FileResponse): String {
        // The content is read once into a local, so Kotlin can smart-cast it to String after the
        // null check.
        val rawFileContent = it.rawFileContent
        return if(rawFileContent == null) {
            // Missing content is passed on as the text "null"
            "null"
        } else {
            rawFileContent
        }
    }
}
