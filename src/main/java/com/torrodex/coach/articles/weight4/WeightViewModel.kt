/*
 * Subclasses SliderPresenter with Any and WeightPresenter as type arguments and adds no members.
 */
package com.torrodex.coach.articles.weight4

import com.torrodex.coach.presentation.authorization.size.weight.WeightPresenter

import com.torrodex.coach.articles.slider.SliderPresenter

class WeightViewModel : SliderPresenter<Any, WeightPresenter>()
