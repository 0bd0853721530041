package com.torrodex.coach.domain.entities.weight.model

import com.torrodex.coach.articles.weight3.WeightScreen

/**
 * The screen a weight entry is added from: the same thing as the articles code's WeightScreen.
 */
typealias WeightSource = WeightScreen
