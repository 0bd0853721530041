/*
 * Carries the weight presenter's updates to the fragment. Each show call posts to its own source:
 * texts, wizard position and the start weight in kilograms use lastEventOf sources, and progress
 * uses a singleEventOf source, where showProgress posts true and hideProgress posts false. bind
 * subscribes the view to every source with the view as lifecycle owner, and splits the position
 * pair into the view's two-argument call.
 */
package com.torrodex.coach.presentation.authorization.size.weight

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

/**
 * Holds what the weight presenter posts and hands it to the view once bind attaches it.
 */
class WeightViewModel : BaseViewModel<WeightView, WeightPresenter>() {

    private val titleSource = lastEventOf<String>()
    fun showTitle(title: String) = titleSource.postValue(title)

    private val descriptionSource = lastEventOf<String>()
    fun showDescription(description: String) = descriptionSource.postValue(description)

    private val unitSource = lastEventOf<String>()
    fun showUnit(unit: String) = unitSource.postValue(unit)

    /**
     * First is the step, second the number of steps.
     */
    private val wizardPositionSource = lastEventOf<Pair<Int, Int>>()
    /**
     * Takes the pair whole; (2, 3) reaches the view as showWizardPosition(2, 3).
     */
    fun showWizardPosition(position: Pair<Int, Int>) = wizardPositionSource.postValue(position)

    private val initialValueSource = lastEventOf<Float>()
    /**
     * The float is passed on unsplit; WeightFragment splits it into whole kilograms and tenths.
     */
    fun showInitialValue(weightKg: Float) = initialValueSource.postValue(weightKg)

    private val progressSource = singleEventOf<Boolean>()
    fun showProgress() = progressSource.postValue(true)
    fun hideProgress() = progressSource.postValue(false)

    override fun bind(view: WeightView) {
        super.bind(view)
        // The cast throws for any WeightView that is not also a LifecycleOwner; every observer
        // below is tied to that lifecycle.
        view as LifecycleOwner
        titleSource.observe(view, view::showTitle)
        descriptionSource.observe(view, view::showDescription)
        unitSource.observe(view, view::showUnit)
        wizardPositionSource.observe(view) { (position, total) -> view.showWizardPosition(position, total) }
        initialValueSource.observe(view, view::showInitialValue)
        progressSource.observe(view, view::showProgress)
    }
}
