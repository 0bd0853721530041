/*
 * Binds the supplied VideoTutorialSensorViewModel instance in Toothpick, so injections in this
 * module's scope get that same object.
 */
package com.torrodex.coach.presentation.settings.devices.video

import toothpick.config.Module

class VideoTutorialSensorModule(viewModel: VideoTutorialSensorViewModel) : Module() {

    init {
        bind(VideoTutorialSensorViewModel::class.java).toInstance(viewModel)
    }

}
