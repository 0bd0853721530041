/*
 * Hands an existing DebugSdkInfoViewModel and SdkInformationMode to Toothpick as fixed instances,
 * so every injection in the scope gets those exact objects.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoViewModel
import com.torrodex.coach.presentation.debug.sdks.SdkInformationMode
import toothpick.config.Module

class DeveloperDebugSdkInfoModule(viewModel: DebugSdkInfoViewModel, mode: SdkInformationMode) : Module(){
    init {
        bind(DebugSdkInfoViewModel::class.java).toInstance(viewModel)
        bind(SdkInformationMode::class.java).toInstance(mode)
    }
}
