/*
 * Class-level annotation that carries a layout resource id. It is retained at runtime so it can be
 * read by reflection, and it falls back to LAYOUT_NOT_DEFINED when no layout is passed.
 */
package com.torrodex.coach.presentation.common.base

import com.torrodex.coach.presentation.common.base.DefaultLayoutId.LAYOUT_NOT_DEFINED
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LayoutId(val layout: Int = LAYOUT_NOT_DEFINED)
