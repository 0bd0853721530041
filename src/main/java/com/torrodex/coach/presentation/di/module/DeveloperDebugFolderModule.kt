/*
 * Supplies a debug folder screen's scope with its view model and the file-system type to browse.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.presentation.debug.folder.DebugFolderViewModel
import toothpick.config.Module

class DeveloperDebugFolderModule(
    viewModel: DebugFolderViewModel,
    type: FileSystemGatewayApi.Type
) : Module() {

    init {
        bind(DebugFolderViewModel::class.java).toInstance(viewModel)
        // The type is bound by its class key, so any injection of FileSystemGatewayApi.Type in
        // this scope gets this value.
        bind(FileSystemGatewayApi.Type::class.java).toInstance(type)
    }
}
