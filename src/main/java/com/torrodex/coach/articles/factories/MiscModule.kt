/*
 * Offers two small factories: one creates a new AiaSdk on each call, and the other takes the
 * LoginViewModel from the given LoginProvider.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.aia.AiaSdk
import com.torrodex.coach.articles.login.LoginViewModel
import com.torrodex.coach.articles.stdsdk.LoginProvider

object MiscModule {
    fun provideCacheBuilder() = AiaSdk()

    fun provideLoginViewModel(
        loginViewModelProvider: LoginProvider
    ): LoginViewModel {
        return loginViewModelProvider.get()
    }
}
