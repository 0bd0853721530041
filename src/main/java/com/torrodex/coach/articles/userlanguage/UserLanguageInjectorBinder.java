/*
 * Dagger members injector for UserLanguageFragment that assigns two fields directly. Each
 * injectMembers call fetches fresh values from both providers, first the tab router and then the
 * navigation hub, and writes them through the static helpers, which can also be called without an
 * injector instance. The fragment lives in another package, so both fields must be public.
 */
package com.torrodex.coach.articles.userlanguage;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.articles.navigation3.NavigationHub;
import com.torrodex.coach.articles.tab.TabRouterSource;
import com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment;

public final class UserLanguageInjectorBinder implements MembersInjector<UserLanguageFragment> {
    private final Provider<TabRouterSource> tabRouterProvider;
    private final Provider<NavigationHub> navigationManagerProvider;

    public UserLanguageInjectorBinder(Provider<TabRouterSource> tabRouterProvider,
            Provider<NavigationHub> navigationManagerProvider) {
        this.tabRouterProvider = tabRouterProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    @Override
    public void injectMembers(UserLanguageFragment instance) {
        injectPrimaryDependency(instance, tabRouterProvider.get());
        injectSecondaryDependency(instance, navigationManagerProvider.get());
    }
    
    public static void injectSecondaryDependency(UserLanguageFragment instance,
            NavigationHub navigationManager) {
        instance.navigationManager = navigationManager;
    }
    
    public static void injectPrimaryDependency(UserLanguageFragment instance,
            TabRouterSource tabRouterProvider) {
        instance.tabRouterProvider = tabRouterProvider;
    }
}
