/*
 * Typed base view presenter that NotificationsPresenter takes as its view model.
 */
package com.torrodex.coach.articles.notifications

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class NotificationsPresenterFactory : BaseViewPresenter<Any, NotificationsPresenter>()
