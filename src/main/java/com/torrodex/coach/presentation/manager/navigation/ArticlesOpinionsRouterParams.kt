package com.torrodex.coach.presentation.manager.navigation

/**
 * @property hostRouterTag see [NavigationManager.getRouter]
 */
data class ArticlesOpinionsRouterParams(val hostRouterTag: String)
