/*
 * Creates the ArticlesAPIManager from the build configuration and a Context through ApiModule. The
 * two arguments are forwarded unchanged and in that order, and a null return throws
 * NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.ArticlesAPIManager;
import com.torrodex.coach.articles.activity3.BuildConfiguration;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ArticlesApiManagerFactory implements Provider<ArticlesAPIManager> {

  public static ArticlesAPIManager provideArticlesApiManager(BuildConfiguration config, Context context) {
    return Preconditions.checkNotNull(ApiModule.INSTANCE.provideArticlesApiManager(config, context));
  }
}
