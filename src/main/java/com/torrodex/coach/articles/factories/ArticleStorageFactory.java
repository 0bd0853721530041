/*
 * Produces the SportRepository by passing a Formatter to SportResourcesModule's
 * provideSportResources. The result is null-checked, so a missing repository fails where it is
 * created rather than later where it is used.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.contract.Formatter;
import com.torrodex.coach.articles.common.SportRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ArticleStorageFactory implements Provider<SportRepository> {

  public static SportRepository provideArticleStorage(Formatter textFormatter) {
    return Preconditions.checkNotNull(SportResourcesModule.INSTANCE.provideSportResources(textFormatter));
  }
}
