/*
 * Holds the values screen state in four live data fields that ValuesPresenter fills through its
 * setters. attachView binds each field to the matching ValuesView method, and it turns the blocked
 * flag into a disableNext or enableNext call.
 */
package com.torrodex.coach.articles.picturevalues

import com.torrodex.coach.presentation.settings.session.values.ValuesPresenter

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class ValuesViewModel : BaseViewPresenter<ValuesView, ValuesPresenter>() {

  private val primaryItemsLive = refreshableLiveData<List<PictureValueDisplayItem>>()
  private val secondaryItemsLive = refreshableLiveData<List<PictureValueDisplayItem>>()
  private val selectedCounterLive = refreshableLiveData<String>()
  private val nextBlockedLive = refreshableLiveData<Boolean>()

  fun setPrimaryItems(primaryItems: List<PictureValueDisplayItem>) = primaryItemsLive.postValue(primaryItems)
  fun setSecondaryItems(secondaryItems: List<PictureValueDisplayItem>) = secondaryItemsLive.postValue(secondaryItems)
  fun setSelectedCounter(selectedCount: String) = selectedCounterLive.postValue(selectedCount)
  /**
   * true means the Next action should be disabled; attachView maps this value onto the view.
   */
  fun setNextBlocked(blocked: Boolean) = nextBlockedLive.postValue(blocked)

  override fun attachView(view: ValuesView) {
    super.attachView(view)

    // Each field is bound to the view's matching display method, so later setter calls reach the
    // view through these bindings.
    primaryItemsLive.observeLogged(view, view::showPrimaryValues)
    secondaryItemsLive.observeLogged(view, view::showSecondaryValues)
    selectedCounterLive.observeLogged(view, view::showSelectedCounter)
    // true calls disableNext and false calls enableNext, so every emitted value updates the
    // button.
    nextBlockedLive.observeLogged(view) { blocked ->
      if (blocked) {
        view.disableNext()
      } else if (!blocked) {
        view.enableNext()
      }
    }
  }
}
