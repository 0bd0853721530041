/*
 * Holds the last enabled flag and the last configuration that the presenter posted, and replays
 * them to the bound view. setEnabled and configure feed the two sources, and bind wires each
 * source to the matching view method.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.base

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.base.BasePresenterContract
import com.torrodex.coach.presentation.common.base.BaseViewModel

open class PersonalizedSessionBaseEditorViewModel<T, R: PersonalizedSessionBaseEditorView<T>, P: BasePresenterContract> :
        BaseViewModel<R, P>() {

    private val enabledSource = lastEventOf<Boolean>()
    private val configurationSource = lastEventOf<T>()

    fun setEnabled(enabled: Boolean) {
        enabledSource.postValue(enabled)
    }

    fun configure(configuration: T) {
        configurationSource.postValue(configuration)
    }

    override fun bind(view: R) {
        super.bind(view)
        // The cast throws unless the view is also a LifecycleOwner; the view's lifecycle then
        // scopes both observers.
        val owner = view as LifecycleOwner
        enabledSource.observe(owner, view::setEnabled)
        configurationSource.observe(owner, view::configure)
    }
}
