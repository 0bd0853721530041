/*
 * Registers one shared LoginViewModel built from the Application, and builds a new
 * CompleteProfileViewModel around that instance on each request.
 */
package com.torrodex.coach.articles.di2

import android.app.Application
import com.torrodex.coach.articles.completeprofile.CompleteProfileViewModel
import com.torrodex.coach.articles.login.LoginViewModel
import org.koin.dsl.module

val profileModule = module {
    single {
        LoginViewModel(get<Application>())
    }

    factory {
        CompleteProfileViewModel(get<LoginViewModel>())
    }
}
