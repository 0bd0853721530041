/*
 * Project a list of dual coordinates onto one provider's coordinate type.
 */
package com.torrodex.coach.articles.map

internal fun List<DualLatLng>.google() = map { it.google }

internal fun List<DualLatLng>.huawei() = map { it.huawei }
