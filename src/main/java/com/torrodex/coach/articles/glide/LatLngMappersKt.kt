package com.torrodex.coach.articles.glide

import com.torrodex.coach.articles.activity3.Location2
import com.torrodex.coach.articles.map.DualLatLng

fun Location2.toLatLng() = DualLatLng(latitude.toDouble(), longitude.toDouble())
