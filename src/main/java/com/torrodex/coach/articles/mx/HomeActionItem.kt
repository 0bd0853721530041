/*
 * Base for home blocks whose type is a type-group object, without a domain section.
 */
package com.torrodex.coach.articles.mx

sealed class HomeActionItem(override val type: HomeItemTypeGroup) : HomeItem(type)
