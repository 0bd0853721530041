/*
 * Contract for obtaining the account settings presenter; its single method supplies the instance.
 */
package com.torrodex.coach.articles.presenterprovider

import com.torrodex.coach.articles.identity.AccountSettingsPresenter

interface PresenterProvider {

    fun providePresenter(): AccountSettingsPresenter
}
