/*
 * Declares an abstract class with no members that merges sixteen interfaces into one supertype.
 * They include several named as injectors, RouterProvider, ComponentSource, Hilt's
 * GeneratedComponentManagerHolder and DefaultViewModelFactories.ViewModelEntryPoint. A concrete
 * subclass must implement every abstract method they declare.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.articles.activityinjection.ActivityInjector;
import com.torrodex.coach.articles.onboardingflow.AuthActivityInjector;
import com.torrodex.coach.articles.components.ComponentSource;
import com.torrodex.coach.articles.dashboard.DashboardInjector;
import com.torrodex.coach.articles.debug.DeveloperDebugInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import com.torrodex.coach.articles.injection3.LandscapeInjector;
import com.torrodex.coach.articles.main.MainActivityInjector;
import com.torrodex.coach.articles.ir.RouterProvider;
import com.torrodex.coach.articles.notificationinject.NotificationActivityInjector;
import com.torrodex.coach.articles.serviceinjection.ServiceInjector;
import com.torrodex.coach.articles.sessionsettings.SessionSettingsInjector;
import com.torrodex.coach.articles.splashscreen.SplashScreenInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.a;

/**
 * Code that needs one role can take this object as the single matching interface. Removing an
 * interface here breaks any such assignment or cast, and adding one obliges the subclass to
 * implement its methods.
 */
public abstract class ComponentBase implements
        AuthActivityInjector,

        DashboardInjector,

        GeneratedComponentManagerHolder,

        RouterProvider,

        DeveloperDebugInjector,

        LandscapeInjector,

        MainActivityInjector,

        NotificationActivityInjector,

        ActivityInjector,

        ComponentSource,

        SessionSettingsInjector,

        SplashScreenInjector,

        ServiceInjector,

        DefaultViewModelFactories.ViewModelEntryPoint,

        a.a_2,

        ViewComponentManager.a
{
}
