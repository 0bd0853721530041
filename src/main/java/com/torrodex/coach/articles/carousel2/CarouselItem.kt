/*
 * Sealed root for carousel entries; each subclass keeps the object it came from in source.
 */
package com.torrodex.coach.articles.carousel2

sealed class CarouselItem(open val source: Any)
