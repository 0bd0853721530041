/*
 * Puts a given DebugFileReaderViewModel and the file's path and type into the scope as fixed
 * instances for injection.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.presentation.debug.reader.DebugFileReaderArgs
import com.torrodex.coach.presentation.debug.reader.DebugFileReaderViewModel
import toothpick.config.Module

class DeveloperDebugFileReaderModule(
    viewModel: DebugFileReaderViewModel,
    path: String,
    type: FileSystemGatewayApi.Type
) : Module() {

    init {
        bind(DebugFileReaderViewModel::class.java).toInstance(viewModel)
        // The path and type are packed into one DebugFileReaderArgs, created once here when the
        // module is constructed.
        bind(DebugFileReaderArgs::class.java).toInstance(DebugFileReaderArgs(path, type))
    }
}
