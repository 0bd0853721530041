/*
 * Creates an ArticlesInteractor for the Toothpick injector by resolving each of its seven
 * constructor dependencies from the scope it is given and passing them in constructor order. The
 * AppLanguageInteractor dependency is resolved through that same scope like the others. All five
 * annotation flags return false, so no scope, singleton or releasable binding is declared.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.articles.ArticleAdvicesKeeper;
import com.torrodex.coach.domain.articles.ArticleAdvicesPublisher;
import com.torrodex.coach.domain.articles.ArticlesKeeper;
import com.torrodex.coach.domain.articles.ArticlesPublisher;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticlesInteractor__Factory implements Factory<ArticlesInteractor> {
@Override public ArticlesInteractor createInstance(Scope scope) {
Scope targetScope = getTargetScope(scope);
ArticlesGatewayApi param1 = targetScope.getInstance(ArticlesGatewayApi.class);
ArticlesPublisher param2 = targetScope.getInstance(ArticlesPublisher.class);
ArticlesKeeper param3 = targetScope.getInstance(ArticlesKeeper.class);
ArticleAdvicesPublisher param4 = targetScope.getInstance(ArticleAdvicesPublisher.class);
ArticleAdvicesKeeper param5 = targetScope.getInstance(ArticleAdvicesKeeper.class);
ErrorClassifierApi param6 = targetScope.getInstance(ErrorClassifierApi.class);
AppLanguageInteractor param7 = targetScope.getInstance(AppLanguageInteractor.class);
// The order must follow the constructor. The ErrorClassifierApi passed sixth is not stored by the
// interactor but used there to build its error helper.
return new ArticlesInteractor(param1, param2, param3, param4, param5, param6, param7);
}
@Override public Scope getTargetScope(Scope scope) {
return scope;
}
@Override public boolean hasReleasableAnnotation() {
return false;
}
@Override public boolean hasProvidesReleasableAnnotation() {
return false;
}
@Override public boolean hasProvidesSingletonAnnotation() {
return false;
}
@Override public boolean hasScopeAnnotation() {
return false;
}
@Override public boolean hasSingletonAnnotation() {
return false;
}
}
