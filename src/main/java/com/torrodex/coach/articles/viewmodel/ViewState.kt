package com.torrodex.coach.articles.viewmodel

/**
 * Base class for the states held by [BaseViewModel].
 */
open class ViewState
