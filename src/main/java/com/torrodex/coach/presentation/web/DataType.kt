/*
 * Carries what a web screen needs: page URL, title string resource, optional PDF URL, toolbar
 * style, CSS/JS replacement flags and toolbar menu items.
 */
package com.torrodex.coach.presentation.web

import androidx.annotation.StringRes

import com.torrodex.coach.presentation.model.state.AppMenuItem

open class DataType(
    val url: String,
    @StringRes val title: Int,
    val pdfUrl: String = "",
    val simpleToolbar: Boolean = false,
    val replaceCss: Boolean = false,
    val replaceJs: Boolean = false,
    val toolbarMenuItems: Set<AppMenuItem> = emptySet()
) : WebPage()
