/*
 * Stateless predicate over SdkEvent, shared through the $INSTANCE singleton: invoke casts its
 * argument and answers whether KeyValidator accepts the event's key, so it can serve as a filter
 * over a collection of events.
 */
package com.torrodex.coach.articles.storage7;

import com.torrodex.coach.articles.events5.SdkEvent;
import com.torrodex.coach.articles.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.validation.KeyValidator;

final class IsValidArticleFilter extends Lambda implements Function1 {
  public static final IsValidArticleFilter $INSTANCE = new IsValidArticleFilter();

  IsValidArticleFilter() {
    super(1);
  }

  public final Boolean isValidArticle(SdkEvent it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return KeyValidator.isValid(it.getKey());
  }

  @Override
  public Object invoke(Object event) {
    return isValidArticle((SdkEvent) event);
  }
}
