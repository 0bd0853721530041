/*
 * A SliderPresenter typed with Any and the HeightPresenter imported from the authorization
 * package.
 */
package com.torrodex.coach.articles.fragmentbase

import com.torrodex.coach.presentation.authorization.size.height.HeightPresenter

import com.torrodex.coach.articles.slider.SliderPresenter

class HeightViewModel : SliderPresenter<Any, HeightPresenter>()
