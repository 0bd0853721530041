/*
 * Takes the raw file content out of a FileResponse and throws NullPointerException when it is
 * null.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.FileResponse
import io.reactivex.functions.Function

private object LinkDataManagerGetCurrentProgramPlanV13 : Function<FileResponse, String> {
    override fun apply(it: FileResponse): String {
        return it.rawFileContent!!
    }
}
