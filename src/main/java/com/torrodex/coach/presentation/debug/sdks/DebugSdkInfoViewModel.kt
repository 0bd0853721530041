/*
 * Carries the SDK information list from the presenter to the bound view through a LiveData
 * wrapper.
 */
package com.torrodex.coach.presentation.debug.sdks

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.debug.SdkInformation
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper

class DebugSdkInfoViewModel : BaseViewModel<DebugSdkInfoView, DebugSdkInfoPresenter>() {

    private val informationSource: LiveDataWrapper<List<SdkInformation>> = lastEventOf()

    fun showInformation(information: List<SdkInformation>) =
        informationSource.postValue(information)

    override fun bind(view: DebugSdkInfoView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws.
        informationSource.observe(view as LifecycleOwner, view::showInformation)
    }
}
