/*
 * Builds the ChromaRouter for an activity by handing the activity and its NavigationHub to
 * ActivityNavigationModule's provideActivityNavigator.
 */
package com.torrodex.coach.articles.factories;

import android.app.Activity;

import com.torrodex.coach.articles.navigation3.NavigationHub;
import com.torrodex.coach.articles.router.ChromaRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ActivityPresenterFactory implements Provider<ChromaRouter> {

  /**
   * If the module returns null, checkNotNull throws NullPointerException, so a caller of this
   * static method gets a router or an exception.
   */
  public static ChromaRouter provideActivityPresenter(Activity activity, NavigationHub navManager) {
    return Preconditions.checkNotNull(ActivityNavigationModule.INSTANCE.provideActivityNavigator(activity, navManager));
  }
}
