/*
 * Subclasses BaseViewPresenter with Any and PersonalisedSessionPresenter as type arguments, adding
 * nothing.
 */
package com.torrodex.coach.articles.hiltfragment3

import com.torrodex.coach.articles.mvp.BaseViewPresenter

class PersonalisedSessionFactory : BaseViewPresenter<Any, PersonalisedSessionPresenter>()
