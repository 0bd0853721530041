/*
 * Value holder for one weight display: a description, three icon and value pairs, and a delta with
 * its description.
 */
package com.torrodex.coach.articles.weight6

data class WeightPresentationInfo(

	val selectedValueDescription: CharSequence,

	val mainIcon: Int,

	val mainValue: CharSequence,

	val secondIcon: Int,

	val secondValue: CharSequence,

	val thirdIcon: Int,

	val thirdValue: CharSequence,

	val deltaValue: CharSequence,

	val deltaDescription: CharSequence
)
