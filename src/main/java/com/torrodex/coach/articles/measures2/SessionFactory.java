/*
 * Dagger factory whose static create builds a HeartRateInfoLoader from a BodyMetricsGateway and an
 * error classifier, through ArticleFragments.INSTANCE.
 */
package com.torrodex.coach.articles.measures2;

import com.torrodex.coach.articles.heartrate2.HeartRateInfoLoader;
import com.torrodex.coach.articles.auth.BodyMetricsGateway;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
public final class SessionFactory implements Provider<HeartRateInfoLoader> {

	public static HeartRateInfoLoader create(BodyMetricsGateway articleGateway, ErrorClassifierApi errorReporter) {
		// A null result from createInfoLoader is rejected with NullPointerException rather than
		// handed on.
		return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.createInfoLoader(articleGateway, errorReporter));
	}

}
