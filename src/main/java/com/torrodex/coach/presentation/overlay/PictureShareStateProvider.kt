/*
 * Exposes PictureShareEvents by forwarding every call to the injected Delegate. The nested
 * Provider wraps one instance as a DIProvider.
 */
package com.torrodex.coach.presentation.overlay

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.presentation.overlay.state.PictureShareEvents
import javax.inject.Inject
import toothpick.InjectConstructor

@InjectConstructor
class PictureShareStateProvider(pictureShareEvents: PictureShareEvents.Delegate)
    : PictureShareEvents by pictureShareEvents {
    class Provider @Inject constructor(it: PictureShareStateProvider) : DIProvider<PictureShareStateProvider>(it)
}
