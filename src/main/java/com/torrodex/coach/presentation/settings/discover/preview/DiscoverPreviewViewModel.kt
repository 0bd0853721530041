package com.torrodex.coach.presentation.settings.discover.preview

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class DiscoverPreviewViewModel : BaseViewModel<DiscoverPreviewView, DiscoverPreviewPresenter>() {

    /**
     * Holds whether the partner's package is installed, or null when the item has only a web page.
     */
    private val buttonSource = lastEventOf<Boolean?>()

    fun showPackage(installed: Boolean) = buttonSource.postValue(installed)

    fun showWeb() = buttonSource.postValue(null)

    override fun bind(view: DiscoverPreviewView) {
        super.bind(view)
        buttonSource.observe(view as LifecycleOwner) { installed ->
            if (installed != null) view.showPackage(installed) else view.showWeb()
        }
    }
}
