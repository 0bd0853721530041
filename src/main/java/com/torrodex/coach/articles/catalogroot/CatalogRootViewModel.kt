/*
 * Binds the catalog root presenter to a view layer with an untyped model and adds nothing of its
 * own.
 */
package com.torrodex.coach.articles.catalogroot

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class CatalogRootViewModel : BaseViewPresenter<Any, CatalogRootPresenter>()
